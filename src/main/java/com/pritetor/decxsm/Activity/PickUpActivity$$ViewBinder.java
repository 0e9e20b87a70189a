/*
 * Connects a PickUpActivity, or a subclass of it, to its layout. bind looks up six required views
 * in source by resource id, casts each to its field's type and stores it straight into the
 * target's field. The buyer text and the submit button also get a click listener that forwards to
 * target.onViewClicked. The fields are usable only after bind runs, and unbind sets all six back
 * to null.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class PickUpActivity$$ViewBinder<T extends PickUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_weightUsable_audit, "field 'tvWeightUsableAudit'");
    target.tvWeightUsableAudit = finder.castView(view, R.id.tv_weightUsable_audit, "field 'tvWeightUsableAudit'");
    view = finder.findRequiredView(source, R.id.et_pick_weight_pick_info, "field 'etPickWeightPickInfo'");
    target.etPickWeightPickInfo = finder.castView(view, R.id.et_pick_weight_pick_info, "field 'etPickWeightPickInfo'");
    view = finder.findRequiredView(source, R.id.tv_buyer_pick_info, "field 'tvBuyerPickInfo' and method 'onViewClicked'");
    target.tvBuyerPickInfo = finder.castView(view, R.id.tv_buyer_pick_info, "field 'tvBuyerPickInfo'");
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_pick_info, "field 'lvPickInfo'");
    target.lvPickInfo = finder.castView(view, R.id.lv_pick_info, "field 'lvPickInfo'");
    view = finder.findRequiredView(source, R.id.btn_ti_audio, "field 'btnTiAudio' and method 'onViewClicked'");
    target.btnTiAudio = finder.castView(view, R.id.btn_ti_audio, "field 'btnTiAudio'");
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ti_audit, "field 'tvTiAudit'");
    target.tvTiAudit = finder.castView(view, R.id.tv_ti_audit, "field 'tvTiAudit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the view tree; after this the
    // activity must not touch these fields until bind runs again.
    target.tvWeightUsableAudit = null;
    target.etPickWeightPickInfo = null;
    target.tvBuyerPickInfo = null;
    target.lvPickInfo = null;
    target.btnTiAudio = null;
    target.tvTiAudit = null;
  }
}
