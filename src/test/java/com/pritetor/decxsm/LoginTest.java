/*
 * Tests login. A name login is refused with a wrong password and succeeds with the right one, and
 * the account type follows the user's level: 1 for the keeper and 3 for the manager. A seat login
 * gives type 2 and stores the seat number. A success answer whose content can't be read leaves the
 * user on the login screen. Blank fields are refused in both modes. After a login, app() holds the
 * account's type, id and seat state, which the assertions read.
 */
package com.pritetor.decxsm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.pritetor.decxsm.Activity.LoginActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Utils.DefineUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppCase {

    @Test
    public void userNameLoginSetsTypeByLevel() {
        LoginActivity login = launch();
        type(login, R.id.et_username_login, "keeper1");
        type(login, R.id.et_password_login, "654321");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password shows the refusal and keeps the login screen open.
        waitFor("refusal", () -> "用户名或密码错误".equals(dialogMessage()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password_login, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", login::isFinishing);
        MainActivity keeper = next(login, MainActivity.class);
        // The type and id stored in app() come from the login answer.
        assertEquals(1, app().getType());
        assertEquals("101", app().getId());
        assertEquals("张保管", text(home(keeper), R.id.left_text));

        MainActivity manager = logIn("manager1", "123456", false);
        assertEquals(3, app().getType());
        assertEquals("李经理", text(home(manager), R.id.left_text));
    }

    @Test
    public void seatLoginIsTypeTwo() {
        MainActivity main = logIn("8001", "123456", true);
        assertEquals(2, app().getType());
        assertTrue(app().isSeat());
        assertEquals("8001", app().getUserSeat());
        assertEquals("201", app().getId());
        assertEquals("赵明", text(home(main), R.id.left_text));
    }

    @Test
    public void successWithoutReadableLoginStaysOnLoginScreen() throws Exception {
        // Both login URLs are pointed at a file that answers with a success status but empty
        // content, and the finally block restores them so other tests see the originals.
        String byName = DefineUtils.LOGIN;
        String bySeat = DefineUtils.LOGIN_SEAT;
        DefineUtils.LOGIN = DefineUtils.LOGIN_SEAT = XHttpuToolsTest.file("{\"status\":1,\"message\":\"登录成功\",\"content\":\"\"}");
        try {
            LoginActivity login = launch();
            type(login, R.id.et_username_login, "keeper1");
            type(login, R.id.et_password_login, "123456");
            login.findViewById(R.id.btn_login).performClick();
            Dialog logging = ShadowDialog.getLatestDialog(); // the update check may show its own dialog later
            // The login dialog closing means the answer has been handled.
            waitFor("answer", () -> !logging.isShowing());
            // Seat mode is tried next against the same answer.
            login.findViewById(R.id.cb_switch_login).performClick();
            type(login, R.id.et_username_login, "8001");
            type(login, R.id.et_password_login, "123456");
            login.findViewById(R.id.btn_login).performClick();
            Dialog seatLogging = ShadowDialog.getLatestDialog();
            waitFor("seat answer", () -> !seatLogging.isShowing());
            // Neither attempt leaves the screen or starts an activity.
            assertFalse(login.isFinishing());
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            DefineUtils.LOGIN = byName;
            DefineUtils.LOGIN_SEAT = bySeat;
        }
    }

    @Test
    public void inputChecks() {
        LoginActivity login = launch();
        // A whitespace-only name is refused as empty, and so is a one-space password below.
        type(login, R.id.et_username_login, "  ");
        type(login, R.id.et_password_login, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名不能为空！", dialogMessage());

        type(login, R.id.et_username_login, "keeper1");
        type(login, R.id.et_password_login, " ");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空！", dialogMessage());

        // After switching modes the field is relabelled, and the seat check finds it empty even
        // though a name was typed before.
        login.findViewById(R.id.cb_switch_login).performClick();
        assertEquals("席位号", text(login.getWindow().getDecorView(), R.id.tv_username_login));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("席位号不能为空！", dialogMessage());

        // The password check still applies in seat mode, because the password is still a single
        // space.
        type(login, R.id.et_username_login, "8001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空！", dialogMessage());
        // Idling runs any posted work, and the screen still stays open.
        shadowOf(getMainLooper()).idle();
        assertFalse(login.isFinishing());
    }
}
