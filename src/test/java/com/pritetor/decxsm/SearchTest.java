package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritetor.decxsm.Activity.AuditActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.StoreListActivity;
import com.pritetor.decxsm.view.CustomProgress;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: searching the depot's receipts by bill number, 1 s after typing stops. */
public class SearchTest extends AppCase {

    private static Dialog progress() {
        return ShadowDialog.getLatestDialog();
    }

    private static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void searchRunsOneSecondAfterTypingStopsAndClearEmptiesList() {
        MainActivity main = logIn("manager1", "123456", false);
        waitFor("home list", () -> !progress().isShowing());
        main.findViewById(R.id.tv_search).performClick();
        StoreListActivity search = next(main, StoreListActivity.class);
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lv_main)).getRefreshableView();

        Dialog before = progress();
        type(search, R.id.tv_search, "TD-SH");
        after(600);
        type(search, R.id.tv_search, "TD-SH-0002");
        after(999);
        assertSame(before, progress());
        after(1);
        Dialog searching = progress();
        assertTrue(searching instanceof CustomProgress && searching != before);
        waitFor("search answer", () -> !searching.isShowing());
        assertEquals(Arrays.asList("CD20240002"), ReceiptListTest.texts(ReceiptListTest.rows(lv), R.id.tv_bianhao_main_lv_new));

        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent audit = shadowOf(search).getNextStartedActivity();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("CD20240002", audit.getStringExtra("listId"));
        assertEquals(0, audit.getIntExtra("orderState", -1));

        assertEquals(View.VISIBLE, search.findViewById(R.id.imageView_clear_search).getVisibility());
        search.findViewById(R.id.imageView_clear_search).performClick();
        assertEquals(0, ReceiptListTest.rows(lv).size());
        assertEquals(View.GONE, search.findViewById(R.id.imageView_clear_search).getVisibility());
        after(1500);
        assertSame(searching, progress());
    }
}
