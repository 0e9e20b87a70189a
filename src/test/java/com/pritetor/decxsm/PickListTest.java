/*
 * Covers the pick-up order list. The tests check the seat account's own orders and their cancel,
 * online pay and code actions, and the pick-up code image with its saved copy. They also check the
 * row states PickListAdapter draws for each kind of order, and the refusal a depot keeper gets.
 * rows reaches past the pull-to-refresh wrapper and the header adapter to the list's own adapter,
 * and PickUpTest uses it too. Tests that cancel or pay an order wait for the list to reload before
 * asserting.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritetor.decxsm.Activity.ErCodeActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.PickListActivity;
import com.pritetor.decxsm.Activity.WalletWebActivity;
import com.pritetor.decxsm.Adapter.PickListAdapter;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.bean.PickList;
import com.pritetor.decxsm.url.MainUrl;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

public class PickListTest extends AppCase {

    /**
     * Unwraps the PullToRefreshListView to its inner ListView and then to the
     * HeaderViewListAdapter's wrapped adapter, so positions index data rows directly with no
     * header offset; the cast holds only while the ListView wraps its adapter for headers or
     * footers.
     */
    static ListAdapter rows(PickListActivity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_pick_list)).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds a fresh view for row i with no recycled view, so each call reflects the adapter's
     * current data.
     */
    private static View row(PickListActivity list, int i) {
        return rows(list).getView(i, null, null);
    }

    @Test
    public void myPickUpOrdersCancelPayAndShowCode() throws Throwable {
        // Places an order on the server before login; the three rows expected below include the
        // orders then held by this account.
        x.http().postSync(MainUrl.placeOrder("2", "CD20240001", "201", "5"), String.class);
        MainActivity main = logIn("8001", "123456", true);
        tap(mine(main).findViewById(R.id.tv_ti));
        PickListActivity list = next(main, PickListActivity.class);
        waitFor("my pick-ups", () -> rows(list).getCount() == 3);
        assertEquals("未支付", text(row(list, 0), R.id.tv_type));
        assertEquals("剩余数量:40吨", text(row(list, 0), R.id.tv_weight));
        assertEquals("提货码:2401010002", text(row(list, 1), R.id.tv_ma));
        assertEquals("未支付", text(row(list, 1), R.id.tv_type));
        assertEquals("等待", text(row(list, 2), R.id.tv_type));

        // Cancelling the first unpaid order gives its weight back, so its remaining quantity goes
        // from 40 to 42 and its online pay bar is hidden.
        tap(row(list, 0).findViewById(R.id.tv_cancel));
        waitFor("cancelled and reloaded", () -> text(row(list, 0), R.id.tv_type).equals("取消"));
        assertEquals("剩余数量:42吨", text(row(list, 0), R.id.tv_weight));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_online_pay).getVisibility());

        // Paying opens the wallet web page for that order's receipt, and handing the result back
        // to the list must trigger a reload that marks the second row as done.
        tap(row(list, 1).findViewById(R.id.tv_pay));
        waitFor("payment page", () -> shadowOf(list).peekNextStartedActivity() != null);
        WalletWebActivity web = next(list, WalletWebActivity.class);
        assertEquals("https://www.trade-portal.example/wallet/receipt?order_id=DD202401010002",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(web.findViewById(R.id.left_icon));
        returnResult(web, list);
        waitFor("paid and reloaded", () -> text(row(list, 1), R.id.tv_type).equals("完成"));

        // The waiting order's code image opens the code screen with its pick-up code passed as
        // tiCode.
        row(list, 2).findViewById(R.id.imageView).performClick();
        ErCodeActivity code = next(list, ErCodeActivity.class);
        assertEquals("2401010001", code.getIntent().getStringExtra("tiCode"));
    }

    /**
     * Copies the bitmap's pixels row by row, with a stride equal to the width, and decodes them
     * with ZXing, returning the text of whatever barcode format it finds; if none is found the
     * reader throws.
     */
    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void pickUpCodeImageIsShownAndSavedToStorage() throws Exception {
        // The code screen is opened directly, not through login, with the static app status set to
        // normal beforehand.
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_NORMAL;
        ErCodeActivity code = open(ErCodeActivity.class,
                new Intent(app(), ErCodeActivity.class).putExtra("tiCode", "2401010001"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(600, shown.getWidth());
        assertEquals(730, shown.getHeight());

        // The image must be saved as DECXPIC/<code>.jpg under external storage, decode back to the
        // same code, and be announced by a media scanner broadcast for that file; get(0) expects
        // that broadcast to be the first one sent.
        File saved = new File(Environment.getExternalStorageDirectory(), "DECXPIC/2401010001.jpg");
        assertTrue(saved.isFile());
        assertEquals("2401010001", decode(BitmapFactory.decodeFile(saved.getPath())));
        Intent scan = shadowOf(app()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void pickListRowsShowOrderStates() {
        // Six orders cover both kinds: rows with order '1' take their label from order_state, and
        // rows with order '0' take it from isget.
        List<PickList> items = JsonUtils.parseList("["
                + "{get_id:'1',get_atime:'1700000000',order:'1',order_state:'notpay',depot_price:'12.50'},"
                + "{get_id:'2',get_atime:'1700000000',order:'1',order_state:'success'},"
                + "{get_id:'3',get_atime:'1700000000',order:'1',order_state:'reject'},"
                + "{get_id:'4',get_atime:'1700000000',order:'0',isget:'0'},"
                + "{get_id:'5',get_atime:'1700000000',order:'0',isget:'1'},"
                + "{get_id:'6',get_atime:'1700000000',order:'0',isget:'2'}]", PickList.class);
        PickListAdapter adapter = new PickListAdapter(items, app());
        String[] texts = {"未支付", "完成", "取消", "不允许", "等待", "已完成"};
        View row = null;
        for (int i = 0; i < texts.length; i++) {
            // From the second item on, the previous row view is recycled, which checks that the
            // adapter resets visibility instead of leaving it as the unpaid row set it.
            row = adapter.getView(i, i == 0 ? null : row, null);
            assertEquals(texts[i], text(row, R.id.tv_type));
            // Only the first, unpaid, row shows the online pay bar.
            int shown = i == 0 ? View.VISIBLE : View.GONE;
            assertEquals(texts[i], shown, row.findViewById(R.id.rl_online_pay).getVisibility());
            // The pay and cancel buttons are checked only on the first three rows, the ones with
            // order '1'.
            if (i < 3) {
                assertEquals(texts[i], shown, row.findViewById(R.id.tv_pay).getVisibility());
                assertEquals(texts[i], shown, row.findViewById(R.id.tv_cancel).getVisibility());
            }
        }
        // A depot_price of 12.50 is shown with a ¥ prefix.
        assertEquals("¥12.50", text(adapter.getView(0, null, null), R.id.tv_store_money));
    }

    @Test
    public void depotKeeperIsRefusedWalletAndPickList() {
        // A depot keeper taps the wallet entry and the pick list entry; each gives the
        // no-permission toast, for exactly two toasts in all, and no screen is started.
        MainActivity main = logIn("keeper1", "123456", false);
        View mine = mine(main);
        tap(mine.findViewById(R.id.tv_sao));
        assertEquals("暂无权限！", toast());
        tap(mine.findViewById(R.id.tv_ti));
        assertEquals("暂无权限！", toast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
