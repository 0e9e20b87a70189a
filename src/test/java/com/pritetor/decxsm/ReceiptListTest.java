/*
 * Tests the home receipt list and supplies the helpers other tests use to read it. homeList digs
 * the ListView out of its pull-to-refresh wrapper, and rows draws each data row between the header
 * and footer views. texts reads a label from each row, and icon reads which resource an
 * ImageView's drawable came from. post sends a request through xUtils the way another screen
 * would, so a test can change server state and then check that a pull-down or an EventBus message
 * reloads the list. The remaining tests cover a failed reload, the seat account's rows and header,
 * the menu rows per account, and MainAdapterNew's row binding.
 */
package com.pritetor.decxsm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritetor.decxsm.Activity.AuditActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Adapter.MainAdapterNew;
import com.pritetor.decxsm.Utils.DefineUtils;
import com.pritetor.decxsm.Utils.DisplayUtil;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.bean.EventMessage;
import com.pritetor.decxsm.bean.Main;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.url.SaveUrl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** The home receipt list and the rules of its rows, header and menu. */
public class ReceiptListTest extends AppCase {

    static ListView homeList(MainActivity main) {
        return ((PullToRefreshListView) home(main).findViewById(R.id.lv_main)).getRefreshableView();
    }

    /** The data rows as the list shows them (headers skipped), one view per row. */
    static List<View> rows(ListView lv) {
        // Positions from the header count up to the count less the footers are data rows; for
        // example, with 2 headers, 1 footer and 6 positions in all, positions 2, 3 and 4 are
        // returned.
        ListAdapter a = lv.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < a.getCount() - lv.getFooterViewsCount(); i++) {
            out.add(a.getView(i, null, lv));
        }
        return out;
    }

    static List<String> texts(List<View> rows, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(text(row, id));
        }
        return out;
    }

    static int icon(View row, int id) {
        // Rows are compared by the resource id their drawable was created from, read through
        // Robolectric's shadow.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void waitRows(ListView lv, int n) {
        waitFor(n + " rows", () -> rows(lv).size() == n);
    }

    /** A plain xUtils post, as another screen would send it; returns the raw answer. */
    static String post(RequestParams params) {
        // A one-element array lets the anonymous callback store the answer. An error is turned
        // into text starting with error, so the wait still ends and the caller's contains check
        // fails.
        String[] answer = new String[1];
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) { answer[0] = result; }
            public void onError(Throwable ex, boolean isOnCallback) { answer[0] = "error " + ex; }
            public void onCancelled(CancelledException cex) { }
            public void onFinished() { }
        });
        waitFor("answer", () -> answer[0] != null);
        return answer[0];
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pullDown(View list) {
        // All events share one down time. y starts at 20 and grows by 60 ten times to 620, giving
        // a 600 pixel pull at x 100, with moves 10 ms apart and the release at 200 ms.
        long t = android.os.SystemClock.uptimeMillis();
        float y = 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            y += 60;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void homeListShowsDepotReceiptsAndReloadsOnPullAndEvent() {
        MainActivity main = logIn("manager1", "123456", false);
        ListView lv = homeList(main);
        waitRows(lv, 3);
        assertEquals(Arrays.asList("CD20240002", "CD20240003", "CD20240001"),
                texts(rows(lv), R.id.tv_bianhao_main_lv_new));
        assertEquals("30吨", text(rows(lv).get(0), R.id.tv_weight_main_lv));
        assertEquals(R.drawable.iv_check_pending, icon(rows(lv).get(0), R.id.iv_check_status_main_lv));

        // Approving CD20240002 on the server changes nothing on screen until the pull-down reload
        // turns its icon to the pass icon.
        assertTrue(post(MainUrl.audit("CD20240002", 1)).contains("\"status\":1"));
        // The ListView's grandparent is taken as the PullToRefreshListView that handles the pull
        // gesture.
        PullToRefreshListView pull = (PullToRefreshListView) lv.getParent().getParent();
        pullDown(pull);
        waitFor("pull reload", () -> icon(rows(lv).get(0), R.id.iv_check_status_main_lv) == R.drawable.iv_check_pass);

        // A pick-up against CD20240001 lowers its weight on the server, and the posted
        // EventMessage makes the list reload so that the third row shows 40.
        assertTrue(post(SaveUrl.pickUp("CD20240001", "2", "102", "1", "1", "1")).contains("\"status\":1"));
        EventBus.getDefault().post(new EventMessage(1, "success"));
        waitFor("event reload", () -> text(rows(lv).get(2), R.id.tv_weight_main_lv).equals("40吨"));
    }

    @Test
    public void failedPullStopsRefreshing() {
        MainActivity main = logIn("manager1", "123456", false);
        ListView lv = homeList(main);
        waitRows(lv, 3);
        String url = DefineUtils.SHOWLIST;
        // The list address is swapped for one that cannot answer, and it is restored in finally
        // because it is a static field that later tests also read.
        DefineUtils.SHOWLIST = "http://www.marketplace.example:9/index.php?c=store&m=showList";
        try {
            PullToRefreshListView pull = (PullToRefreshListView) lv.getParent().getParent();
            pullDown(pull);
            // The refresh must start, then stop after the failure with the network error dialog,
            // while the three rows already loaded stay.
            assertTrue(pull.isRefreshing());
            waitFor("failed reload", () -> !pull.isRefreshing());
            assertEquals("网络异常，请重新操作", dialogMessage());
            assertEquals(3, rows(lv).size());
        } finally {
            DefineUtils.SHOWLIST = url;
        }
    }

    @Test
    public void seatAccountSeesOwnReceiptsAndRowTapSkipsBothHeaders() {
        MainActivity main = logIn("8001", "123456", true);
        ListView lv = homeList(main);
        waitRows(lv, 3);
        assertEquals(Arrays.asList("CD20240002", "CD20240004", "CD20240001"),
                texts(rows(lv), R.id.tv_bianhao_main_lv_new));
        // The search bar is hidden for the seat account.
        assertEquals(View.GONE, main.findViewById(R.id.tv_search).getVisibility());

        // A tap on the header that holds the search view must start no activity; the looper runs
        // for a second so that any delayed click would already have fired.
        View head = (View) main.findViewById(R.id.tv_search).getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float y = head.getTop() + head.getHeight() / 2f;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Header count plus one is the second data row, whose detail opens with CD20240004 and
        // orderState 1.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
        Intent audit = shadowOf(main).getNextStartedActivity();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("CD20240004", audit.getStringExtra("listId"));
        assertEquals(1, audit.getIntExtra("orderState", -1));
    }

    @Test
    public void menuShowsScanRowOnlyForLevelFive() {
        MainActivity keeper = logIn("keeper1", "123456", false);
        // For the keeper, the scan row is hidden and the menu is 90 dp high; for the manager, the
        // scan row and its divider are shown and the menu is 130 dp high.
        assertEquals(View.VISIBLE, keeper.findViewById(R.id.tv_search).getVisibility());
        keeper.findViewById(R.id.right_image).performClick();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.tv_sao_mainPop).getVisibility());
        assertEquals(DisplayUtil.dip2px(keeper, 90), pop.getHeight());
        keeper.finish();

        MainActivity manager = logIn("manager1", "123456", false);
        manager.findViewById(R.id.right_image).performClick();
        pop = shadowOf(app()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.tv_sao_mainPop).getVisibility());
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.view_sao_mainPop).getVisibility());
        assertEquals(DisplayUtil.dip2px(manager, 130), pop.getHeight());
    }

    /**
     * Builds a Main whose id, type and state vary while the weight is fixed at 12.5.
     */
    static Main receipt(String id, int type, int state) {
        return JsonUtils.parse("{list_id:'" + id + "',type:" + type + ",state:" + state + ",weight:'12.5'}", Main.class);
    }

    @Test
    public void mainAdapterNewRowsShowTypeBadgeStateIconAndNoPay() {
        List<Main> list = Arrays.asList(receipt("A", 1, 0), receipt("B", 2, 1), receipt("C", 2, 2));
        MainAdapterNew adapter = new MainAdapterNew(app(), list);
        // Type 1 gets the 合约仓单 badge and type 2 the 普通仓单 badge; states 0, 1 and 2 map to the
        // pending, pass and failed icons, and both pay views are hidden on this adapter's rows.
        View row = adapter.getView(0, null, null);
        assertEquals("合约仓单", text(row, R.id.tv_type_main_lv_new));
        assertEquals(R.drawable.bg_order_heyue,
                shadowOf(row.findViewById(R.id.tv_type_main_lv_new).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.iv_check_pending, icon(row, R.id.iv_check_status_main_lv));
        assertEquals("12.5吨", text(row, R.id.tv_weight_main_lv));
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_pay).getVisibility());

        // getView must return the same view it was passed and rebind every field for the new item.
        assertEquals(row, adapter.getView(1, row, null));
        assertEquals("普通仓单", text(row, R.id.tv_type_main_lv_new));
        assertEquals(R.drawable.bg_order_putong,
                shadowOf(row.findViewById(R.id.tv_type_main_lv_new).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.iv_check_pass, icon(row, R.id.iv_check_status_main_lv));
        assertEquals("B", text(row, R.id.tv_bianhao_main_lv_new));
        adapter.getView(2, row, null);
        assertEquals(R.drawable.iv_check_failed, icon(row, R.id.iv_check_status_main_lv));
    }
}
