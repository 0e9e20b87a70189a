/*
 * Binds the add-driver screen: each view is looked up by id in the source, cast to its field's
 * type and stored on the target activity, and the submit button is wired to onViewClicked. unbind
 * nulls the same five fields. bind must run after the layout is set, because findRequiredView
 * throws when an id is not found.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class DriverAddSeatActivity$$ViewBinder<T extends DriverAddSeatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_driver_info, "field 'tvNameDriverInfo'");
    target.tvNameDriverInfo = finder.castView(view, R.id.tv_name_driver_info, "field 'tvNameDriverInfo'");
    view = finder.findRequiredView(source, R.id.tv_phone_driver_info, "field 'tvPhoneDriverInfo'");
    target.tvPhoneDriverInfo = finder.castView(view, R.id.tv_phone_driver_info, "field 'tvPhoneDriverInfo'");
    view = finder.findRequiredView(source, R.id.tv_num_driver_info, "field 'tvNumDriverInfo'");
    target.tvNumDriverInfo = finder.castView(view, R.id.tv_num_driver_info, "field 'tvNumDriverInfo'");
    view = finder.findRequiredView(source, R.id.tv_email_driver_info, "field 'tvEmailDriverInfo'");
    target.tvEmailDriverInfo = finder.castView(view, R.id.tv_email_driver_info, "field 'tvEmailDriverInfo'");
    view = finder.findRequiredView(source, R.id.btn_tijiao, "field 'btnTijiao' and method 'onViewClicked'");
    target.btnTijiao = finder.castView(view, R.id.btn_tijiao, "field 'btnTijiao'");
    // Clicks go through ButterKnife's debouncing listener, so a burst of quick taps on submit does
    // not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears each bound field so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.tvNameDriverInfo = null;
    target.tvPhoneDriverInfo = null;
    target.tvNumDriverInfo = null;
    target.tvEmailDriverInfo = null;
    target.btnTijiao = null;
  }
}
