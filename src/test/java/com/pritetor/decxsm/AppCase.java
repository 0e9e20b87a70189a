package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritetor.decxsm.Activity.LaunchActivity;
import com.pritetor.decxsm.Activity.LoginActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.application.ComApplication;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Base of the app tests: the backend stand-in runs in-process, the app starts from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.reset();
        // x.Ext.init keeps the first Application it saw; each test has a new one.
        java.lang.reflect.Field f = org.xutils.x.Ext.class.getDeclaredField("app");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());
        // ButterKnife's click debounce is static; a test that ended before idling would block the next one's taps.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    protected static ComApplication app() {
        return (ComApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (xUtils answers arrive there), at most 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity the last screen started, checking its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app as a user starts it: launcher, login screen. */
    protected static LoginActivity launch() {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return next(launcher, LoginActivity.class);
    }

    /** Logs in from the login screen as a user does, and returns the main screen. */
    protected static MainActivity logIn(String name, String password, boolean seat) {
        LoginActivity login = launch();
        if (seat) {
            login.findViewById(R.id.cb_switch_login).performClick();
        }
        type(login, R.id.et_username_login, name);
        type(login, R.id.et_password_login, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", login::isFinishing);
        return next(login, MainActivity.class);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps a view and lets the main looper run (ButterKnife re-enables taps there). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home tab's view. */
    protected static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    /** Switches to the "Mine" tab and returns its view. */
    protected static View mine(MainActivity main) {
        tap(main.findViewById(R.id.tv_mine_main));
        return main.getSupportFragmentManager().findFragmentByTag("setting").getView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
