/*
 * Entry screen: initView marks the app status as normal, the value BaseActivity checks on every
 * other screen, then opens LoginActivity and closes itself.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.view.View;

import com.pritetor.decxsm.application.ComApplication;

/**
 * 启动页：标记应用为正常启动，进入登录
 */
public class LaunchActivity extends BaseActivity {

    @Override
    public void initView() {
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_NORMAL;
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void widgetClick(View v) {

    }
}
