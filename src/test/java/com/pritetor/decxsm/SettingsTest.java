/*
 * Covers the screens reached from the personal tab and the home header: settings with its version
 * and intro pages, the password change and its input checks, the privacy page that loads a bundled
 * HTML asset, and logout. The password test changes keeper1's password and proves it by logging in
 * again with the new one. The logout test proves that the stored login is cleared and that both
 * the logout and home screens finish.
 */
package com.pritetor.decxsm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pritetor.decxsm.Activity.IntroActivity;
import com.pritetor.decxsm.Activity.LoginActivity;
import com.pritetor.decxsm.Activity.LogoutActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.ModifyPasswordActivity;
import com.pritetor.decxsm.Activity.RegisterAgreementActivity;
import com.pritetor.decxsm.Activity.SettingActivity;
import com.pritetor.decxsm.Activity.VersionActivity;
import com.pritetor.decxsm.application.ComApplication;

import java.io.InputStream;

import org.junit.Test;

public class SettingsTest extends AppCase {

    @Test
    public void settingsOpenVersionAndIntro() {
        MainActivity main = logIn("keeper1", "123456", false);
        tap(mine(main).findViewById(R.id.tv_set));
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("设置", text(settings, R.id.title));
        // The settings screen shows the version name V1.0 beside the update entry.
        assertEquals("V1.0", text(settings, R.id.tv_versionName_setting));

        settings.findViewById(R.id.tv_update_setting).performClick();
        assertEquals("版本信息", text(next(settings, VersionActivity.class), R.id.title));
        settings.findViewById(R.id.tv_gongneng).performClick();
        assertEquals("上货操作流程", text(next(settings, IntroActivity.class), R.id.title));
    }

    @Test
    public void changedPasswordLogsIn() {
        MainActivity main = logIn("keeper1", "123456", false);
        tap(mine(main).findViewById(R.id.tv_set));
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.tv_modifyPwd).performClick();
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
        type(modify, R.id.et_name_modify_password, "123456");
        type(modify, R.id.et_phone_modify_password, "abc987");
        type(modify, R.id.et_email_modify_password, "abc987");
        // Old password, then the new one twice; the screen finishes once the change is accepted.
        modify.findViewById(R.id.btn_tijiao).performClick();
        waitFor("password change", modify::isFinishing);

        // Logging in with the new password succeeds and gives the keeper's id, 101.
        logIn("keeper1", "abc987", false);
        assertEquals("101", app().getId());
    }

    @Test
    public void passwordChangeChecks() {
        // The screen is opened without logging in, so the application status is set to normal by
        // hand first.
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_NORMAL;
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, null);
        // Each row holds old, new, repeat and the expected message: empty old, five-character old,
        // a new password of one space (which counts as empty), five-character new, then two new
        // passwords that differ.
        String[][] cases = {
                {"", "abc987", "abc987", "请输入原始密码"},
                {"12345", "abc987", "abc987", "原密码长度不正确"},
                {"123456", " ", "", "请输入新密码"},
                {"123456", "abc98", "abc98", "新密码长度不正确"},
                {"123456", "abc987", "abc988", "两次输入密码不一致"},
        };
        for (String[] c : cases) {
            type(modify, R.id.et_name_modify_password, c[0]);
            type(modify, R.id.et_phone_modify_password, c[1]);
            type(modify, R.id.et_email_modify_password, c[2]);
            modify.findViewById(R.id.btn_tijiao).performClick();
            // The message is read right after the click, with no idling, so each refusal shows its
            // dialog at once.
            assertEquals(c[3], dialogMessage());
        }
        // After draining the looper the screen must still be open, because none of the refused
        // submits finished it.
        shadowOf(getMainLooper()).idle();
        assertFalse(modify.isFinishing());
    }

    @Test
    public void privacyPageShowsBundledPolicy() throws Exception {
        MainActivity main = logIn("keeper1", "123456", false);
        tap(mine(main).findViewById(R.id.tv_privacy));
        RegisterAgreementActivity page = next(main, RegisterAgreementActivity.class);
        assertEquals("隐私协议", text(page, R.id.title));
        WebView web = page.findViewById(R.id.web_hangdetail);
        assertEquals("file:///android_asset/decxsmPrivacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("decxsmPrivacyPolicy.html")) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = logIn("keeper1", "123456", false);
        // The header's left text opens the logout screen, which shows the logged-in keeper's name.
        home(main).findViewById(R.id.left_text).performClick();
        LogoutActivity logout = next(main, LogoutActivity.class);
        assertEquals("张保管", text(logout, R.id.tv_namelogout));

        // Confirming opens login, finishes both the logout and home screens and leaves the
        // application's login null.
        logout.findViewById(R.id.btn_login).performClick();
        LoginActivity login = next(logout, LoginActivity.class);
        assertTrue(logout.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(app().getLogin());
        assertEquals("登录", text(login, R.id.title));
    }
}
