/*
 * Binds the driver list screen's views to the target activity's fields by id and wires two of
 * them, the title bar's right text and the confirm text, to the same onViewClicked(View), which
 * tells them apart by the clicked view's id. Every lookup uses findRequiredView, so the layout
 * must contain all nine ids or bind throws. unbind nulls all nine fields.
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

public class DriverListActivity$$ViewBinder<T extends DriverListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    // The clicked view is passed on so the handler can switch on its id; the listener is attached
    // to the view just stored in rightText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // Stored without castView, since the field is a plain View.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.lv_driver_list, "field 'lvDriverList'");
    // castView checks the view against the field's type, here PullToRefreshListView; a different
    // widget class under this id makes bind fail.
    target.lvDriverList = finder.castView(view, R.id.lv_driver_list, "field 'lvDriverList'");
    view = finder.findRequiredView(source, R.id.cb_driver_list, "field 'cbDriverList'");
    target.cbDriverList = finder.castView(view, R.id.cb_driver_list, "field 'cbDriverList'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.ll_cb, "field 'llCb'");
    target.llCb = finder.castView(view, R.id.ll_cb, "field 'llCb'");
    view = finder.findRequiredView(source, R.id.tv_num_driver_list, "field 'tvNumDriverList'");
    target.tvNumDriverList = finder.castView(view, R.id.tv_num_driver_list, "field 'tvNumDriverList'");
    view = finder.findRequiredView(source, R.id.tv_confirm_driver_list, "field 'tvConfirmDriverList' and method 'onViewClicked'");
    target.tvConfirmDriverList = finder.castView(view, R.id.tv_confirm_driver_list, "field 'tvConfirmDriverList'");
    // Same handler as the right text; the id decides which branch runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
  }

  /**
   * Nulls the same fields bind set, releasing the activity's view references.
   */
  @Override public void unbind(T target) {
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
