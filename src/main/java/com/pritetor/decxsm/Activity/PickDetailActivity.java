/*
 * Shows one pickup order, passed as a Parcelable, and lets the user confirm it has left the
 * warehouse. initView finds the views, reads the pick extra and fills the labels when the extra is
 * present. The title-bar text and the driver row both go to widgetClick. Confirming posts a
 * deliver request for the order's get_id and closes the screen on code 1. Tapping the driver row
 * opens PickDriverActivity only when the order has at least one driver.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.PickDetail;
import com.pritetor.decxsm.url.LoginUrl;
import com.pritetor.decxsm.view.CustomProgress;

import java.util.ArrayList;

public class PickDetailActivity extends BaseActivity {


    private PickDetail pickDetail;
    private TextView tv_hao;
    private TextView tv_fen;
    private TextView tv_weight;
    private RelativeLayout rl_driver;
    private TextView tv_driver;
    private ImageView iv_right;
    private TextView right_text;

    private CustomProgress customProgress;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pick_detail);
        setTitleBar("提货单详情");
        right_text = (TextView) findViewById(R.id.right_text);
        right_text.setText("确认出库");
        right_text.setVisibility(View.VISIBLE);
        tv_hao = (TextView) findViewById(R.id.tv_hao);
        tv_fen = (TextView) findViewById(R.id.tv_fen);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        rl_driver = (RelativeLayout) findViewById(R.id.rl_driver);
        tv_driver = (TextView) findViewById(R.id.tv_driver);
        iv_right = (ImageView) findViewById(R.id.iv_right);


        // Without the extra the labels keep their layout values, but the click listeners below are
        // still set.
        pickDetail = getIntent().getParcelableExtra("pick");
        if (pickDetail != null) {
            fillData();
        }

        // The activity itself is the listener, and widgetClick tells the two views apart by id.
        right_text.setOnClickListener(this);
        rl_driver.setOnClickListener(this);
    }

    /**
     * 填充布局
     */
    private void fillData() {
        tv_hao.setText(pickDetail.getGet_id());
        tv_fen.setText(pickDetail.getCategory_name());
        // The weight is shown with a tonne suffix, so 12.5 becomes "12.5吨".
        tv_weight.setText(pickDetail.getGet_weight() + "吨");
        // A null or empty driver list shows 无 and hides the arrow with INVISIBLE, which keeps its
        // space in the row.
        if (pickDetail.getDriver() == null || pickDetail.getDriver().size() == 0) {
            tv_driver.setText("无");
            iv_right.setVisibility(View.INVISIBLE);
        } else {
            tv_driver.setText(pickDetail.getDriver().size() + "人");
            iv_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                delver();
                break;
            case R.id.rl_driver:
                // Same null-or-empty test as fillData, so the row does nothing when there are no
                // drivers.
                if (!(pickDetail.getDriver() == null || pickDetail.getDriver().size() == 0)) {
                    Intent intent = new Intent(this, PickDriverActivity.class);
                    // The cast needs the driver list to be an ArrayList of Parcelable entries,
                    // since the extra is written as a parcelable array list.
                    intent.putParcelableArrayListExtra("driver", (ArrayList<? extends Parcelable>) pickDetail.getDriver());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Posts the deliver request for this order's get_id. code 1 toasts and closes the screen, any
     * other code toasts msg, and finished dismisses the progress dialog.
     */
    public void delver() {
        // Kept in a field so finished can check that the dialog is still showing before it cancels
        // it.
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                if (code == 1) {
                    AppUtils.toastTextNew(PickDetailActivity.this, "确认出库成功");
                    finish();
                } else {
                    AppUtils.toastText(PickDetailActivity.this, msg);

                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing())
                    CustomProgress.cancle();
            }
        }.datePostAddToast(LoginUrl.deliver(pickDetail.getGet_id()), PickDetailActivity.this);
    }
}
