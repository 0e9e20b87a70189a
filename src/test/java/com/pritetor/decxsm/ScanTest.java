/*
 * Exercises the manager's pick-up scan. A QR code holding a pick-up number is drawn into a PNG in
 * the public pictures folder, chosen from the album inside the scanner, decoded and looked up, and
 * the detail and driver screens are checked. Confirming goods out finishes the detail with a
 * toast. Scanning the same code again opens a new detail whose confirm is refused with a dialog
 * while the screen stays open. scanFromAlbum serves both scans and needs the photo written before
 * it runs.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.PickDetailActivity;
import com.pritetor.decxsm.Activity.PickDriverActivity;
import com.pritetor.decxsm.Activity.QrCodeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class ScanTest extends AppCase {

    /**
     * Each cell of the 300 by 300 matrix becomes one opaque pixel, black where the module is set
     * and white elsewhere, so the image is exactly the code with no scaling.
     */
    private static void writeQrPhoto(String content) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // The directory is created if absent so the album can list the file; pickup.png is
        // overwritten on each call.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pickup.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A depth-first search of the view tree that returns the first GridView, or null if there is
     * none, because the picker's grid is found here by type, not by an id.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** 相册 -> the picker lists the photo after the camera tile -> tap it -> decoded and looked up. */
    private static PickDetailActivity scanFromAlbum(QrCodeActivity qr) {
        assertEquals("相册", text(qr, R.id.right_text));
        qr.findViewById(R.id.right_text).performClick();
        ImageGridActivity picker = next(qr, ImageGridActivity.class);
        GridView g = grid(picker.getWindow().getDecorView());
        // The album grid is expected to hold two tiles, the camera tile at 0 and the written photo
        // at 1, so the test waits until both are there.
        waitFor("album photos", () -> g.getAdapter().getCount() == 2);
        // Tapping tile 1 picks the photo, and the picker finishes right after the tap, as asserted
        // next.
        g.performItemClick(g.getAdapter().getView(1, null, g), 1, 1);
        assertTrue(picker.isFinishing());
        returnResult(picker, qr);
        // Decoding and the pick-up lookup are asynchronous, so the test waits until the scanner
        // starts its next screen.
        waitFor("pick-up looked up", () -> shadowOf(qr).peekNextStartedActivity() != null);
        return next(qr, PickDetailActivity.class);
    }

    @Test
    public void managerScansPickUpCodeFromAlbumConfirmsOutAndListsDrivers() throws Exception {
        writeQrPhoto("2401010001");
        MainActivity main = logIn("manager1", "123456", false);
        // The header's right image opens a popup menu whose scan entry must be visible for this
        // manager.
        home(main).findViewById(R.id.right_image).performClick();
        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        View scan = menu.findViewById(R.id.tv_sao_mainPop);
        assertEquals(View.VISIBLE, scan.getVisibility());
        scan.performClick();
        QrCodeActivity qr = next(main, QrCodeActivity.class);

        PickDetailActivity detail = scanFromAlbum(qr);
        // The detail shows the scanned number with the looked-up goods name, weight and a count of
        // one driver.
        assertEquals("2401010001", text(detail, R.id.tv_hao));
        assertEquals("铜-电解铜", text(detail, R.id.tv_fen));
        assertEquals("5吨", text(detail, R.id.tv_weight));
        assertEquals("1人", text(detail, R.id.tv_driver));

        detail.findViewById(R.id.rl_driver).performClick();
        PickDriverActivity drivers = next(detail, PickDriverActivity.class);
        ListView lv = drivers.findViewById(R.id.listView);
        // The driver list holds that single driver, with name and plate.
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("郑师傅", text(row, R.id.tv_name_item_pick_driver));
        assertEquals("苏E22222", text(row, R.id.tv_car_item_pick_driver));

        assertEquals("确认出库", text(detail, R.id.right_text));
        detail.findViewById(R.id.right_text).performClick();
        waitFor("confirmed out", detail::isFinishing);
        assertEquals("确认出库成功", toast());

        // The same photo is scanned again through the same scanner, and this time the confirm is
        // refused.
        PickDetailActivity again = scanFromAlbum(qr);
        again.findViewById(R.id.right_text).performClick();
        waitFor("refusal", () -> "该提货单已出库，不能重复出库".equals(dialogMessage()));
        assertTrue(!again.isFinishing());
    }
}
