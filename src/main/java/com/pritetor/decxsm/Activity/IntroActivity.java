/*
 * Static screen that shows the loading procedure guide layout under its title bar, with no click
 * handling.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import com.pritetor.decxsm.R;

/**
 * 上货操作流程介绍
 */
public class IntroActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_intro);
        setTitleBar("上货操作流程");
    }

    @Override
    public void widgetClick(View v) {

    }
}
