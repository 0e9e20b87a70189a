/*
 * Connects the driver list screen's layout views to the activity's fields and click handler, in
 * the style of Butter Knife's generated view binders. bind() looks up each view by resource ID in
 * the given source, casts it to the field's widget type and stores it on the target. The add
 * button and the confirm button both get a click listener that calls the activity's single
 * onViewClicked method. unbind() clears the same nine fields so the activity no longer holds the
 * views.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DriverListSeatActivity$$ViewBinder<T extends DriverListSeatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout has no view with this ID. The
        // description string only names the field and method so that failure message can point to
        // them.
        view = (View) finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
        target.rightText = (TextView) finder.castView(view, R.id.right_text, "field 'rightText'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view1 = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.lvDriverList = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_driver_list, "field 'lvDriverList'"), R.id.lv_driver_list, "field 'lvDriverList'");
        target.cbDriverList = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_driver_list, "field 'cbDriverList'"), R.id.cb_driver_list, "field 'cbDriverList'");
        target.tvAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
        target.llCb = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cb, "field 'llCb'"), R.id.ll_cb, "field 'llCb'");
        target.tvNumDriverList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_driver_list, "field 'tvNumDriverList'"), R.id.tv_num_driver_list, "field 'tvNumDriverList'");
        // The confirm button goes to the same onViewClicked as the add button, and that method
        // tells them apart by view ID.
        view = (View) finder.findRequiredView(source, R.id.tv_confirm_driver_list, "field 'tvConfirmDriverList' and method 'onViewClicked'");
        target.tvConfirmDriverList = (TextView) finder.castView(view, R.id.tv_confirm_driver_list, "field 'tvConfirmDriverList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    }

    /**
     * Sets each field that bind() filled back to null. The click listeners stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.rightText = null;
        target.view1 = null;
        target.lvDriverList = null;
        target.cbDriverList = null;
        target.tvAll = null;
        target.llCb = null;
        target.tvNumDriverList = null;
        target.tvConfirmDriverList = null;
        target.rlBottom = null;
    }
}
