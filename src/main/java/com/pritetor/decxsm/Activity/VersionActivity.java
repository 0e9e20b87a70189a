/*
 * Shows the version information screen under the title 版本信息 and handles no clicks.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import com.pritetor.decxsm.R;

public class VersionActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_version);
        setTitleBar("版本信息");
    }

    @Override
    public void widgetClick(View view) {

    }
}
