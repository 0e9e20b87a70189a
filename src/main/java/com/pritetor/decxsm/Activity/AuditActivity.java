/*
 * Shows one audit record fetched from the server and lets the user approve it, reject it, open its
 * pictures or start a pick-up from it. initView binds the views, reads listId and orderState from
 * the launching intent and calls showDetail, which posts for the record, parses it into the audit
 * field and hands it to fillData to fill the screen. The Yes and No buttons set state and call
 * audit, which posts the decision and closes the screen with RESULT_OK on success. A pick-up that
 * comes back with RESULT_OK triggers showDetail again, so the figures are reloaded.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XBitmap;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.Audit;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.view.CustomProgress;

public class AuditActivity extends BaseActivity {
    TextView tvTiAudit;
    TextView tvMaiAudit;
    ImageView ivWu;
    TextView tvQuanAudit;
    ImageView ivOther;
    TextView tvWeightAudit;
    TextView tvWuAddAudit;
    TextView tvKindAudit;
    TextView tvQuaAudit;
    TextView tvCangWeiAudit;
    TextView tvCangManAudit;
    TextView tvPhoneAudit;
    TextView tvTelAudit;
    TextView tvEmailAudit;
    TextView tvAddressAudit;
    TextView tvStatusAudit;
    Button buttonNo;
    Button buttonYes;
    LinearLayout llBottom;
    /**
     * Decision sent by audit: 1 from buttonYes and 2 from buttonNo, set in onViewClicked right
     * before audit reads it.
     */
    private int state;
    /**
     * Holds the dialog from the latest CustomProgress.show; showDetail and audit both overwrite it
     * and both close it through the static CustomProgress.cancle.
     */
    private CustomProgress customProgress;
    private Audit audit;
    private String listId;
    private int orderState;
    /**
     * Request code for PickUpActivity, matched in onActivityResult.
     */
    private final int PICKUP=10;
    TextView rightText;
    TextView tvWeightUsableAudit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_audit);
        ButterKnife.bind(this);
        setTitleBar("详情");
        rightText.setText("提货");
        listId = getIntent().getStringExtra("listId");
        // Defaults to 0 when the extra is absent, which is the case that shows the bottom buttons.
        orderState = getIntent().getIntExtra("orderState", 0);
        // The bottom bar is toggled only for a login of level 5; for any other level it keeps
        // whatever visibility the layout gives it.
        if (comApplication.getLogin().getLevel() == 5) {
            if (orderState == 0) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
        showDetail();
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * audit stays null until showDetail has succeeded. The image and pick-up cases read it; the
     * image taps do nothing until then.
     */
    public void onViewClicked(View view) {
        Intent intent=new Intent(this,PhotoViewActivity.class);
        switch (view.getId()) {
            case R.id.iv_wu:
                if (audit == null) break;
                intent.putExtra("url",audit.getGetlist_pic());
                startActivity(intent);
                overridePendingTransition(R.anim.umeng_socialize_fade_in,R.anim.umeng_socialize_fade_out);
                break;
            case R.id.iv_other:
                if (audit == null) break;
                intent.putExtra("url",audit.getGoods_owner_prove());
                startActivity(intent);
                overridePendingTransition(R.anim.umeng_socialize_fade_in,R.anim.umeng_socialize_fade_out);
                break;
            case R.id.buttonNo:
                state = 2;
                audit();
                break;
            case R.id.buttonYes:
                state = 1;
                audit();
                break;
            case R.id.right_text:
                // The same intent is redirected from the photo viewer to the pick-up screen and
                // carries the whole record; the answer comes back through onActivityResult under
                // PICKUP.
                intent.setClass(this, PickUpActivity.class);
                intent.putExtra("audit",audit);
                startActivityForResult(intent,PICKUP);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pick-up that returns RESULT_OK reloads the record; any other result leaves the
        // screen as it was.
        if (requestCode==PICKUP&&resultCode== RESULT_OK){
            showDetail();
        }
    }

    private void audit() {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                AppUtils.toastTextNew(AuditActivity.this, msg);
                // The server message is toasted whatever the code; only code 1 closes the dialog
                // here, sets RESULT_OK for the caller and finishes. On any other code the screen
                // stays and the dialog is left to finished.
                if (code == 1) {
                    if (customProgress != null && customProgress.isShowing()) {
                        CustomProgress.cancle();
                    }
                    setResult(RESULT_OK);
                    AuditActivity.this.finish();
                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                // Closes the dialog if success has not already done so.
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }

        }.datePostAddToast(MainUrl.audit(listId, state), this);
    }

    public void showDetail() {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                if (code == 1) {
                    // A parse that yields null leaves the screen as it was, and a code other than
                    // 1 shows nothing here.
                    audit = JsonUtils.parse(data, Audit.class);
                    if (audit != null) {
                        fillData();
                    }
                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }

        }.datePostNoToast(MainUrl.showDetail(listId));
    }

    private void fillData() {
        tvTiAudit.setText(audit.getGetlist_id());
        tvMaiAudit.setText(audit.getMark());
        XBitmap.displayImage(ivWu, audit.getGetlist_pic_small());
        tvQuanAudit.setText(audit.getUser_seat());
        XBitmap.displayImage(ivOther, audit.getGoods_owner_prove_small());
        // Weights get the tonne suffix 吨 appended, e.g. an inner weight of "12.5" shows as
        // "12.5吨".
        tvWeightAudit.setText(audit.getInner_weight() + "吨");
        tvWeightUsableAudit.setText(audit.getWeight_useable() + "吨");
        tvWuAddAudit.setText(audit.getGoods_place());
        tvKindAudit.setText(audit.getGoods_type());
        tvQuaAudit.setText(audit.getDepot_quality());
        tvCangWeiAudit.setText(audit.getStack());
        tvCangManAudit.setText(audit.getDepot_responsible());
        tvPhoneAudit.setText(audit.getResponsible_mobile());
        tvTelAudit.setText(audit.getResponsible_phone());
        tvEmailAudit.setText(audit.getResponsible_email());
        tvAddressAudit.setText(audit.getDepot_addr());
        // States 0, 1 and 2 map to under review, approved and rejected; any other value leaves the
        // label's previous text.
        if (audit.getState()==0){
            tvStatusAudit.setText("审核中");
        }else if (audit.getState()==1){
            tvStatusAudit.setText("审核通过");
        }else if (audit.getState()==2){
            tvStatusAudit.setText("审核未通过");
        }
        if (comApplication.getLogin().getLevel() == 5) {
            // The pick-up entry appears only for an approved record with usable weight left: state
            // 1 with "3.5" shows it, while state 1 with "0" hides it. The usable weight string is
            // parsed as a double for this test.
            if (audit.getState()==1&&Double.parseDouble(audit.getWeight_useable())>0) {
                rightText.setVisibility(View.VISIBLE);
            } else {
                rightText.setVisibility(View.GONE);
            }
        }
    }
}
