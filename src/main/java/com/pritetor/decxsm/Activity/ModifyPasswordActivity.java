/*
 * Password-change screen. Three Butter Knife-bound fields hold the old password, the new one and a
 * confirmation, which the submit button validates before posting them with the logged-in user's
 * id. The screen closes when the server answers with code 1.
 */
package com.pritetor.decxsm.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.url.ModifyPasswordUrl;
import com.pritetor.decxsm.view.CustomProgress;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {
    /**
     * Package-private rather than private so the generated ViewBinder can assign them.
     */
    EditText etNameModifyPassword;
    EditText etPhoneModifyPassword;
    EditText etEmailModifyPassword;
    Button btnTijiao;

    private ComApplication comApplication;
    private CustomProgress customProgress;
    private String password;
    private String newPassword;
    private String secondPassword;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_password);
        // Binding must come before setOnClickListener, because btnTijiao is null until bind runs.
        ButterKnife.bind(this);
        setTitleBar("修改密码");
        comApplication = (ComApplication) getApplication();
        btnTijiao.setOnClickListener(this);
    }
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tijiao:
                getInput();
                break;
        }
    }

    //获取Input
    public void getInput() {
        password = AppUtils.toStringTrim_ET(etNameModifyPassword);
        newPassword = AppUtils.toStringTrim_ET(etPhoneModifyPassword);
        secondPassword = AppUtils.toStringTrim_ET(etEmailModifyPassword);
        // After trimming, the old and new passwords must each have at least 6 characters; for
        // example "abc12" (5) is rejected with a toast.
        if (password == null || "".equals(password)) {
            AppUtils.toastText(this, "请输入原始密码");
            return;
        } else {
            if (this.password.length() < 6) {
                AppUtils.toastText(this, "原密码长度不正确");
                return;
            }
        }
        if (TextUtils.isEmpty(newPassword)) {
            AppUtils.toastText(this, "请输入新密码");
            return;
        } else {
            if (newPassword.length() < 6) {
                AppUtils.toastText(this, "新密码长度不正确");
                return;
            }
        }
        // newPassword is non-empty by this point, so an empty confirmation simply fails the
        // comparison.
        if (!newPassword.equals(secondPassword)) {
            AppUtils.toastText(this, "两次输入密码不一致");
            return;
        }
        modifPassword();
    }

    // 修改密码NewPassword：新密码 Password原始密码
    public void modifPassword() {
        customProgress = CustomProgress.show(this, "",
                true);
        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String msg, String data) {
                // Only code 1 closes the screen; any other code leaves it open with the inputs
                // intact.
                if (code == 1) {
                    finish();
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        }.datePostAddToast(ModifyPasswordUrl.postModifyUrl(comApplication.getLogin().getId(),password, secondPassword), this);
    }
}
