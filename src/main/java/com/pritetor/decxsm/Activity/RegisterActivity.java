/*
 * Registration form that switches between a person and a company mode, checks the fields of the
 * active mode, and posts them to the server. The radio group listener shows one of two panels and
 * sets user_type to "2" for person or "1" for company. onViewClicked, called by the bound register
 * button, validates and calls register. On code 1 the returned user is copied into a SaveUserInfo
 * and handed back with the seat value through setResult(RESULT_OK) before the screen finishes.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.Register;
import com.pritetor.decxsm.bean.SaveUserInfo;
import com.pritetor.decxsm.url.SaveUrl;

public class RegisterActivity extends BaseActivity {

    // bound by RegisterActivity$$ViewBinder
    RadioButton rbPerson;
    RadioButton rbCompany;
    RadioGroup rgType;
    EditText tvNameSave;
    EditText tvPhoneSave;
    LinearLayout llPersonRegister;
    EditText etCompanyRegister;
    EditText tvPhoneCompanySave;
    LinearLayout llCompany;
    Button btnRegister;

    /**
     * Created in initView and filled only when registration succeeds, then returned to the caller.
     */
    private SaveUserInfo userInfo;
    private String user_tname;
    private String user_phone;
    /**
     * Starts in person mode, so the person fields are validated until the radio group reports
     * another choice.
     */
    private String user_type = "2";
    private String user_seat;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the binder finds the views of activity_register.
        ButterKnife.bind(this);
        setTitleBar("注册");
        userInfo = new SaveUserInfo();
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_person) {
                    rbPerson.setTextColor(getResources().getColor(R.color.white));
                    rbCompany.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    llPersonRegister.setVisibility(View.VISIBLE);
                    llCompany.setVisibility(View.GONE);
                    user_type = "2";
                } else {
                    rbPerson.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    rbCompany.setTextColor(getResources().getColor(R.color.white));
                    llPersonRegister.setVisibility(View.GONE);
                    llCompany.setVisibility(View.VISIBLE);
                    user_type = "1";
                }
            }
        });
    }

    public void onViewClicked() {
        if (user_type.equals("2")) {
            user_tname = AppUtils.toStringTrim_ET(tvNameSave);
            user_phone = AppUtils.toStringTrim_ET(tvPhoneSave);
            if (TextUtils.isEmpty(user_tname)) {
                AppUtils.toastText(RegisterActivity.this, "请输入真实姓名！");
                return;
            }
            if (TextUtils.isEmpty(user_phone)) {
                AppUtils.toastText(RegisterActivity.this, "请输入手机号！");
                return;
            }
            // Only the length is checked: any eleven characters pass, while ten, such as
            // "1380013800", are rejected.
            if (user_phone.length() != 11) {
                AppUtils.toastText(RegisterActivity.this, "请输入正确的手机号！");
                return;
            }
        } else {
            // Company mode reads the company name into user_tname and the company phone into
            // user_phone, so the request has the same shape in both modes.
            user_tname = AppUtils.toStringTrim_ET(etCompanyRegister);
            user_phone = AppUtils.toStringTrim_ET(tvPhoneCompanySave);
            if (TextUtils.isEmpty(user_tname)) {
                AppUtils.toastText(RegisterActivity.this, "请输入公司名称！");
                return;
            }
            // A company name is accepted only if it ends with the suffix tested here.
            if (!user_tname.endsWith("公司")) {
                AppUtils.toastText(RegisterActivity.this, "请输入正确的公司名称！");
                return;
            }
            if (TextUtils.isEmpty(user_phone)) {
                AppUtils.toastText(RegisterActivity.this, "请输入手机号！");
                return;
            }
            if (user_phone.length() != 11) {
                AppUtils.toastText(RegisterActivity.this, "请输入正确的手机号！");
                return;
            }
        }
        // Reached only after every check of the active mode has passed; each failure shows a
        // dialog and returns.
        register();
    }

    private void register() {
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                if (code == 1) {
                    Register register = JsonUtils.parse(data, Register.class);
                    userInfo.setPhone(register.getUser_phone());
                    userInfo.setUser_ture_name(register.getUser_tname());
                    userInfo.setId(register.getUser_id());
                    // Tel and email are set to empty strings rather than left null.
                    userInfo.setTel("");
                    userInfo.setEmail("");
                    Intent intent = new Intent();
                    intent.putExtra("userInfo", userInfo);
                    // The seat is returned as a separate extra, not inside userInfo.
                    intent.putExtra("userseat", register.getUser_seat());
                    setResult(RESULT_OK, intent);
                    RegisterActivity.this.finish();
                } else {
                    // Any other code keeps the form open and shows the server's message.
                    AppUtils.toastText(RegisterActivity.this, msg);
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {

            }

            @Override
            public void successNull() {

            }
        }.datePostAddToast(SaveUrl.registerNew(user_tname, user_phone, user_type), this);
    }
}
