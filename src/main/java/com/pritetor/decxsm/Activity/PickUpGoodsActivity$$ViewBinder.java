/*
 * Wires PickUpGoodsActivity, or any subclass, to the views of its current layout. bind finds six
 * views by resource id in source and fails if one is missing. It casts each view to its field's
 * type and writes it into the target's package-visible field. The buyer row and the submit button
 * also get debounced listeners that call target.onViewClicked, and unbind clears all six
 * references.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class PickUpGoodsActivity$$ViewBinder<T extends PickUpGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_weightUsable_audit, "field 'tvWeightUsableAudit'");
    target.tvWeightUsableAudit = finder.castView(view, R.id.tv_weightUsable_audit, "field 'tvWeightUsableAudit'");
    view = finder.findRequiredView(source, R.id.et_pick_weight_pick_info, "field 'etPickWeightPickInfo'");
    target.etPickWeightPickInfo = finder.castView(view, R.id.et_pick_weight_pick_info, "field 'etPickWeightPickInfo'");
    view = finder.findRequiredView(source, R.id.tv_buyer_pick_info, "field 'tvBuyerPickInfo' and method 'onViewClicked'");
    target.tvBuyerPickInfo = finder.castView(view, R.id.tv_buyer_pick_info, "field 'tvBuyerPickInfo'");
    // Only the first of a burst of quick taps reaches onViewClicked, so the driver picker is not
    // launched twice.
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
    // The submit button shares onViewClicked with the buyer row; that method switches on the view
    // id.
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
    // After these nulls the views are unreachable through the activity until bind runs again.
    target.tvWeightUsableAudit = null;
    target.etPickWeightPickInfo = null;
    target.tvBuyerPickInfo = null;
    target.lvPickInfo = null;
    target.btnTiAudio = null;
    target.tvTiAudit = null;
  }
}
