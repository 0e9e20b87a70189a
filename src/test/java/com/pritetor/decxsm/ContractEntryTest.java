/*
 * Drives the contract entry form through its UI against the in-process backend. One test has a
 * seat account store a contract receipt, one has a keeper account meet each empty-field message in
 * turn, and one has a seat account whose contract has no depot. Each test logs in, opens the form
 * from the main menu and looks a contract up. It then waits for the answer on the main looper,
 * fills the form, submits it and checks the stored row. fill and lookUp are the steps the tests
 * share.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.SaveOrderActivity;
import com.pritetor.decxsm.Activity.UpQuanActivity;
import com.pritetor.decxsm.Activity.UpWuActivity;
import com.pritetor.decxsm.bean.Main;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The contract warehouse entry, and its rules. */
public class ContractEntryTest extends EntryCase {

    @Test
    public void contractEntryIsStoredAsContractReceipt() throws Throwable {
        writePhoto("goods.jpg", 640, 480);
        // Seat login as 8001; the lookup below then shows that seat in the owner field.
        MainActivity main = logIn("8001", "123456", true);
        SaveOrderActivity form = fromMenu(main, R.id.tv_he_mainPop, SaveOrderActivity.class);
        lookUp(form, "HY2024001");
        // Waits until the depot lookup has filled the depot name before the other fields are read.
        waitFor("depot lookup", () -> text(form, R.id.tv_storeName_save).equals("青岛黄岛二号仓"));
        assertEquals("赵明", text(form, R.id.tv_quan_name_save));
        assertEquals("8001", text(form, R.id.et_quan_hao_save));
        assertEquals("电解铜仓储合约", text(form, R.id.tv_orderName_save));
        // The form shows the weight with a space before the unit, while the home row below shows
        // 20吨 without it.
        assertEquals("20 吨", text(form, R.id.et_weight_save));
        assertEquals("王保管", text(form, R.id.tv_cang_name_save));
        fill(form, "TD-HY-0014");
        form.findViewById(R.id.right_text).performClick();
        waitFor("entry stored", form::isFinishing);
        // Hands the form's result back to the main screen, which is what makes the home list
        // reload.
        returnResult(form, main);
        // Waits for four rows; row 0 is then checked as the new contract receipt.
        waitFor("list reloaded", () -> homeRows(main).getCount() == 4);
        View row = homeRows(main).getView(0, null, null);
        assertEquals("合约仓单", text(row, R.id.tv_type_main_lv_new));
        assertEquals("20吨", text(row, R.id.tv_weight_main_lv));
        // The backend copy: type 1 is contract, state 0 is pending, and depot id 2 comes from the
        // contract lookup.
        Main stored = listed("TD-HY-0014");
        assertEquals(1, stored.getType());
        assertEquals(0, stored.getState());
        assertEquals("2", stored.getDepot_id());
    }

    @Test
    public void keeperEntryChecksEachFieldInOrder() throws Throwable {
        writePhoto("goods.jpg", 640, 480);
        MainActivity main = logIn("keeper1", "123456", false);
        SaveOrderActivity form = fromMenu(main, R.id.tv_he_mainPop, SaveOrderActivity.class);
        submit(form, "合约号不能为空");
        form.findViewById(R.id.tv_confirm_save).performClick();
        // Tapping the lookup button with an empty number reports the same rule in an alert, with a
        // full-width exclamation mark.
        assertEquals("合约号不能为空！", dialogMessage());
        lookUp(form, "HY2024009");
        // An unknown contract number is answered with an alert dialog.
        waitFor("unknown contract", () -> "合约不存在".equals(dialogMessage()));
        lookUp(form, "HY2024001");
        waitFor("depot lookup", () -> text(form, R.id.tv_storeName_save).equals("青岛黄岛二号仓"));

        // From here each submit expects the next empty field's message, and the line after it
        // fills just that field, so these pairs follow the order in which the form checks.
        submit(form, "提单号不能为空");
        type(form, R.id.tv_tidanhao_save, "TD-HY-0015");
        submit(form, "仓库跺位号不能为空");
        type(form, R.id.tv_cang_hao_save, "H-15");
        submit(form, "货物种类不能为空");
        kind(form, 0, "电解铜");
        submit(form, "尚未上传货物样品");
        photo(form, R.id.rl_upImage_save, UpWuActivity.class, R.id.iv1);
        submit(form, "尚未上传其他图片");
        photo(form, R.id.rl_upQuan_save, UpQuanActivity.class, R.id.iv);
        // Looking up the unknown contract again clears the weight, which reaches the weight rule;
        // the good contract is then looked up again to restore it.
        lookUp(form, "HY2024009");
        waitFor("weight cleared", () -> text(form, R.id.et_weight_save).isEmpty());
        submit(form, "货物重量不能为空");
        lookUp(form, "HY2024001");
        waitFor("weight", () -> text(form, R.id.et_weight_save).equals("20 吨"));
        submit(form, "货物产地不能为空");
        type(form, R.id.et_place_save, "安徽铜陵");
        submit(form, "货物质量不能为空");
        type(form, R.id.et_qua_save, "1号铜");
        submit(form, "货物价格不能为空");
        // 68000.555 becomes 68000.55, so input past the second decimal is cut off rather than
        // rounded up to .56.
        type(form, R.id.tv_guaPrice_save, "68000.555");
        assertEquals("68000.55", text(form, R.id.tv_guaPrice_save));
    }

    @Test
    public void seatAccountNeedsOwnContractAndPicksDepotWhenContractHasNone() throws Throwable {
        writePhoto("goods.jpg", 640, 480);
        MainActivity main = logIn("8001", "123456", true);
        SaveOrderActivity form = fromMenu(main, R.id.tv_he_mainPop, SaveOrderActivity.class);
        // For a seat login the first rule is the owner, not the contract number as it was for the
        // keeper.
        submit(form, "货权人信息不能为空");
        lookUp(form, "HY2024002");
        waitFor("depot lookup", () -> text(form, R.id.tv_storeName_save).equals("上海宝山一号仓"));
        assertEquals("东海金属贸易有限公司", text(form, R.id.tv_quan_name_save));
        // This contract's owner is a company, not seat 8001, so submit refuses it.
        submit(form, "无效的合约信息！");
        // With a depot found, tapping the depot name opens no depot list.
        form.findViewById(R.id.tv_storeName_save).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_dialog_lv));

        // A second form from the same main screen, for the contract that has no depot.
        SaveOrderActivity noDepot = fromMenu(main, R.id.tv_he_mainPop, SaveOrderActivity.class);
        fill(noDepot, "TD-HY-0016");
        // Looked up first only so that a depot is already filled when HY2024003 is looked up.
        lookUp(noDepot, "HY2024001");
        waitFor("first depot", () -> text(noDepot, R.id.tv_storeName_save).equals("青岛黄岛二号仓"));
        lookUp(noDepot, "HY2024003");
        // The depot picker opens only once the depot lookup has failed; the first depot is gone.
        waitFor("failed depot lookup", () -> {
            // Tapped on every poll, because until the lookup fails a tap opens no picker.
            noDepot.findViewById(R.id.tv_storeName_save).performClick();
            return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_dialog_lv) != null;
        });
        // Closes the picker the poll opened, so that the next submit meets the form without a
        // dialog on top.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals("螺纹钢仓储合约", text(noDepot, R.id.tv_orderName_save));
        submit(noDepot, "仓库信息不能为空");
        // The refused submit stored nothing on the backend.
        assertNull(listed("TD-HY-0016"));
        noDepot.findViewById(R.id.tv_storeName_save).performClick();
        // Row 1 fills the depot name and its keeper just as a successful contract lookup does.
        tapRow(dialogList(), 1);
        assertEquals("青岛黄岛二号仓", text(noDepot, R.id.tv_storeName_save));
        assertEquals("王保管", text(noDepot, R.id.tv_cang_name_save));
        noDepot.findViewById(R.id.right_text).performClick();
        waitFor("entry stored", noDepot::isFinishing);
        // Stored with depot id 2, the depot picked by hand.
        assertEquals("2", listed("TD-HY-0016").getDepot_id());
    }

    /** Fills the fields that the contract does not fill. */
    private static void fill(SaveOrderActivity form, String bill) {
        type(form, R.id.tv_tidanhao_save, bill);
        type(form, R.id.tv_cang_hao_save, "H-14");
        kind(form, 0, "电解铜");
        // UpWuActivity sets the goods sample and UpQuanActivity the other picture, one for each of
        // the two photo rules.
        photo(form, R.id.rl_upImage_save, UpWuActivity.class, R.id.iv1);
        photo(form, R.id.rl_upQuan_save, UpQuanActivity.class, R.id.iv);
        type(form, R.id.et_place_save, "安徽铜陵");
        type(form, R.id.et_qua_save, "1号铜");
        type(form, R.id.tv_guaPrice_save, "68000");
    }

    /**
     * The answer arrives later on the main looper, so callers wait on a field or a dialog after
     * this.
     */
    private static void lookUp(SaveOrderActivity form, String contract) {
        type(form, R.id.et_order_hao_save, contract);
        form.findViewById(R.id.tv_confirm_save).performClick();
    }
}
