/*
 * Settings screen that shows the installed version name and opens the version, intro or password
 * screen when one of its rows is tapped. initView registers this activity as the click listener of
 * the three rows, and widgetClick picks the target screen by view id.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritetor.decxsm.R;

public class SettingActivity extends BaseActivity {
    private TextView tv_gongneng;
    private RelativeLayout tv_update_setting;
    private TextView tv_versionName_setting;
    private TextView tv_modifyPwd;
    private ImageView left_icon;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        setTitleBar("设置");
        tv_versionName_setting = (TextView) findViewById(R.id.tv_versionName_setting);
        // The version name is shown with a V prefix, so versionName 1.2 reads as V1.2.
        tv_versionName_setting.setText("V" + getAppInfo());
        tv_gongneng = (TextView) findViewById(R.id.tv_gongneng);
        tv_update_setting = (RelativeLayout) findViewById(R.id.tv_update_setting);
        tv_modifyPwd = (TextView) findViewById(R.id.tv_modifyPwd);
        tv_update_setting.setOnClickListener(this);
        tv_gongneng.setOnClickListener(this);
        tv_modifyPwd.setOnClickListener(this);
    }

    /**
     * Reads the version name of this app's own package from PackageManager with no extra flags; if
     * the lookup throws NameNotFoundException, the trace is printed and null is returned.
     */
    public String getAppInfo() {
        // package name
        String pName = this.getPackageName();
        // version name
        String versionName = null;
        int versionCode = 0;
        try {
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(
                    pName, 0);
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void widgetClick(View v) {
        // One Intent is reused and only its target class differs per row; an id not listed starts
        // nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_update_setting:
                intent.setClass(SettingActivity.this, VersionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_gongneng:
                intent.setClass(SettingActivity.this, IntroActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_modifyPwd:
                intent.setClass(SettingActivity.this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
