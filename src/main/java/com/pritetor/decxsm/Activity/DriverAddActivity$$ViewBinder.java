/*
 * Attaches DriverAddActivity's four input fields and its submit button by resource id, failing if
 * any view is missing or of the wrong type. Debounced taps on the button go to
 * target.onViewClicked(), which takes no view, and unbind clears the same fields again.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class DriverAddActivity$$ViewBinder<T extends DriverAddActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookups run in field order, and each description string only names the field, and the method
   * where there is one, in the error raised for a missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name_driver_info, "field 'tvNameDriverInfo'");
    target.tvNameDriverInfo = finder.castView(view, R.id.tv_name_driver_info, "field 'tvNameDriverInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone_driver_info, "field 'tvPhoneDriverInfo'");
    target.tvPhoneDriverInfo = finder.castView(view, R.id.tv_phone_driver_info, "field 'tvPhoneDriverInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_num_driver_info, "field 'tvNumDriverInfo'");
    target.tvNumDriverInfo = finder.castView(view, R.id.tv_num_driver_info, "field 'tvNumDriverInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_email_driver_info, "field 'tvEmailDriverInfo'");
    target.tvEmailDriverInfo = finder.castView(view, R.id.tv_email_driver_info, "field 'tvEmailDriverInfo'");
    view = (View) finder.findRequiredView(source, R.id.btn_tijiao, "field 'btnTijiao' and method 'onViewClicked'");
    target.btnTijiao = finder.castView(view, R.id.btn_tijiao, "field 'btnTijiao'");
    // The debounced listener drops a quick second tap, so one press runs the validation and submit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears every field that bind assigned; bind must run again before the activity reads them.
   */
  @Override public void unbind(T target) {
    target.tvNameDriverInfo = null;
    target.tvPhoneDriverInfo = null;
    target.tvNumDriverInfo = null;
    target.tvEmailDriverInfo = null;
    target.btnTijiao = null;
  }
}
