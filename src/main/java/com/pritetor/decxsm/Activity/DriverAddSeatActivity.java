/*
 * Collects a new driver's name, phone, ID number and plate number, checks them, and posts them to
 * the server. A submit click runs getInput, which validates in field order and stops at the first
 * bad field with a toast; only a fully valid form reaches driverAdd. driverAdd shows a progress
 * dialog, sends the request, and on a code of 1 closes the screen with RESULT_OK.
 */
package com.pritetor.decxsm.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;

/*添加司机*/
public class DriverAddSeatActivity extends BaseActivity {

    /**
     * Assigned by the generated ViewBinder, so these fields cannot be private.
     */
    EditText tvNameDriverInfo;
    EditText tvPhoneDriverInfo;
    EditText tvNumDriverInfo;
    EditText tvEmailDriverInfo;
    Button btnTijiao;
    private CustomProgress customProgress;

    /**
     * Filled by getInput and read by driverAdd, so they hold the values that passed the last
     * validation. car comes from the field named tvEmailDriverInfo.
     */
    private String name, phone, num, car;

    //添加司机
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitleBar("添加司机");
    }

    @Override
    public void initView() {

    }

    public void onViewClicked() {
        getInput();
    }

    private void getInput(){
        name = AppUtils.toStringTrim_ET(tvNameDriverInfo);
        if (TextUtils.isEmpty(name)){
            AppUtils.toastText(this,"请输入司机姓名！");
            return;
        }

        phone = AppUtils.toStringTrim_ET(tvPhoneDriverInfo);
        if (TextUtils.isEmpty(phone)){
            AppUtils.toastText(this,"请输入司机手机号！");
            return;
        } else {
            // Only the length is checked after trimming: a 10-digit entry such as 1380000000 is
            // rejected, while any 11 characters pass.
            if (phone.length() != 11){
                AppUtils.toastText(this,"请输入正确的手机号！");
                return;
            }
        }

        num = AppUtils.toStringTrim_ET(tvNumDriverInfo);
        // The ID number is optional: an empty value skips the check, but anything entered must be
        // exactly 18 characters.
        if (!TextUtils.isEmpty(num)){
            if (num.length() != 18){
                AppUtils.toastText(this,"请输入正确的身份证号！");
                return;
            }
        }
        car = AppUtils.toStringTrim_ET(tvEmailDriverInfo);
        if (TextUtils.isEmpty(car)){
            AppUtils.toastText(this,"请输入司机车牌号！");
            return;
        }
        driverAdd();
    }

    //添加司机接口
    public void driverAdd(){
        // The dialog is kept in a field so finished can close it once the request ends.
        customProgress = CustomProgress.show(this, "", true);
        XHttpuTools xHttp = new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void success(int code, String msg, String data) {
                // A code of 1 returns RESULT_OK so the caller reloads its list. Any other code
                // keeps this screen open and shows the server's message.
                if (code == 1){
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    AppUtils.toastText(DriverAddSeatActivity.this, msg);
                }
            }

            @Override
            public void finished() {
                // The dialog is closed only here; the success and failure callbacks leave it
                // alone.
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        };

        // The argument order is id, name, phone, car, num; num may be an empty string because the
        // ID number is optional.
        xHttp.datePostAddToast(SaveUrl.driverAddSeat(comApplication.getId(),name,phone,car,num),this);
    }


    @Override
    public void widgetClick(View v) {

    }


}
