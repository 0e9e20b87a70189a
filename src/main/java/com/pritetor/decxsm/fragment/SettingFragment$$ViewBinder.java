/*
 * Binds SettingFragment's views to its package-private fields and routes taps on four of them to
 * onViewClicked, and unbind clears all the fields again.
 */
package com.pritetor.decxsm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    // The debouncing listener suppresses rapid repeat clicks, then forwards the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ti, "field 'tvTi' and method 'onViewClicked'");
    target.tvTi = finder.castView(view, R.id.tv_ti, "field 'tvTi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sao, "field 'tvSao' and method 'onViewClicked'");
    target.tvSao = finder.castView(view, R.id.tv_sao, "field 'tvSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = finder.castView(view, R.id.tv_privacy, "field 'tvPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.leftIcon = null;
    target.tvSet = null;
    target.tvTi = null;
    target.title = null;
    target.tvName = null;
    target.tvSao = null;
    target.tvPrivacy = null;
  }
}
