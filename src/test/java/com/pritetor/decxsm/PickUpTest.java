/*
 * Exercises the two pick-up screens: PickUpActivity, reached through a receipt's detail, and
 * PickUpGoodsActivity, reached through the pay action on a home list row. Helpers find a receipt's
 * row in the home list by its number, tick drivers on the driver list and hand them back, and
 * choose a payment option in the bottom menu fragment. After each submission, audit reads the
 * receipt's usable weight back from the server to check the subtraction; for example, 42 less 10.5
 * leaves 31.5. The last test puts both screens through the same weight and driver checks in the
 * same order.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pritetor.decxsm.Activity.AuditActivity;
import com.pritetor.decxsm.Activity.DriverListActivity;
import com.pritetor.decxsm.Activity.DriverListSeatActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.PickListActivity;
import com.pritetor.decxsm.Activity.PickUpActivity;
import com.pritetor.decxsm.Activity.PickUpGoodsActivity;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.bean.Audit;
import com.pritetor.decxsm.url.MainUrl;

import java.util.List;

import org.junit.Test;
import org.xutils.x;

public class PickUpTest extends AppCase {

    /**
     * Fetches the receipt detail straight from the server and parses its content field, without
     * going through any screen.
     */
    private static Audit audit(String listId) throws Throwable {
        String body = x.http().postSync(MainUrl.showDetail(listId), String.class);
        return JsonUtils.parse(JsonUtils.getJsonParam(body, "content"), Audit.class);
    }

    /** Ticks the drivers at the given indexes on the driver list and confirms, back into the pick-up screen. */
    private static void chooseDrivers(Activity pickUp, Class<? extends Activity> listType, int... indexes) {
        // Opens the driver list through DriverTest and waits for at least two drivers, because
        // callers tick index 0 and index 1.
        Activity drivers = DriverTest.driverList(pickUp, listType);
        waitFor("drivers", () -> DriverTest.rows(drivers).size() >= 2);
        for (int i : indexes) {
            DriverTest.row(drivers, i).findViewById(R.id.cb_item_driver).performClick();
        }
        // Confirming finishes the driver list, and its result must be handed back to the pick-up
        // screen before the chosen names appear there.
        tap(drivers.findViewById(R.id.tv_confirm_driver_list));
        returnResult(drivers, pickUp);
    }

    private static String chosen(Activity pickUp, int i) {
        // Reads the driver name of chosen row i from the pick-up screen's own list, built fresh
        // from its adapter.
        ListView lv = pickUp.findViewById(R.id.lv_pick_info);
        return text(lv.getAdapter().getView(i, null, lv), R.id.tv_name_item_pick_driver);
    }

    /** Position in the home list of that receipt's row (the list's headers come first). */
    private static int homeRow(ListView lv, String listId) {
        // The row's index is found among the data rows and then shifted by the header count,
        // because positions on the ListView count headers too; for example, the third receipt with
        // two headers is at position 4.
        waitFor("home list", () -> !ReceiptListTest.rows(lv).isEmpty());
        List<String> ids = ReceiptListTest.texts(ReceiptListTest.rows(lv), R.id.tv_bianhao_main_lv_new);
        assertTrue("no home row " + listId, ids.contains(listId));
        return ids.indexOf(listId) + lv.getHeaderViewsCount();
    }

    /** The 支付 action of the home list row of that receipt, as the list draws it. */
    private static View payOnHome(MainActivity main, String listId) {
        ListView lv = ReceiptListTest.homeList(main);
        // The row view is built fresh from the adapter, so its pay action's visibility reflects
        // the current row data.
        return lv.getAdapter().getView(homeRow(lv, listId), null, lv).findViewById(R.id.tv_pay);
    }

    /** Taps 支付 on the home list row of that receipt. */
    static PickUpGoodsActivity payFromHome(MainActivity main, String listId) {
        View pay = payOnHome(main, listId);
        // Fails early if the row hides its pay action for this account.
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        return next(main, PickUpGoodsActivity.class);
    }

    /** Taps the home list row of that receipt, then 提货 on its detail. */
    static PickUpActivity pickUpFromDetail(MainActivity main, String listId) {
        ListView lv = ReceiptListTest.homeList(main);
        // The click is made with a null view and id 0, so the detail opened depends only on the
        // position.
        lv.performItemClick(null, homeRow(lv, listId), 0);
        AuditActivity detail = next(main, AuditActivity.class);
        // The detail is waited on before its action is checked, so the loaded data has set the
        // action's state.
        ReceiptDetailTest.waitLoaded(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_text).getVisibility());
        assertEquals("提货", text(detail, R.id.right_text));
        tap(detail.findViewById(R.id.right_text));
        return next(detail, PickUpActivity.class);
    }

    private static void chooseMenu(Activity a, String item) {
        // Runs pending main-looper work so the menu fragment shown on submit is attached before it
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) a.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        assertNotNull("no payment menu", menu);
        ViewGroup items = menu.getView().findViewById(R.id.ll_items_bottom_menu);
        // Matches menu entries by label and clicks the first match's text view; if no entry
        // matches, the test fails instead of passing silently.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text(items.getChildAt(i), R.id.tv_item_bottom_menu).equals(item)) {
                items.getChildAt(i).findViewById(R.id.tv_item_bottom_menu).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private static View firstPickRow(PickListActivity list) {
        waitFor("pick list", () -> PickListTest.rows(list).getCount() > 0);
        return PickListTest.rows(list).getView(0, null, null);
    }

    @Test
    public void pickUpFromReceiptWithChosenDepotDrivers() throws Throwable {
        // CD20240001 starts with 42 usable; two depot drivers and 10.5 taken leave 31.5 on the
        // server.
        PickUpActivity pickUp = pickUpFromDetail(logIn("manager1", "123456", false), "CD20240001");
        assertEquals("TD-SH-0001", text(pickUp, R.id.tv_ti_audit));
        assertEquals("42", text(pickUp, R.id.tv_weightUsable_audit));

        chooseDrivers(pickUp, DriverListActivity.class, 0, 1);
        assertEquals("孙师傅", chosen(pickUp, 0));
        assertEquals("周师傅", chosen(pickUp, 1));
        type(pickUp, R.id.et_pick_weight_pick_info, "10.5");
        tap(pickUp.findViewById(R.id.btn_ti_audio));
        waitFor("pick-up submitted", pickUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pickUp).getResultCode());
        assertEquals("31.5", audit("CD20240001").getWeight_useable());
    }

    @Test
    public void seatOwnerPaysOnlineThenSeesOrderInPickList() throws Throwable {
        MainActivity main = logIn("8001", "123456", true);
        // For the seat account, the pay action is hidden on CD20240002 and shown on CD20240001.
        assertEquals(View.GONE, payOnHome(main, "CD20240002").getVisibility());
        PickUpGoodsActivity goods = payFromHome(main, "CD20240001");
        assertEquals("CD20240001", text(goods, R.id.tv_ti_audit));
        assertEquals("42", text(goods, R.id.tv_weightUsable_audit));

        chooseDrivers(goods, DriverListSeatActivity.class, 1);
        assertEquals("冯师傅", chosen(goods, 0));
        type(goods, R.id.et_pick_weight_pick_info, "5");
        tap(goods.findViewById(R.id.btn_ti_audio));
        // Online payment leaves the new order unpaid in the pick list with the pay bar visible,
        // yet the 5 taken already lowers the usable weight from 42 to 37.
        chooseMenu(goods, "线上支付");
        waitFor("order placed", goods::isFinishing);

        View row = firstPickRow(next(goods, PickListActivity.class));
        assertEquals("未支付", text(row, R.id.tv_type));
        assertEquals("提单号:TD-SH-0001", text(row, R.id.tv_tidan));
        assertEquals("铜-电解铜(X5吨)", text(row, R.id.tv_name));
        assertEquals("剩余数量:37吨", text(row, R.id.tv_weight));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_online_pay).getVisibility());
        assertEquals("37", audit("CD20240001").getWeight_useable());
    }

    @Test
    public void managerPaysOfflineWithDepotDrivers() throws Throwable {
        // A depot keeper gets no pay action on this receipt, so the rest of the test uses the
        // manager.
        assertEquals(View.GONE, payOnHome(logIn("keeper1", "123456", false), "CD20240001").getVisibility());
        MainActivity main = logIn("manager1", "123456", false);
        PickUpGoodsActivity goods = payFromHome(main, "CD20240001");
        chooseDrivers(goods, DriverListActivity.class, 0);
        type(goods, R.id.et_pick_weight_pick_info, "2");
        tap(goods.findViewById(R.id.btn_ti_audio));
        // Offline payment puts the order straight into the waiting state without the online pay
        // bar, and the 2 taken leaves 40.
        chooseMenu(goods, "线下支付");
        waitFor("pick-up placed", goods::isFinishing);

        View row = firstPickRow(next(goods, PickListActivity.class));
        assertEquals("等待", text(row, R.id.tv_type));
        assertEquals("铜-电解铜(X2吨)", text(row, R.id.tv_name));
        assertEquals(View.GONE, row.findViewById(R.id.rl_online_pay).getVisibility());
        assertEquals("40", audit("CD20240001").getWeight_useable());
    }

    @Test
    public void pickUpWeightMustBeAboveZeroAndWithinUsable() {
        MainActivity main = logIn("manager1", "123456", false);
        // Both screens are opened on the same receipt and get the same checks in order: empty
        // input, zero, 42.01 (above the 42 usable), then 42, which passes the weight checks and
        // stops at the missing driver.
        Activity[] screens = {pickUpFromDetail(main, "CD20240001"), payFromHome(main, "CD20240001")};
        for (Activity screen : screens) {
            tap(screen.findViewById(R.id.btn_ti_audio));
            assertEquals("请输入提货数量", dialogMessage());
            type(screen, R.id.et_pick_weight_pick_info, "0");
            tap(screen.findViewById(R.id.btn_ti_audio));
            assertEquals("请输入正确的提货数量", dialogMessage());
            type(screen, R.id.et_pick_weight_pick_info, "42.01");
            tap(screen.findViewById(R.id.btn_ti_audio));
            assertEquals("请输入正确的提货数量", dialogMessage());
            type(screen, R.id.et_pick_weight_pick_info, "42");
            tap(screen.findViewById(R.id.btn_ti_audio));
            assertEquals("请选择司机", dialogMessage());
            // Input with more than two decimals is held to two while typing, so 1.234 reads back
            // as 1.23.
            type(screen, R.id.et_pick_weight_pick_info, "1.234");
            assertEquals("1.23", text(screen, R.id.et_pick_weight_pick_info));
        }
    }
}
