/*
 * Opens receipt details as the manager and as the keeper and checks what each one sees and may do.
 * detail starts AuditActivity directly with a receipt number and order state, then waits until the
 * status text is filled; PickUpTest reuses that wait through waitLoaded. Approving or rejecting a
 * pending receipt finishes the screen with a toast. A second answer on a receipt that is already
 * audited is refused while the screen stays open.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pritetor.decxsm.Activity.AuditActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Receipt detail, approve / reject, photos; and AuditActivity's level and state branches. */
public class ReceiptDetailTest extends AppCase {

    /**
     * Base address of the seeded photos; each receipt's photo URLs are checked against it.
     */
    private static final String PICS = "http://app.storehub.example/uploads/seed/";

    static AuditActivity detail(String listId, int orderState) {
        Intent intent = new Intent(app(), AuditActivity.class)
                .putExtra("listId", listId).putExtra("orderState", orderState);
        AuditActivity audit = open(AuditActivity.class, intent);
        waitLoaded(audit);
        return audit;
    }

    static void waitLoaded(AuditActivity audit) {
        // The status text is empty until the detail answer arrives, so a non-empty value marks the
        // load as done.
        waitFor("detail", () -> !text(audit, R.id.tv_status_audit).isEmpty());
    }

    @Test
    public void managerOpensPendingReceiptSeesPhotosAndApprovesOnce() {
        MainActivity main = logIn("manager1", "123456", false);
        ListView lv = ReceiptListTest.homeList(main);
        ReceiptListTest.waitRows(lv, 3);
        // Tapping the first data row, just past the headers, must pass CD20240002 with orderState
        // 0.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent toAudit = shadowOf(main).peekNextStartedActivity();
        assertEquals("CD20240002", toAudit.getStringExtra("listId"));
        assertEquals(0, toAudit.getIntExtra("orderState", -1));
        AuditActivity audit = next(main, AuditActivity.class);
        waitLoaded(audit);
        assertEquals("TD-SH-0002", text(audit, R.id.tv_ti_audit));
        assertEquals("审核中", text(audit, R.id.tv_status_audit));
        assertEquals("8001", text(audit, R.id.tv_quan_audit));
        assertEquals("30吨", text(audit, R.id.tv_weightUsable_audit));
        // For a pending receipt seen by the manager, the approve bar is shown and the pick-up
        // action is hidden.
        assertEquals(View.VISIBLE, audit.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, audit.findViewById(R.id.right_text).getVisibility());

        tap(audit.findViewById(R.id.iv_wu));
        assertEquals(PICS + "cd2.png", next(audit, PhotoViewActivity.class).getIntent().getStringExtra("url"));
        tap(audit.findViewById(R.id.iv_other));
        assertEquals(PICS + "cd2_prove.png", next(audit, PhotoViewActivity.class).getIntent().getStringExtra("url"));

        tap(audit.findViewById(R.id.buttonYes));
        waitFor("audit answer", audit::isFinishing);
        assertEquals("审核通过", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(audit).getResultCode());
        // The approval result is handed back to the main screen by hand, and the list must then
        // reload so that the first row's icon becomes the pass icon.
        shadowOf(main).receiveResult(toAudit, Activity.RESULT_OK, null);
        waitFor("list reload", () -> ReceiptListTest.icon(ReceiptListTest.rows(lv).get(0),
                R.id.iv_check_status_main_lv) == R.drawable.iv_check_pass);

        // Reopening the approved receipt and rejecting it is refused with a toast, and the screen
        // does not finish.
        AuditActivity again = detail("CD20240002", 0);
        assertEquals("审核通过", text(again, R.id.tv_status_audit));
        tap(again.findViewById(R.id.buttonNo));
        waitFor("refusal", () -> "该仓单已审核，不能重复审核".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void approveBarFollowsLevelAndStateAndRejectFailsReceipt() {
        // The keeper sees no approve bar even on a pending receipt. The manager sees none on
        // passed or failed receipts, and sees the pick-up action only on the passed one.
        logIn("keeper1", "123456", false);
        AuditActivity keeper = detail("CD20240002", 0);
        assertEquals("审核中", text(keeper, R.id.tv_status_audit));
        assertEquals(View.GONE, keeper.findViewById(R.id.ll_bottom).getVisibility());

        logIn("manager1", "123456", false);
        AuditActivity passed = detail("CD20240001", 1);
        assertEquals("审核通过", text(passed, R.id.tv_status_audit));
        assertEquals(View.GONE, passed.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.right_text).getVisibility());
        AuditActivity failed = detail("CD20240003", 2);
        assertEquals("审核未通过", text(failed, R.id.tv_status_audit));
        assertEquals(View.GONE, failed.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.right_text).getVisibility());

        // An unknown receipt number loads no detail, so once the loading dialog closes, tapping
        // the photos starts nothing.
        AuditActivity unknown = open(AuditActivity.class, new Intent(app(), AuditActivity.class).putExtra("listId", "CD20249999"));
        waitFor("refused detail", () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(unknown.findViewById(R.id.iv_wu));
        tap(unknown.findViewById(R.id.iv_other));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // Rejecting a pending receipt marks it failed, and a fresh detail read confirms it.
        AuditActivity pending = detail("CD20240002", 0);
        tap(pending.findViewById(R.id.buttonNo));
        waitFor("reject answer", pending::isFinishing);
        assertEquals("审核未通过", toast());
        assertEquals("审核未通过", text(detail("CD20240002", 0), R.id.tv_status_audit));
    }
}
