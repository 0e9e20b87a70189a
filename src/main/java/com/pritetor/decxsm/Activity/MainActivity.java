/*
 * Main screen with two bottom tabs that switch between a home fragment and a settings fragment in
 * the same container. initView adds each fragment once, tagged so that it can be found again after
 * recreation. selectTab then shows one fragment, hides the other and colors the tab labels. The
 * static instance points at the live main screen.
 */
package com.pritetor.decxsm.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.fragment.HomeFragmentNew;
import com.pritetor.decxsm.fragment.SettingFragment;

/**
 * 主界面：底部两个标签，首页和我的
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in initView and cleared in onDestroy.
     */
    public static MainActivity instance;

    private TextView tv_home_main;
    private TextView tv_mine_main;
    private Fragment homeFragment;
    private Fragment settingFragment;

    @Override
    public void initView() {
        instance = this;
        setContentView(R.layout.activity_main);
        tv_home_main = (TextView) findViewById(R.id.tv_home_main);
        tv_mine_main = (TextView) findViewById(R.id.tv_mine_main);
        tv_home_main.setOnClickListener(this);
        tv_mine_main.setOnClickListener(this);

        // After a configuration change the fragment manager has put the fragments back itself.
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = fm.findFragmentByTag("home");
        settingFragment = fm.findFragmentByTag("setting");
        FragmentTransaction transaction = fm.beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HomeFragmentNew();
            transaction.add(R.id.fl_main, homeFragment, "home");
        }
        if (settingFragment == null) {
            settingFragment = new SettingFragment();
            transaction.add(R.id.fl_main, settingFragment, "setting");
        }
        transaction.commit();
        // Commits run in the order they are queued, so the add above runs before this show and
        // hide. The home tab is selected first even after recreation.
        selectTab(true);
    }

    /**
     * 切换标签
     */
    private void selectTab(boolean home) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (home) {
            transaction.show(homeFragment).hide(settingFragment);
        } else {
            transaction.show(settingFragment).hide(homeFragment);
        }
        transaction.commit();
        // The selected tab is red and the other gray. Passing home=false swaps the two colors.
        tv_home_main.setTextColor(getResources().getColor(home ? R.color.red_c91014 : R.color.gray_999999));
        tv_mine_main.setTextColor(getResources().getColor(home ? R.color.gray_999999 : R.color.red_c91014));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_main:
                selectTab(true);
                break;
            case R.id.tv_mine_main:
                selectTab(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer main screen may already have replaced the reference, so it is cleared only if it
        // is still this one.
        if (instance == this) {
            instance = null;
        }
    }
}
