/*
 * Subclasses XHttpuTools as Answer, which records which callbacks ran and with what arguments.
 * Each test then posts a request and waits for finished(). Requests go to the backend or to a
 * local file URL, and the tests check how XHttpuTools turns the reply into callbacks: success with
 * status, message and content; an "obj" envelope that only datePostAddToast2 unpacks; successNull
 * when there is no status; an empty body calling none of the three but still finishing; and a
 * refused connection calling failed. The tests also check whether an error dialog appeared. file()
 * lets a canned answer be served without the backend, and StorageFeeTest reuses it.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.url.LoginUrl;
import com.pritetor.decxsm.url.WalletUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.xutils.http.RequestParams;

public class XHttpuToolsTest extends AppCase {

    private Activity screen;

    @Before
    public void openScreen() {
        // A plain started activity, passed as the screen the calls may show dialogs on.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void statusMessageAndContentPassThrough() {
        Answer ok = new Answer();
        ok.datePostAddToast(LoginUrl.postLoginUrl("keeper1", "123456"), screen);
        waitFor("login answer", () -> ok.done);
        assertEquals("success", ok.calls);
        assertEquals(1, ok.status);
        assertEquals("登录成功", ok.message);
        assertEquals("张保管", JsonUtils.getJsonParam(ok.content, "name"));

        Answer refused = new Answer();
        refused.datePostAddToast(LoginUrl.postLoginUrl("keeper1", "nope00"), screen);
        waitFor("refusal", () -> refused.done);
        assertEquals("success", refused.calls);
        assertEquals(0, refused.status);
        assertEquals("用户名或密码错误", refused.message);
        // A refused login still arrives through success, with status 0 and empty content.
        assertEquals("", refused.content);
        // Status 0 alone raises no dialog.
        assertNull(dialogMessage());
    }

    @Test
    public void objEnvelopeNeedsToast2() {
        Answer obj = new Answer();
        // The same request goes through both methods, and only their reading of the envelope
        // differs.
        obj.datePostAddToast2(WalletUrl.walletDetail("201", true), screen);
        Answer content = new Answer();
        content.datePostAddToast(WalletUrl.walletDetail("201", true), screen);
        waitFor("both answers", () -> obj.done && content.done);
        assertEquals(1, obj.status);
        assertEquals("ENABLE", JsonUtils.getJsonParam(obj.content, "accountStatus"));
        assertEquals(1, content.status);
        // datePostAddToast looks for "content", which this "obj" answer lacks, so it passes "".
        assertEquals("", content.content);
    }

    @Test
    public void answerWithoutStatusIsSuccessNull() throws Exception {
        Answer noStatus = new Answer();
        // A file URL lets the test feed a body the backend never sends, here one without "status".
        noStatus.datePostAddToast(new RequestParams(file("{\"message\":\"ok\",\"content\":\"x\"}")), screen);
        waitFor("answer", () -> noStatus.done);
        assertEquals("successNull", noStatus.calls);
        assertNull(dialogMessage());

        Answer empty = new Answer();
        empty.datePostAddToast(new RequestParams(file("")), screen);
        waitFor("empty answer", () -> empty.done);
        // None of the three recording callbacks ran, yet finished() did, since done became true;
        // the dialog is the only sign of the error.
        assertEquals("", empty.calls);
        assertEquals("网络异常，请重新操作", dialogMessage());
    }

    @Test
    public void networkErrorFailsWithDialog() {
        Answer down = new Answer();
        // The test expects nothing to accept connections on port 9, so the call ends in failed()
        // with a ConnectException.
        down.datePostAddToast(new RequestParams("http://www.marketplace.example:9/store/index.php?c=store&m=checkVersion"), screen);
        waitFor("error", () -> down.done);
        assertEquals("failed", down.calls);
        assertTrue(String.valueOf(down.error), down.error instanceof ConnectException);
        assertEquals("网络异常，请重新操作", dialogMessage());
    }

    static String file(String body) throws Exception {
        File f = File.createTempFile("answer", ".json");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The "file:" prefix and absolute path make a URL that RequestParams can load like a
        // server answer.
        return "file:" + f.getAbsolutePath();
    }

    private static final class Answer extends XHttpuTools {
        /**
         * Names are appended, so a callback that ran twice would show as a repeated name, and no
         * callback leaves "".
         */
        String calls = "";
        /**
         * -1 means success() never ran, since the answers seen use 0 and 1.
         */
        int status = -1;
        String message;
        String content;
        Throwable error;
        boolean done;

        @Override
        public void success(int status, String message, String content) {
            calls += "success";
            this.status = status;
            this.message = message;
            this.content = content;
        }

        @Override
        public void failed(Throwable ex, boolean isOnCallback) {
            calls += "failed";
            error = ex;
        }

        @Override
        public void successNull() {
            calls += "successNull";
        }

        @Override
        public void finished() {
            // finished() is the only completion signal the tests wait on, so the assertions assume
            // the other callbacks run before it.
            done = true;
        }
    }
}
