/*
 * Binds WalletWebActivity's views: looks up the WebView and the left icon, assigns them to the
 * target's fields, and sends icon clicks to onViewClicked.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;

public class WalletWebActivity$$ViewBinder<T extends WalletWebActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.webView, "field 'webviewContent'");
    target.webviewContent = finder.castView(view, R.id.webView, "field 'webviewContent'");
    view = finder.findRequiredView(source, R.id.left_icon, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = finder.castView(view, R.id.left_icon, "field 'baseBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears the field references; the click listener stays on the view.
    target.webviewContent = null;
    target.baseBack = null;
  }
}
