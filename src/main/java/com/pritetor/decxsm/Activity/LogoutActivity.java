/*
 * Logout screen that shows the logged-in user's name. Its button clears the Login held in
 * ComApplication, opens LoginActivity, and finishes MainActivity through its static instance
 * before finishing itself.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.application.ComApplication;

public class LogoutActivity extends BaseActivity {
    private TextView tv_namelogout;
    private Button btn_login;
    private ComApplication comApplication;
    @Override
    public void initView() {
        setContentView(R.layout.activity_logout);
        comApplication=(ComApplication)getApplication();

        setTitleBar("退出");
        init();
        click();
    }

    public void init() {
        tv_namelogout = (TextView) findViewById(R.id.tv_namelogout);
        // Requires a Login to be set in ComApplication; getLogin() returning null would fail here.
        tv_namelogout.setText(comApplication.getLogin().getName());
        btn_login = (Button) findViewById(R.id.btn_login);
    }
    public void click() {
        btn_login.setOnClickListener(this);
    }
    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                // The session is cleared before LoginActivity starts, so the stored Login is null
                // from then on.
                comApplication.setLogin(null);
                startActivity(new Intent(LogoutActivity.this,LoginActivity.class));
                // MainActivity is finished too, so Back from the login screen cannot return to it.
                if (MainActivity.instance!=null){
                    MainActivity.instance.finish();
                }
                finish();
                break;
        }
    }
}
