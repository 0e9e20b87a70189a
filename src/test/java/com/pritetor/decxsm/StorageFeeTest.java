/*
 * Logs in, finds one receipt row in the home list, opens its price-detail screen and checks the
 * per-day fee rows, the total in the footer, and that a pull-to-refresh reload gives the same
 * total. The second test swaps the static price-detail URL for a local file whose answer has
 * status 1 but an empty "obj", and expects neither rows nor a footer. That URL is a shared static,
 * so the finally block puts the saved value back even when an assertion fails; otherwise every
 * later test would read the canned file.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.PriceDetailActivity;
import com.pritetor.decxsm.Utils.DefineUtils;

import org.junit.Test;

/** A receipt's storage-fee detail, one row per stored day and the total. */
public class StorageFeeTest extends AppCase {

    @Test
    public void priceDetailListsEveryStoredDayAndTheTotal() {
        MainActivity main = logIn("manager1", "123456", false);
        ListView lv = ReceiptListTest.homeList(main);
        // A one-element array because the lambda may only capture effectively final locals; the
        // loop stores the matching row in it, and the lambda keeps returning false until it is
        // set.
        View[] row = new View[1];
        waitFor("row CD20240002 shown", () -> {
            for (int i = 0; i < lv.getChildCount(); i++) {
                View child = lv.getChildAt(i);
                // The null check skips list children that lack the number view, such as header
                // views, before their text is compared.
                if (child.findViewById(R.id.tv_bianhao_main_lv_new) != null
                        && text(child, R.id.tv_bianhao_main_lv_new).equals("CD20240002")) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        // The fee screen is reached through the row's own price-detail view, so this also checks
        // that the row passes its receipt number on as the "listId" extra.
        row[0].findViewById(R.id.tv_price_detail).performClick();
        PriceDetailActivity fees = next(main, PriceDetailActivity.class);
        assertEquals("CD20240002", fees.getIntent().getStringExtra("listId"));

        View root = fees.getWindow().getDecorView();
        waitFor("fee rows", () -> root.findViewById(R.id.tv_bottom).getVisibility() == View.VISIBLE);
        // The footer reads "3 days, storage fee ¥135.00". The first row below is 30 at ¥1.50, and
        // 30 × 1.50 = ¥45.00.
        assertEquals("共3天，产生仓储费￥135.00", text(root, R.id.tv_bottom));
        ListView days = ((PullToRefreshListView) root.findViewById(R.id.lv_main)).getRefreshableView();
        // The refreshable view's adapter counts header views first, so position
        // getHeaderViewsCount() is the first data row.
        View first = days.getAdapter().getView(days.getHeaderViewsCount(), null, days);
        assertEquals("30", text(first, R.id.price_detail_num));
        assertEquals("¥1.50", text(first, R.id.price_detail_price));
        assertEquals("¥45.00", text(first, R.id.price_detail_sum));
        // Subtracting header and footer views from the adapter count leaves only the data rows,
        // one per stored day.
        assertEquals(3, days.getAdapter().getCount() - days.getHeaderViewsCount() - days.getFooterViewsCount());

        PullToRefreshListView pull = (PullToRefreshListView) root.findViewById(R.id.lv_main);
        ReceiptListTest.pullDown(pull);
        // Checked straight after the pull, so the refresh must start synchronously.
        assertTrue(pull.isRefreshing());
        waitFor("reloaded", () -> !pull.isRefreshing());
        // The same total after the reload shows the rows were replaced, not appended.
        assertEquals("共3天，产生仓储费￥135.00", text(root, R.id.tv_bottom));
    }

    @Test
    public void unreadableDetailLeavesNoRows() throws Exception {
        String url = DefineUtils.ORDER_PRICE_DETAILS;
        DefineUtils.ORDER_PRICE_DETAILS = XHttpuToolsTest.file("{\"status\":1,\"message\":\"ok\",\"obj\":\"\"}");
        try {
            logIn("manager1", "123456", false);
            PriceDetailActivity fees = open(PriceDetailActivity.class,
                    new Intent(app(), PriceDetailActivity.class).putExtra("listId", "CD20240002"));
            ListView days = ((PullToRefreshListView) fees.findViewById(R.id.lv_main)).getRefreshableView();
            // The test takes the list's empty view being set as the sign that the answer was
            // handled.
            waitFor("answer", () -> days.getEmptyView() != null);
            assertEquals(View.GONE, fees.findViewById(R.id.tv_bottom).getVisibility());
            assertEquals(0, days.getAdapter().getCount() - days.getHeaderViewsCount() - days.getFooterViewsCount());
        } finally {
            DefineUtils.ORDER_PRICE_DETAILS = url;
        }
    }
}
