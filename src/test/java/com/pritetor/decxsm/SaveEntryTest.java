/*
 * Walks the warehouse entry form end to end for two kinds of account. The account logged in as
 * 8001 is its own owner: the owner fields are fixed and a depot has to be picked. The keeper's
 * depot is filled in, and it has to look an owner up by number. The keeper test submits after each
 * field to prove the checks fire one at a time in a fixed order. Both tests end by finding the
 * stored record by its bill number.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.SaveActivity;
import com.pritetor.decxsm.Activity.UpQuanActivity;
import com.pritetor.decxsm.Activity.UpWuActivity;
import com.pritetor.decxsm.bean.Main;

import org.junit.Test;

/** The ordinary warehouse entry, and its rules. */
public class SaveEntryTest extends EntryCase {

    @Test
    public void seatAccountEntersGoodsIntoAPickedDepot() throws Throwable {
        // A 640 by 480 sample photo is written first so the photo steps below have an image to
        // pick.
        writePhoto("goods.jpg", 640, 480);
        MainActivity main = logIn("8001", "123456", true);
        SaveActivity save = fromMenu(main, R.id.tv_pu_mainPop, SaveActivity.class);
        // The owner name arrives from an asynchronous lookup of the logged-in number, so the test
        // waits for it.
        waitFor("owner lookup", () -> text(save, R.id.tv_quan_name_save).equals("赵明"));
        assertEquals("8001", text(save, R.id.et_quan_hao_save));
        // For this account the owner number cannot be focused and the confirm and register links
        // are invisible, so the owner cannot be changed.
        assertFalse(save.findViewById(R.id.et_quan_hao_save).isFocusable());
        assertEquals(View.INVISIBLE, save.findViewById(R.id.tv_confirm_save).getVisibility());
        assertEquals(View.INVISIBLE, save.findViewById(R.id.tv_register_save).getVisibility());
        assertEquals(View.VISIBLE, save.findViewById(R.id.ll_storeName_save).getVisibility());

        type(save, R.id.tv_tidanhao_save, "TD-T3-0009");
        photo(save, R.id.rl_upImage_save, UpWuActivity.class, R.id.iv1);
        photo(save, R.id.rl_upQuan_save, UpQuanActivity.class, R.id.iv);
        type(save, R.id.et_weight_save, "12.5");
        type(save, R.id.et_place_save, "江西贵溪");
        kind(save, 0, "电解铜");
        type(save, R.id.et_qua_save, "A级");
        save.findViewById(R.id.tv_ship).performClick();
        // Picking row 1 of the shipping list copies that company's name into the ship field.
        tapRow(dialogList(), 1);
        assertEquals("长江航运", text(save, R.id.tv_ship));
        type(save, R.id.tv_cang_hao_save, "T-09");
        // Every other field is set, so the only gap reported is the depot, which only this account
        // has to pick.
        submit(save, "仓库信息不能为空");

        save.findViewById(R.id.tv_storeName_save).performClick();
        // Picking depot row 0 fills both the depot name and that depot's keeper name.
        tapRow(dialogList(), 0);
        assertEquals("上海宝山一号仓", text(save, R.id.tv_storeName_save));
        assertEquals("张保管", text(save, R.id.tv_cang_name_save));
        save.findViewById(R.id.right_text).performClick();
        waitFor("entry stored", save::isFinishing);
        // Delivering the form's result to home reloads the list, which then holds four rows with
        // the new entry first.
        returnResult(save, main);
        waitFor("list reloaded", () -> homeRows(main).getCount() == 4);
        View row = homeRows(main).getView(0, null, null);
        assertEquals("普通仓单", text(row, R.id.tv_type_main_lv_new));
        assertEquals("12.5吨", text(row, R.id.tv_weight_main_lv));
        // The stored record is checked as well as the list row: state 0, depot 1 and the full
        // goods name.
        Main stored = listed("TD-T3-0009");
        assertEquals(0, stored.getState());
        assertEquals("1", stored.getDepot_id());
        assertEquals("铜-电解铜", stored.getName());
    }

    @Test
    public void keeperEntryChecksEachFieldInOrder() throws Throwable {
        writePhoto("goods.jpg", 640, 480);
        MainActivity main = logIn("keeper1", "123456", false);
        SaveActivity save = fromMenu(main, R.id.tv_pu_mainPop, SaveActivity.class);
        // A keeper gets no depot picker; the keeper name and depot address are already filled in.
        assertEquals(View.GONE, save.findViewById(R.id.ll_storeName_save).getVisibility());
        assertEquals("张保管", text(save, R.id.tv_cang_name_save));
        assertEquals("上海市宝山区港口路1号", text(save, R.id.tv_address_save));

        // Each submit below reports the first missing field in check order, and the next step
        // fills exactly that field.
        submit(save, "提单号不能为空");
        type(save, R.id.tv_tidanhao_save, "TD-T3-0010");
        submit(save, "尚未上传货物样品");
        photo(save, R.id.rl_upImage_save, UpWuActivity.class, R.id.iv1);
        submit(save, "货权人信息不能为空");
        // Confirming with an empty owner number is refused before any lookup.
        save.findViewById(R.id.tv_confirm_save).performClick();
        assertEquals("货权人不能为空", dialogMessage());
        type(save, R.id.et_quan_hao_save, "9999");
        save.findViewById(R.id.tv_confirm_save).performClick();
        // After an unknown number the owner stays unset, so submitting still reports the owner
        // missing.
        waitFor("unknown owner", () -> "货权人不存在".equals(dialogMessage()));
        submit(save, "货权人信息不能为空");
        type(save, R.id.et_quan_hao_save, "8001");
        save.findViewById(R.id.tv_confirm_save).performClick();
        waitFor("owner lookup", () -> text(save, R.id.tv_quan_name_save).equals("赵明"));
        submit(save, "尚未上传其他图片");
        photo(save, R.id.rl_upQuan_save, UpQuanActivity.class, R.id.iv);
        submit(save, "入库重量不能为空");
        // The weight field filters as it is typed: ".5" becomes "5", and "12.3456" is cut to two
        // decimals, "12.34", which is the value stored.
        type(save, R.id.et_weight_save, ".5");
        assertEquals("5", text(save, R.id.et_weight_save));
        type(save, R.id.et_weight_save, "12.3456");
        assertEquals("12.34", text(save, R.id.et_weight_save));
        submit(save, "货物产地不能为空");
        type(save, R.id.et_place_save, "江西贵溪");
        submit(save, "货物种类不能为空");
        kind(save, 0, "电解铜");
        submit(save, "货物质量不能为空");
        type(save, R.id.et_qua_save, "A级");
        submit(save, "请选择船运公司");
        save.findViewById(R.id.tv_ship).performClick();
        tapRow(dialogList(), 0);
        submit(save, "仓库跺位号不能为空");
        type(save, R.id.tv_cang_hao_save, "T-10");

        save.findViewById(R.id.right_text).performClick();
        waitFor("entry stored", save::isFinishing);
        // The keeper's entry finishes with RESULT_OK, and the record takes depot id 1 with no
        // picking.
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        Main stored = listed("TD-T3-0010");
        assertEquals("1", stored.getDepot_id());
        assertEquals("12.34", stored.getWeight());
    }
}
