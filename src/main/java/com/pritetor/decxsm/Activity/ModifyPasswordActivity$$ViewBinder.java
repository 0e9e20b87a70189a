/*
 * Butter Knife binder for ModifyPasswordActivity. bind finds the three input fields and the submit
 * button by id and assigns them to the activity's package-visible fields, and unbind sets the same
 * four fields back to null. findRequiredView fails if a view is missing, naming the field in its
 * message.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.pritetor.decxsm.Activity.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Despite the name, email and phone ids, the activity reads these fields as old password, new
    // password and confirmation.
    view = finder.findRequiredView(source, R.id.et_name_modify_password, "field 'etNameModifyPassword'");
    target.etNameModifyPassword = finder.castView(view, R.id.et_name_modify_password, "field 'etNameModifyPassword'");
    view = finder.findRequiredView(source, R.id.et_phone_modify_password, "field 'etPhoneModifyPassword'");
    target.etPhoneModifyPassword = finder.castView(view, R.id.et_phone_modify_password, "field 'etPhoneModifyPassword'");
    view = finder.findRequiredView(source, R.id.et_email_modify_password, "field 'etEmailModifyPassword'");
    target.etEmailModifyPassword = finder.castView(view, R.id.et_email_modify_password, "field 'etEmailModifyPassword'");
    view = finder.findRequiredView(source, R.id.btn_tijiao, "field 'btnTijiao'");
    target.btnTijiao = finder.castView(view, R.id.btn_tijiao, "field 'btnTijiao'");
  }

  @Override public void unbind(T target) {
    target.etNameModifyPassword = null;
    target.etPhoneModifyPassword = null;
    target.etEmailModifyPassword = null;
    target.btnTijiao = null;
  }
}
