/*
 * Butter Knife binder that fills RegisterActivity's view fields from the layout by id and wires
 * the register button to onViewClicked. findRequiredView throws when an id is absent from the
 * inflated layout, and castView throws when the view is not the field's type, so layout and field
 * changes must stay in step. unbind nulls every field that bind set.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_person, "field 'rbPerson'");
        target.rbPerson = finder.castView(view, R.id.rb_person, "field 'rbPerson'");
        view = finder.findRequiredView(source, R.id.rb_company, "field 'rbCompany'");
        target.rbCompany = finder.castView(view, R.id.rb_company, "field 'rbCompany'");
        view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
        target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
        view = finder.findRequiredView(source, R.id.tv_name_save, "field 'tvNameSave'");
        target.tvNameSave = finder.castView(view, R.id.tv_name_save, "field 'tvNameSave'");
        view = finder.findRequiredView(source, R.id.tv_phone_save, "field 'tvPhoneSave'");
        target.tvPhoneSave = finder.castView(view, R.id.tv_phone_save, "field 'tvPhoneSave'");
        view = finder.findRequiredView(source, R.id.ll_person_register, "field 'llPersonRegister'");
        target.llPersonRegister = finder.castView(view, R.id.ll_person_register, "field 'llPersonRegister'");
        view = finder.findRequiredView(source, R.id.et_company_register, "field 'etCompanyRegister'");
        target.etCompanyRegister = finder.castView(view, R.id.et_company_register, "field 'etCompanyRegister'");
        view = finder.findRequiredView(source, R.id.tv_phoneCompany_save, "field 'tvPhoneCompanySave'");
        target.tvPhoneCompanySave = finder.castView(view, R.id.tv_phoneCompany_save, "field 'tvPhoneCompanySave'");
        view = finder.findRequiredView(source, R.id.ll_company, "field 'llCompany'");
        target.llCompany = finder.castView(view, R.id.ll_company, "field 'llCompany'");
        // The description string names both the field and the click method, and appears in the
        // exception if the id is missing.
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a
        // fast double tap from sending two registrations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the button; only the field references are
        // cleared.
        target.rbPerson = null;
        target.rbCompany = null;
        target.rgType = null;
        target.tvNameSave = null;
        target.tvPhoneSave = null;
        target.llPersonRegister = null;
        target.etCompanyRegister = null;
        target.tvPhoneCompanySave = null;
        target.llCompany = null;
        target.btnRegister = null;
    }
}
