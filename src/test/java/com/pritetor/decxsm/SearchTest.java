/*
 * Tests the receipt search. Typing schedules a search, each new edit restarts the one-second
 * delay, and only the last text is searched. Each search shows a new progress dialog, so a
 * different latest dialog means a search started and the same one means none did. Clearing the
 * field, or destroying the screen after a tap on search, must leave no search to run later. A
 * found row opens the audit screen, and its pay action is offered only to a manager.
 */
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
import com.pritetor.decxsm.Activity.PickUpGoodsActivity;
import com.pritetor.decxsm.Activity.StoreListActivity;
import com.pritetor.decxsm.view.CustomProgress;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Searching the depot's receipts by bill number, 1 s after typing stops. */
public class SearchTest extends AppCase {

    /**
     * Returns the latest dialog shown; comparing its identity before and after tells whether a
     * search ran.
     */
    private static Dialog progress() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Advances the main looper's clock, running the delayed posts that fall due within that time.
     */
    private static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the search from the home header of that account. */
    private static StoreListActivity openSearch(String user) {
        MainActivity main = logIn(user, "123456", false);
        // The home list has a progress dialog of its own; waiting until it hides keeps it from
        // being taken for a search.
        waitFor("home list", () -> !progress().isShowing());
        main.findViewById(R.id.tv_search).performClick();
        return next(main, StoreListActivity.class);
    }

    private static ListView results(StoreListActivity search) {
        // The results sit in a pull-to-refresh wrapper, so the rows are read from the ListView
        // inside it.
        return ((PullToRefreshListView) search.findViewById(R.id.lv_main)).getRefreshableView();
    }

    /** The 支付 action of the single row that a search for TD-SH-0001 (passed CD20240001) finds. */
    private static View payOnPassedRow(StoreListActivity search) {
        type(search, R.id.tv_search, "TD-SH-0001");
        // The search falls due 1000 ms after the last edit.
        after(1000);
        Dialog searching = progress();
        waitFor("search answer", () -> !searching.isShowing());
        View row = ReceiptListTest.rows(results(search)).get(0);
        assertEquals("CD20240001", text(row, R.id.tv_bianhao_main_lv_new));
        return row.findViewById(R.id.tv_pay);
    }

    @Test
    public void searchRowOffersPayToManagerButNotToKeeper() {
        // The same passed receipt hides pay from a keeper and shows it to a manager.
        assertEquals(View.GONE, payOnPassedRow(openSearch("keeper1")).getVisibility());
        StoreListActivity search = openSearch("manager1");
        View pay = payOnPassedRow(search);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        // Pay opens the pick-up screen with the receipt number as listId.
        assertEquals("CD20240001", next(search, PickUpGoodsActivity.class).getIntent().getStringExtra("listId"));
    }

    @Test
    public void searchRunsOneSecondAfterTypingStopsAndClearEmptiesList() {
        StoreListActivity search = openSearch("manager1");
        ListView lv = results(search);

        Dialog before = progress();
        // The first text and 600 ms, then a second text and 999 ms: 1599 ms have passed since the
        // first edit but only 999 since the second, and no dialog is new, so the second edit
        // restarted the delay; one more millisecond starts the search.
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

        // ListView positions count header views, so the first result row sits at
        // getHeaderViewsCount(); it opens the audit screen for CD20240002 with order state 0.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent audit = shadowOf(search).getNextStartedActivity();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("CD20240002", audit.getStringExtra("listId"));
        assertEquals(0, audit.getIntExtra("orderState", -1));

        assertEquals(View.VISIBLE, search.findViewById(R.id.imageView_clear_search).getVisibility());
        // Clearing empties the results and hides the clear button, and no search runs on the empty
        // text even 1500 ms later.
        search.findViewById(R.id.imageView_clear_search).performClick();
        assertEquals(0, ReceiptListTest.rows(lv).size());
        assertEquals(View.GONE, search.findViewById(R.id.imageView_clear_search).getVisibility());
        after(1500);
        assertSame(searching, progress());

        // A second screen gets text and a tap on search, then is destroyed at once; 1500 ms later
        // no new dialog has appeared.
        ActivityController<StoreListActivity> closing = Robolectric.buildActivity(StoreListActivity.class, search.getIntent()).setup();
        type(closing.get(), R.id.tv_search, "TD-SH-0001");
        tap(closing.get().findViewById(R.id.textView_search_search));
        closing.pause().stop().destroy();
        after(1500);
        assertSame(searching, progress());
    }
}
