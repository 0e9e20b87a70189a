/*
 * Base for the app's screens. onCreate fills the shared fields and then does one of two things: if
 * the process status is not normal it calls ComApplication.reInitApp and finishes the screen, and
 * otherwise it calls the subclass's initView, where the subclass sets its layout. Each click on a
 * view that uses the activity as its listener goes to widgetClick. setTitleBar and statusBarRed
 * act on the window, so they belong after the layout is set.
 */
package com.pritetor.decxsm.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.LoadingUtil;
import com.pritetor.decxsm.application.ComApplication;

/**
 * 所有界面的基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    public ComApplication comApplication;
    public LoadingUtil loadingUtil;
    //列表的空布局
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the status check: subclasses that build their screen in their own onCreate
        // run on after this returns.
        comApplication = (ComApplication) getApplication();
        loadingUtil = new LoadingUtil();
        // Inflated with no parent so that a list can take it as its empty view; each screen gets
        // its own instance.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_layout, null);
        // A process restored after a kill has lost its login: start again from LaunchActivity,
        // which sets the status back to normal.
        if (!(this instanceof LaunchActivity) && ComApplication.APP_STATUS != ComApplication.APP_STATUS_NORMAL) {
            ComApplication.reInitApp();
            finish();
            return;
        }
        initView();
    }

    /**
     * Called from onCreate only after the status check passes; subclasses set their layout and
     * wire their views here.
     */
    public abstract void initView();

    /**
     * Receives each click that reaches onClick, which includes views given this activity as their
     * listener.
     */
    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * 设置标题，左侧返回键关闭界面
     */
    public void setTitleBar(String text) {
        // The current layout must contain title and left_icon, otherwise findViewById returns null
        // and the next call throws.
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(text);
        ImageView left_icon = (ImageView) findViewById(R.id.left_icon);
        left_icon.setVisibility(View.VISIBLE);
        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 状态栏设为红色
     */
    public void statusBarRed() {
        // setStatusBarColor exists from API 21; on older devices nothing is changed and the bar
        // keeps its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.red_c91014));
        }
    }
}
