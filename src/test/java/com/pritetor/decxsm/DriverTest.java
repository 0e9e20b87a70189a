/*
 * Drives the driver screens end to end: it reaches the depot and seat driver lists from a pick-up
 * screen, adds a driver through the add form and feeds the result back, deletes a driver by long
 * press, checks the form's input rules and counts checked rows. Each helper reaches the list
 * through the PullToRefreshListView's inner ListView. rows builds fresh views from the adapter,
 * while row reads laid-out children and so idles the main looper first. The tests rely on the
 * app's data for the accounts and receipt CD20240001, and they wait with waitFor wherever loading
 * is asynchronous.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritetor.decxsm.Activity.DriverAddActivity;
import com.pritetor.decxsm.Activity.DriverAddSeatActivity;
import com.pritetor.decxsm.Activity.DriverListActivity;
import com.pritetor.decxsm.Activity.DriverListSeatActivity;
import com.pritetor.decxsm.application.ComApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DriverTest extends AppCase {

    /**
     * Both list screens use the same view id, so one unwrapping serves depot and seat lists alike.
     */
    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lv_driver_list)).getRefreshableView();
    }

    /** Driver i as the list's adapter draws it. */
    private static View drawn(Activity a, int i) {
        ListView lv = list(a);
        // The wrapped adapter is asked rather than the HeaderViewListAdapter, so index i counts
        // drivers only, and the view is built fresh whatever the scroll or layout state.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(i, null, lv);
    }

    /** Driver rows as the list's adapter draws them: "name phone". */
    static List<String> rows(Activity a) {
        List<String> out = new ArrayList<>();
        // The count is read again on each pass, and each driver is drawn twice, once for each of
        // the two texts.
        for (int i = 0; i < ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter().getCount(); i++) {
            out.add(text(drawn(a, i), R.id.tv_name_item_driver) + " " + text(drawn(a, i), R.id.tv_phone_item_driver));
        }
        return out;
    }

    /** The row the list shows for driver index i (the list's own header comes first). */
    static View row(Activity a, int i) {
        ListView lv = list(a);
        // Idling lets a pending layout pass run, so getChildAt sees the children for the current
        // data.
        shadowOf(Looper.getMainLooper()).idle();
        // Child index is driver index plus header count minus first visible position; with one
        // header and the list at the top, driver 1 is child 2.
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    /** The driver list as a user reaches it: 选择司机 on a pick-up screen. */
    static <T extends Activity> T driverList(Activity pickUp, Class<T> type) {
        tap(pickUp.findViewById(R.id.tv_buyer_pick_info));
        return next(pickUp, type);
    }

    /** 选择司机 on the pick-up that 提货 on receipt CD20240001's detail opens. */
    private static DriverListActivity depotDrivers() {
        return driverList(PickUpTest.pickUpFromDetail(logIn("manager1", "123456", false), "CD20240001"),
                DriverListActivity.class);
    }

    private static void longPressAndConfirm(Activity a, int i) {
        ListView lv = list(a);
        // The position passed on includes the header, as ListView itself would pass it.
        int position = i + lv.getHeaderViewsCount();
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(a, i), position, position);
        assertEquals("确认删除此司机？", dialogMessage());
        // The positive button confirms the delete; callers then wait for the reloaded list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The fourth value goes into tv_email_driver_info. Idling after the click runs posted work, so
     * a validation dialog is showing or the request has started when this returns.
     */
    private static void fill(Activity form, String name, String phone, String idNo, String plate) {
        type(form, R.id.tv_name_driver_info, name);
        type(form, R.id.tv_phone_driver_info, phone);
        type(form, R.id.tv_num_driver_info, idNo);
        type(form, R.id.tv_email_driver_info, plate);
        form.findViewById(R.id.btn_tijiao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void depotDriversListAddAndDeleteByLongPress() {
        DriverListActivity drivers = depotDrivers();
        waitFor("depot 1 drivers", () -> rows(drivers).size() == 2);
        assertEquals(Arrays.asList("孙师傅 13700000001", "周师傅 13700000002"), rows(drivers));
        // The bottom bar is visible on the depot list.
        assertEquals(View.VISIBLE, drivers.findViewById(R.id.rl_bottom).getVisibility());

        drivers.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DriverAddActivity add = next(drivers, DriverAddActivity.class);
        // The depot form accepts an empty ID number here.
        fill(add, "陈师傅", "13700000009", "", "沪C99999");
        waitFor("driver added", add::isFinishing);
        // Handing the finished form's result back makes the list reload, so the new driver becomes
        // the third row.
        returnResult(add, drivers);
        waitFor("reloaded list", () -> rows(drivers).size() == 3);
        assertEquals("陈师傅 13700000009", rows(drivers).get(2));

        // Deleting driver 0 leaves the other two in their order.
        longPressAndConfirm(drivers, 0);
        waitFor("list after delete", () -> rows(drivers).size() == 2);
        assertEquals(Arrays.asList("周师傅 13700000002", "陈师傅 13700000009"), rows(drivers));
    }

    @Test
    public void seatDriversListAddAndDeleteByLongPress() {
        DriverListSeatActivity drivers = driverList(PickUpTest.payFromHome(logIn("8001", "123456", true), "CD20240001"),
                DriverListSeatActivity.class);
        waitFor("seat 8001 drivers", () -> rows(drivers).size() == 2);
        assertEquals(Arrays.asList("郑师傅 13700000004", "冯师傅 13700000005"), rows(drivers));

        drivers.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DriverAddSeatActivity add = next(drivers, DriverAddSeatActivity.class);
        // The seat form is given a full 18-character ID, which the list then shows.
        fill(add, "陈师傅", "13700000009", "320501199001010099", "苏E99999");
        waitFor("driver added", add::isFinishing);
        returnResult(add, drivers);
        waitFor("reloaded list", () -> rows(drivers).size() == 3);
        // The ID number and plate are shown with their label prefixes, so they are compared as
        // whole texts.
        View added = drawn(drivers, 2);
        assertEquals("陈师傅", text(added, R.id.tv_name_item_driver));
        assertEquals("身份证号：320501199001010099", text(added, R.id.tv_card_item_driver));
        assertEquals("车牌号：苏E99999", text(added, R.id.tv_car_item_driver));

        // Driver 1 is deleted here, so the first driver stays on top.
        longPressAndConfirm(drivers, 1);
        waitFor("list after delete", () -> rows(drivers).size() == 2);
        assertEquals(Arrays.asList("郑师傅 13700000004", "陈师傅 13700000009"), rows(drivers));
    }

    @Test
    public void driverFormsCheckNamePhoneIdAndPlate() {
        // The forms are opened directly, so the status is set to normal first; LaunchTest shows
        // that a killed status sends a screen back to the launcher.
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_NORMAL;
        for (Class<? extends Activity> type : Arrays.asList(DriverAddActivity.class, DriverAddSeatActivity.class)) {
            Activity form = open(type, new Intent(app(), type));
            // Each fill breaks one rule and expects its message: empty name, empty phone, 10 and
            // 12 digit phones, a 17-character ID, and an empty plate with and without an ID. An
            // empty ID is not reported, so it passes.
            fill(form, "", "13700000009", "", "沪C99999");
            assertEquals("请输入司机姓名！", dialogMessage());
            fill(form, "陈师傅", "", "", "沪C99999");
            assertEquals("请输入司机手机号！", dialogMessage());
            fill(form, "陈师傅", "1370000000", "", "沪C99999");
            assertEquals("请输入正确的手机号！", dialogMessage());
            fill(form, "陈师傅", "137000000091", "", "沪C99999");
            assertEquals("请输入正确的手机号！", dialogMessage());
            fill(form, "陈师傅", "13700000009", "32050119900101009", "沪C99999");
            assertEquals("请输入正确的身份证号！", dialogMessage());
            fill(form, "陈师傅", "13700000009", "", "");
            assertEquals("请输入司机车牌号！", dialogMessage());
            fill(form, "陈师傅", "13700000009", "320501199001010099", "");
            assertEquals("请输入司机车牌号！", dialogMessage());
        }
    }

    @Test
    public void driverListCountsCheckedRowsAndSelectAll() {
        DriverListActivity drivers = depotDrivers();
        waitFor("depot 1 drivers", () -> rows(drivers).size() == 2);
        // Checking one row shows 1. The header checkbox then checks all rows, giving 2, and a
        // second tap clears them, giving 0.
        row(drivers, 1).findViewById(R.id.cb_item_driver).performClick();
        assertEquals("1", text(drivers, R.id.tv_num_driver_list));
        drivers.findViewById(R.id.cb_driver_list).performClick();
        assertEquals("2", text(drivers, R.id.tv_num_driver_list));
        drivers.findViewById(R.id.cb_driver_list).performClick();
        assertEquals("0", text(drivers, R.id.tv_num_driver_list));
        row(drivers, 0).findViewById(R.id.cb_item_driver).performClick();
        // row is called again after the click so that it reads the child as it is laid out now.
        assertTrue(((CheckBox) row(drivers, 0).findViewById(R.id.cb_item_driver)).isChecked());
        assertEquals("1", text(drivers, R.id.tv_num_driver_list));
    }
}
