/*
 * Holds the steps shared by the warehouse-entry tests: opening screens from the home menu, reading
 * the home list, submitting forms and finding views by type and text. It also picks from list
 * dialogs and the category screen, writes a JPEG and takes it through the image picker and a photo
 * screen, and fetches images and list data over xUtils HTTP. The steps click real views and pass
 * control with next and returnResult, so callers chain them: a form opens a sub-screen, the
 * sub-screen finishes, and its result returns to the form.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pritetor.decxsm.Activity.KindActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.bean.Main;
import com.pritetor.decxsm.url.MainUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** Steps shared by the warehouse-entry tests. */
abstract class EntryCase extends AppCase {

    /** Home title's list icon, then a row of the drop-down menu. */
    static <T extends Activity> T fromMenu(MainActivity main, int row, Class<T> type) {
        home(main).findViewById(R.id.right_image).performClick();
        // The menu is the latest popup window, and row is the view id of the entry to click.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        return next(main, type);
    }

    /** The home list's own adapter (without the list headers). */
    static ListAdapter homeRows(MainActivity main) {
        ListView lv = ((PullToRefreshListView) home(main).findViewById(R.id.lv_main)).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /** Lets posted frames run, so lists lay out their rows. */
    static void settle() {
        // Advancing 100 ms of looper time, rather than idling, also runs delayed posts that fall
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void submit(Activity form, String expected) {
        form.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every submit is expected to end in a dialog, whether it shows a refusal or a
        // confirmation.
        assertEquals(expected, dialogMessage());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        // The search is depth first, root first, and returns the first view of the type whose
        // text, when text is non-null, matches exactly, or null. A text match casts to TextView,
        // so type must then be a TextView kind.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the latest list dialog (ship or depot picker), once it has rows. */
    static ListView dialogList() {
        // The one-element array lets the lambda store the list it found.
        ListView[] lv = new ListView[1];
        waitFor("list dialog rows", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            lv[0] = d == null ? null : (ListView) d.findViewById(R.id.lv_dialog_lv);
            // The wait ends only once a dialog exists, holds the list view and its adapter has
            // rows.
            return lv[0] != null && lv[0].getAdapter().getCount() > 0;
        });
        return lv[0];
    }

    static void tapRow(ListView lv, int position) {
        // The row view is drawn fresh from the adapter, so it need not be laid out.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** tv_kind_save -> KindActivity: a first-level row, then a third-level name; the choice goes back. */
    static KindActivity kind(Activity form, int first, String leaf) {
        form.findViewById(R.id.tv_kind_save).performClick();
        KindActivity kind = next(form, KindActivity.class);
        ListView left = (ListView) kind.findViewById(R.id.lv_left);
        waitFor("categories", () -> left.getAdapter().getCount() > 0);
        // Settling after the first-level tap lets the expandable list lay out the new third-level
        // names before one is searched for and clicked.
        tapRow(left, first);
        settle();
        find(kind.findViewById(R.id.exlv_goodsManage), TextView.class, leaf).performClick();
        returnResult(kind, form);
        return kind;
    }

    /** A real noisy JPEG in the public Pictures folder, where the picker looks. */
    static File writePhoto(String name, int width, int height) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        int[] pixels = new int[width * height];
        // The fixed seed 7 gives the same image on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced opaque, and nextInt(0xFFFFFF) gives RGB values from 0 to 0xFFFFFE.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap b = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** In a photo screen: tap the picture, pick the one photo in the picker, wait for the upload. */
    static void pickPhoto(Activity screen, int imageId) {
        screen.findViewById(imageId).performClick();
        ImageGridActivity grid = next(screen, ImageGridActivity.class);
        GridView gv = find(grid.getWindow().getDecorView(), GridView.class, null);
        // The grid is expected to have two cells, and the photo is picked at position 1.
        waitFor("photos listed", () -> gv.getAdapter().getCount() == 2);
        gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
        waitFor("photo picked", grid::isFinishing);
        returnResult(grid, screen);
        View done = screen.findViewById(R.id.btn_back);
        // The upload counts as done once btn_back becomes visible.
        waitFor("upload", () -> done.getVisibility() == View.VISIBLE);
    }

    /** A photo row of an entry form, the photo screen (permissions granted), its result fed back. */
    static Intent photo(Activity form, int row, Class<? extends Activity> type, int imageId) {
        // The permissions are granted up front, so the photo screen does not stop to ask for them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.findViewById(row).performClick();
        Activity screen = next(form, type);
        pickPhoto(screen, imageId);
        screen.findViewById(R.id.btn_back).performClick();
        returnResult(screen, form);
        // The photo screen's result intent is returned so callers can check what went back to the
        // form.
        return shadowOf(screen).getResultIntent();
    }

    static int[] size(byte[] image) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the width and height are decoded and no pixels are
        // allocated; the path overload below works the same way.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, o);
        return new int[] {o.outWidth, o.outHeight};
    }

    static int[] size(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[] {o.outWidth, o.outHeight};
    }

    static byte[] fetch(String url) throws Throwable {
        // A synchronous GET returns the response body as raw bytes.
        return x.http().getSync(new RequestParams(url), byte[].class);
    }

    /** The receipt with that bill number as the stand-in's showList gives it to this account. */
    static Main listed(String bill) throws Throwable {
        // The list request is posted for the logged-in account's id and type. The content array is
        // parsed as Main rows, and the first row with a matching bill number is returned, or null.
        String json = x.http().postSync(MainUrl.postListUrl(app().getId(), app().getType()), String.class);
        List<Main> rows = JsonUtils.parseList(JsonUtils.getJsonParam(json, "content"), Main.class);
        for (Main m : rows) {
            if (bill.equals(m.getGetlist_id())) {
                return m;
            }
        }
        return null;
    }
}
