/*
 * Wires the audit detail screen's views into an AuditActivity. bind looks up each view by its
 * resource id in source, casts it to the field's type and stores it on the target. For the two
 * images, the two buttons and the right-hand title text, bind also attaches a click listener that
 * passes the tapped view to target.onViewClicked. unbind clears the same fields again. bind has to
 * run before the activity reads any of these fields, and every view must exist in the inflated
 * layout.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class AuditActivity$$ViewBinder<T extends AuditActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: if an id is missing from source, findRequiredView fails at once, and
   * the quoted description names the field, and the method where there is one, in that error.
   * castView likewise fails when the view's class does not fit the field. Assignments happen in
   * this order, so a failure part way leaves the earlier fields set and the later ones unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ti_audit, "field 'tvTiAudit'");
    target.tvTiAudit = finder.castView(view, R.id.tv_ti_audit, "field 'tvTiAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_mai_audit, "field 'tvMaiAudit'");
    target.tvMaiAudit = finder.castView(view, R.id.tv_mai_audit, "field 'tvMaiAudit'");
    view = (View) finder.findRequiredView(source, R.id.iv_wu, "field 'ivWu' and method 'onViewClicked'");
    target.ivWu = finder.castView(view, R.id.iv_wu, "field 'ivWu'");
    // The debouncing listener drops extra taps that arrive before it re-enables itself, so a quick
    // double tap on the image opens the photo viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_quan_audit, "field 'tvQuanAudit'");
    target.tvQuanAudit = finder.castView(view, R.id.tv_quan_audit, "field 'tvQuanAudit'");
    view = (View) finder.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'onViewClicked'");
    target.ivOther = finder.castView(view, R.id.iv_other, "field 'ivOther'");
    // Shares onViewClicked with the other listeners; the activity tells the taps apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_weight_audit, "field 'tvWeightAudit'");
    target.tvWeightAudit = finder.castView(view, R.id.tv_weight_audit, "field 'tvWeightAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_wuAdd_audit, "field 'tvWuAddAudit'");
    target.tvWuAddAudit = finder.castView(view, R.id.tv_wuAdd_audit, "field 'tvWuAddAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_kind_audit, "field 'tvKindAudit'");
    target.tvKindAudit = finder.castView(view, R.id.tv_kind_audit, "field 'tvKindAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_qua_audit, "field 'tvQuaAudit'");
    target.tvQuaAudit = finder.castView(view, R.id.tv_qua_audit, "field 'tvQuaAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_cangWei_audit, "field 'tvCangWeiAudit'");
    target.tvCangWeiAudit = finder.castView(view, R.id.tv_cangWei_audit, "field 'tvCangWeiAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_cang_man_audit, "field 'tvCangManAudit'");
    target.tvCangManAudit = finder.castView(view, R.id.tv_cang_man_audit, "field 'tvCangManAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone_audit, "field 'tvPhoneAudit'");
    target.tvPhoneAudit = finder.castView(view, R.id.tv_phone_audit, "field 'tvPhoneAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_tel_audit, "field 'tvTelAudit'");
    target.tvTelAudit = finder.castView(view, R.id.tv_tel_audit, "field 'tvTelAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_email_audit, "field 'tvEmailAudit'");
    target.tvEmailAudit = finder.castView(view, R.id.tv_email_audit, "field 'tvEmailAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_address_audit, "field 'tvAddressAudit'");
    target.tvAddressAudit = finder.castView(view, R.id.tv_address_audit, "field 'tvAddressAudit'");
    view = (View) finder.findRequiredView(source, R.id.tv_status_audit, "field 'tvStatusAudit'");
    target.tvStatusAudit = finder.castView(view, R.id.tv_status_audit, "field 'tvStatusAudit'");
    view = (View) finder.findRequiredView(source, R.id.buttonNo, "field 'buttonNo' and method 'onViewClicked'");
    target.buttonNo = finder.castView(view, R.id.buttonNo, "field 'buttonNo'");
    // For the decision buttons, debouncing keeps a fast double tap from sending the audit request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buttonYes, "field 'buttonYes' and method 'onViewClicked'");
    target.buttonYes = finder.castView(view, R.id.buttonYes, "field 'buttonYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // right_text is bound like the buttons; whether it is shown is decided later by the activity.
    view = (View) finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_weightUsable_audit, "field 'tvWeightUsableAudit'");
    target.tvWeightUsableAudit = finder.castView(view, R.id.tv_weightUsable_audit, "field 'tvWeightUsableAudit'");
  }

  /**
   * Sets to null every field that bind assigned, including the buttons whose listeners call back
   * into the target; it does not remove those click listeners from the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTiAudit = null;
    target.tvMaiAudit = null;
    target.ivWu = null;
    target.tvQuanAudit = null;
    target.ivOther = null;
    target.tvWeightAudit = null;
    target.tvWuAddAudit = null;
    target.tvKindAudit = null;
    target.tvQuaAudit = null;
    target.tvCangWeiAudit = null;
    target.tvCangManAudit = null;
    target.tvPhoneAudit = null;
    target.tvTelAudit = null;
    target.tvEmailAudit = null;
    target.tvAddressAudit = null;
    target.tvStatusAudit = null;
    target.buttonNo = null;
    target.buttonYes = null;
    target.llBottom = null;
    target.rightText = null;
    target.tvWeightUsableAudit = null;
  }
}
