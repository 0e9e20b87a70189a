/*
 * Holds app-wide state. onCreate initializes xUtils and keeps the application context in a static
 * field, which reInitApp later uses to restart LaunchActivity in a fresh task. The instance fields
 * hold session values (login, id, seat, type, image strings) with plain getters and setters.
 * Callers share these values through the single object that getInstance returns.
 */
package com.pritetor.decxsm.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pritetor.decxsm.Activity.LaunchActivity;
import com.pritetor.decxsm.bean.Login;

import org.xutils.x;

public class ComApplication extends Application {
    public static int APP_STATUS; //0:从死尸状态启动的app首页，1:app保活状态启动的首页
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    /**
     * Assigned only in onCreate, so getAppContext returns null if called before the Application
     * has been created.
     */
    private static Context context;
    private static ComApplication instance;
    private String userSeat;
    private boolean isSeat;
    private int type;
    private String wuImage;
    private String quanImage;
    private Login login;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String id;


    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    /**
     * Creates the object with new on the first call and hands back that same object on every later
     * call, so values set through it are seen by all later readers.
     */
    public static ComApplication getInstance() {
        if (instance == null)
            instance = new ComApplication();
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes xUtils with this Application here so the library is ready before any
        // activity uses it.
        x.Ext.init(this);
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static void reInitApp() {
        Intent intent =new Intent(getAppContext(),LaunchActivity.class);
        // NEW_TASK is needed because the start comes from an application context rather than an
        // activity. CLEAR_TASK, used with it, removes the existing activities so that
        // LaunchActivity is left as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Log.d("YUYUYUYU","111111111");
        // A failed start is only logged, and the app stays in its current state.
        try {
            getAppContext().startActivity(intent);
        } catch (Exception e) {
            Log.d("YUYUYUYU",e.getMessage() + "__");
        }
    }

    public String getUserSeat() {
        return userSeat;
    }

    public void setUserSeat(String userSeat) {
        this.userSeat = userSeat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWuImage() {
        return wuImage;
    }

    public void setWuImage(String wuImage) {
        this.wuImage = wuImage;
    }

    public String getQuanImage() {
        return quanImage;
    }

    public void setQuanImage(String quanImage) {
        this.quanImage = quanImage;
    }

    public boolean isSeat() {
        return isSeat;
    }

    public void setSeat(boolean seat) {
        isSeat = seat;
    }
}
