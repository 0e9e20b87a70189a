/*
 * Lets the user enter a driver's name, mobile number, optional ID card number and plate number,
 * and saves them to the server. A tap on the submit button runs getInput, which reads and trims
 * each field, stops at the first failing check with a toast, and otherwise calls driverAdd.
 * driverAdd posts the values with the depot id of the current login and finishes with RESULT_OK on
 * code 1; other codes toast the server's message.
 */
package com.pritetor.decxsm.Activity;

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

public class DriverAddActivity extends BaseActivity {
    EditText tvNameDriverInfo;
    EditText tvPhoneDriverInfo;
    EditText tvNumDriverInfo;
    EditText tvEmailDriverInfo;
    Button btnTijiao;
    /**
     * Trimmed inputs kept between getInput and driverAdd; car is read from the field named
     * tvEmailDriverInfo, whose empty check asks for the plate number.
     */
    private String name,phone,num,car;
    private CustomProgress customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add);
        ButterKnife.bind(this);
        setTitleBar("添加司机");
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {

    }

    public void onViewClicked() {
        getInput();

    }

    private void getInput() {

        name = AppUtils.toStringTrim_ET(tvNameDriverInfo);
        if (TextUtils.isEmpty(name)){
            AppUtils.toastText(DriverAddActivity.this,"请输入司机姓名！");
            return;
        }
        phone = AppUtils.toStringTrim_ET(tvPhoneDriverInfo);
        if (TextUtils.isEmpty(phone)){
            AppUtils.toastText(DriverAddActivity.this,"请输入司机手机号！");
            return;
        }
        // Only the length is checked: a 10- or 12-character entry is rejected, and any 11
        // characters pass.
        if (phone.length() != 11) {
            AppUtils.toastText(DriverAddActivity.this, "请输入正确的手机号！");
            return;
        }
        // the ID card number is optional, but must have 18 characters when given
        num = AppUtils.toStringTrim_ET(tvNumDriverInfo);
        if (!TextUtils.isEmpty(num)&&(num.length() != 18)) {
            AppUtils.toastText(DriverAddActivity.this, "请输入正确的身份证号！");
            return;
        }
        car = AppUtils.toStringTrim_ET(tvEmailDriverInfo);
        if (TextUtils.isEmpty(car)){
            AppUtils.toastText(DriverAddActivity.this,"请输入司机车牌号！");
            return;
        }

        driverAdd();


    }

    public void driverAdd(){
        customProgress= CustomProgress.show(this,"",true);
        new XHttpuTools() {

            @Override
            public void success(int code, String msg, String data) {
                if (code==1){
                    setResult(RESULT_OK);
                    DriverAddActivity.this.finish();
                }else{
                    AppUtils.toastText(DriverAddActivity.this,msg);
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
                // Closes the progress dialog opened at the start of driverAdd, if it is still
                // showing.
                if (customProgress!=null&&customProgress.isShowing()){
                    CustomProgress.cancle();
                }
            }
        }.datePostAddToast(SaveUrl.driverAdd(name,phone,car,comApplication.getLogin().getDepot_id(),num),this);
    }
}
