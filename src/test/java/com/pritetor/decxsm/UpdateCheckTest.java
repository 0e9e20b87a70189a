/*
 * The first test writes a copy of the seed with its version forced and reloads the backend. It
 * then launches the login screen, checks that the update prompt has no cancel button, taps
 * confirm, and follows the download dialog to 100%. The test then expects the downloaded file to
 * be absent and no further activity to have started. The second test launches twice, cancelling
 * the first prompt and waiting for the second. It then asks the statistics endpoint for its count
 * and expects 2.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.pritetor.decxsm.Activity.LoginActivity;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.url.MainUrl;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.x;

import backend.Backend;

public class UpdateCheckTest extends AppCase {

    /**
     * The update prompt's text, "new version detected, confirm update?", used to tell that dialog
     * apart from others.
     */
    private static final String NEWER = "检测到有新版本，确认更新?";

    @Test
    public void forcedVersionDownloadsAndRefusesUnsignedFile() throws Exception {
        // The seed with its version forced (isforce "0" in place of "1").
        Path forced = Files.createTempFile("seed", ".json");
        forced.toFile().deleteOnExit();
        Files.write(forced, new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8)
                .replace("\"isforce\": \"1\"", "\"isforce\": \"0\"").getBytes(UTF_8));
        // Backend.reset reads this property through readSeed. Clearing it right after the reset
        // makes any later reset load the default seed again.
        System.setProperty("backend.seed", forced.toString());
        Backend.reset();
        System.clearProperty("backend.seed");
        LoginActivity login = launch();
        waitFor("update dialog", () -> NEWER.equals(dialogMessage()));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // With the version forced, the prompt hides its negative button, so the update cannot be
        // refused.
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued work lets the click's follow-up show the download
        // dialog before it is fetched below.
        shadowOf(getMainLooper()).idle();

        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        // The download dialog is a new dialog, not the update prompt reused.
        assertNotEquals(update, download);
        assertEquals("下载中", shadowOf(download).getTitle().toString());
        waitFor("download", () -> !download.isShowing());
        // The progress text is read after the dialog closed, so it holds the last value shown.
        assertEquals("100%", text(download.getWindow().getDecorView(), R.id.textView_plan_dialogUpdate));
        File apk = new File("/sdcard/decxApk/DECX仓库管理.apk");
        assertTrue(apk.getParentFile().isDirectory());
        assertFalse(apk.exists());
        // File.delete removes a directory only when it is empty, which the assertion above makes
        // so here.
        apk.getParentFile().delete();
        // No activity may follow the download; the app stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstRunIsCountedOnce() throws Throwable {
        launch();
        waitFor("first run's update dialog", () -> NEWER.equals(dialogMessage()));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The first run's prompt still offers "Cancel", unlike the forced case above.
        assertEquals("取消", first.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        tap(first.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(first.isShowing());
        launch();
        // Comparing by identity waits for a dialog other than the cancelled one, which shows that
        // the second launch checked again.
        waitFor("second run's update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != first);

        // Posts synchronously from the test thread to read the counter that both launches reported
        // to.
        String answer = x.http().postSync(MainUrl.postTongJi("android"), String.class);
        assertEquals(2, JsonUtils.getJsonParamInt(JsonUtils.getJsonParam(answer, "content"), "count"));
    }
}
