/*
 * Covers how the app starts. A launcher created under the killed status sets the status to normal,
 * finishes and opens the login screen. A MainActivity created under the killed status finishes and
 * starts the launcher with CLEAR_TASK, and a launcher built from that intent leads on to login.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pritetor.decxsm.Activity.LaunchActivity;
import com.pritetor.decxsm.Activity.LoginActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.application.ComApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppCase {

    @Test
    public void launcherOpensLoginScreen() {
        // Starting from the killed status shows that the launcher switches it to normal.
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_KILLED;
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        assertEquals(ComApplication.APP_STATUS_NORMAL, ComApplication.APP_STATUS);
        LoginActivity login = next(launcher, LoginActivity.class);
        assertEquals("登录", text(login, R.id.title));
        assertEquals("用户名", text(login, R.id.tv_username_login));
        assertEquals("切换席位号登录", text(login, R.id.cb_switch_login));
    }

    @Test
    public void killedProcessRestartsFromLauncher() {
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_KILLED;
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(restored.isFinishing());
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry CLEAR_TASK, so that the restarted launcher replaces the
        // old task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Feeding the restart intent to a new launcher completes the loop back to login.
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, restart).setup().get();
        LoginActivity login = next(launcher, LoginActivity.class);
        assertEquals(ComApplication.APP_STATUS_NORMAL, ComApplication.APP_STATUS);
        assertEquals("登录", text(login, R.id.title));
    }
}
