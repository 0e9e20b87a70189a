/*
 * Fills each view field of a PickListAdapter.ViewHolder from an inflated row, and clears those
 * fields again. bind looks up every view by its layout id and casts it to the field's widget type,
 * so a row layout must hold all thirteen ids. unbind sets the same fields back to null.
 */
package com.pritetor.decxsm.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

/**
 * ButterKnife.bind(holder, view) in PickListAdapter.ViewHolder reaches this binder, so the field
 * names used here must match the holder's fields exactly.
 */
public class PickListAdapter$ViewHolder$$ViewBinder<T extends PickListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the source view, and the quoted field name
     * identifies the failing field in that error. castView then checks that the found view really
     * is the declared widget type, so a layout that swaps, say, a TextView for an ImageView under
     * the same id fails here at bind time rather than later in getView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvMa = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ma, "field 'tvMa'"), R.id.tv_ma, "field 'tvMa'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvTidan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tidan, "field 'tvTidan'"), R.id.tv_tidan, "field 'tvTidan'");
        target.tvTimeTihuo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_tihuo, "field 'tvTimeTihuo'"), R.id.tv_time_tihuo, "field 'tvTimeTihuo'");
        target.ivOrderType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_orderType, "field 'ivOrderType'"), R.id.iv_orderType, "field 'ivOrderType'");
        target.iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tv_weight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'"), R.id.tv_weight, "field 'tv_weight'");
        target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.rlOnlinePay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_online_pay, "field 'rlOnlinePay'"), R.id.rl_online_pay, "field 'rlOnlinePay'");
        target.tvStoreMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_money, "field 'tvStoreMoney'"), R.id.tv_store_money, "field 'tvStoreMoney'");
        target.tvPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'"), R.id.tv_pay, "field 'tvPay'");
        target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
    }

    /**
     * Drops every view reference that bind set, so a holder that outlives its row no longer points
     * at those views; any field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.tvMa = null;
        target.tvType = null;
        target.tvTidan = null;
        target.tvTimeTihuo = null;
        target.ivOrderType = null;
        target.iv = null;
        target.tvName = null;
        target.tv_weight = null;
        target.imageView = null;
        target.rlOnlinePay = null;
        target.tvStoreMoney = null;
        target.tvPay = null;
        target.tvCancel = null;
    }
}
