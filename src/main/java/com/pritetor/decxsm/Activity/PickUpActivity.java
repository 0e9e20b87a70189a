/*
 * Lets the user request a pick-up against an Audit passed in the "audit" intent extra. initView
 * binds the views, caps the weight input at two decimals and shows the audit's list id and usable
 * weight. Tapping the buyer row opens DriverListActivity, and onActivityResult replaces mList with
 * the drivers it returns. Tapping submit runs getInput, which validates the weight, stores the
 * request values in fields, joins the driver ids and calls pickUp. A code-1 reply returns
 * RESULT_OK and closes the screen.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.Adapter.PickUpAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.Audit;
import com.pritetor.decxsm.bean.Driver;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.pritetor.decxsm.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickUpActivity extends BaseActivity {

    /**
     * Package-visible so the generated binder can assign them; null until ButterKnife.bind runs.
     */
    TextView tvWeightUsableAudit;
    EditText etPickWeightPickInfo;
    TextView tvBuyerPickInfo;
    MyListView lvPickInfo;
    Button btnTiAudio;
    TextView tvTiAudit;
    private Audit audit;
    /**
     * Filled by getInput just before it calls pickUp, which builds the request from them.
     */
    private String weight;
    private String origin_listid;
    private String user_id, depot_id;
    private String driver;
    private CustomProgress customProgress;
    /**
     * Request code for the driver picker; onActivityResult acts only on this code.
     */
    private final int DRIVER_LIST = 11;
    private List<Driver> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_pick_up);
        ButterKnife.bind(this);
        setTitleBar("我要提货");
        audit = getIntent().getParcelableExtra("audit");
        etPickWeightPickInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 判断输入的是不是小数点，并截取小数点后两位赋给空
                int posDot = temp.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                // Removes one character per call, the third decimal: "12.345" has the dot at 2 and
                // three digits after it, so index 5 is deleted, giving "12.34". Deleting edits s,
                // which runs this watcher again, so a pasted "1.23456" is cut one digit at a time
                // until two decimals remain.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                } else if (posDot == 0) {
                    s.delete(posDot, posDot + 1);
                }
            }
        });
        fillData();
    }

    private void fillData() {
        // Without an audit extra the two text views keep their layout text.
        if (audit != null) {
            tvTiAudit.setText(audit.getGetlist_id());
            tvWeightUsableAudit.setText(audit.getWeight_useable());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buyer_pick_info:
                Intent intent1 = new Intent(this, DriverListActivity.class);
                // The chosen drivers come back through onActivityResult under DRIVER_LIST.
                startActivityForResult(intent1, DRIVER_LIST);
                break;
            case R.id.btn_ti_audio:
                getInput();
                break;
        }
    }

    /**
     * 获取输入
     */
    private void getInput() {
        weight = AppUtils.toStringTrim_ET(etPickWeightPickInfo);
        if (TextUtils.isEmpty(weight)) {
            AppUtils.toastText(this, "请输入提货数量");
            return;
        }

        double weight_double = Double.parseDouble(weight);
        double weight_usable = Double.parseDouble(audit.getWeight_useable());
        // The input passes only if it is above zero and at most the usable weight: with usable
        // "10", the input "10" passes while "0" and "10.01" are refused.
        if (!(weight_double > 0 && weight_double <= weight_usable)) {
            AppUtils.toastText(this, "请输入正确的提货数量");
            return;
        }
        origin_listid = audit.getList_id();
        user_id = comApplication.getId();
        depot_id = comApplication.getLogin().getDepot_id();
        // The weight checks run first, so with no drivers chosen the user sees this prompt only
        // after entering a valid weight.
        if (mList.isEmpty()) {
            AppUtils.toastText(this, "请选择司机");
            return;
        }
        // Joins the ids with commas and no spaces: ids 3 and 7 give "[3, 7]", then "[3,7]", and
        // the substring drops the brackets to leave "3,7".
        String[] ids = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            ids[i] = mList.get(i).getId();
        }
        String s = Arrays.toString(ids);
        String result_str = s.replace(" ", "");
        Log.d("result__str", result_str + "___" + s + "___" + ids);
        driver = result_str.substring(1, result_str.length() - 1);
        pickUp();
    }

    public void pickUp() {
        customProgress = CustomProgress.show(this, "", true);
        // The request carries the fields getInput stored, with an empty string in the type
        // position of SaveUrl.pickUp, where PickUpGoodsActivity passes its type.
        new XHttpuTools() {

            @Override
            public void success(int code, String msg, String content) {
                if (code == 1) {
                    // This cancel runs only for code 1; other outcomes rely on finished() to close
                    // the dialog.
                    if (customProgress != null && customProgress.isShowing()) {
                        customProgress.cancle();
                    }
                    // Returns RESULT_OK to the caller only when the server answers with code 1.
                    // Otherwise the message is shown and the screen stays open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    AppUtils.toastText(PickUpActivity.this, msg);
                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void finished() {
                // The isShowing check lets this run even after success has already cancelled the
                // dialog.
                if (customProgress != null && customProgress.isShowing()) {
                    customProgress.cancle();
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {
            }
        }.datePostAddToast(SaveUrl.pickUp(origin_listid, weight, user_id,
                depot_id, "", driver), PickUpActivity.this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DRIVER_LIST:
                if (resultCode == RESULT_OK) {
                    // Clearing first makes each new pick replace the earlier drivers rather than
                    // add to them.
                    mList.clear();
                    ArrayList<Driver> drivers = data.getParcelableArrayListExtra
                            ("driverList");
                    PickUpAdapter adapter = new PickUpAdapter(drivers, this);
                    mList.addAll(drivers);
                    lvPickInfo.setAdapter(adapter);
                }
                break;
        }
    }
}
