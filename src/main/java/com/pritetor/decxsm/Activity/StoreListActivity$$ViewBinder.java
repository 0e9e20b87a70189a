/*
 * Binds the store-list screen's four views into its fields when the screen is bound, and clears
 * those fields again on unbind. Each lookup uses a required view, so a layout that lacks one of
 * these ids fails during bind. The clear-search icon and the search text both get debounced click
 * listeners that call the target's onViewClicked with the tapped view.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetor.decxsm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text only names the field in the error raised when the id is missing.
    target.tvSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'"), R.id.tv_search, "field 'tvSearch'");
    target.lvMain = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'"), R.id.lv_main, "field 'lvMain'");
    View view;
    // The view is kept in a local so the same instance fills the field and receives the listener.
    view = (View) finder.findRequiredView(source, R.id.imageView_clear_search, "field 'imageViewClearSearch' and method 'onViewClicked'");
    target.imageViewClearSearch = (ImageView) finder.castView(view, R.id.imageView_clear_search, "field 'imageViewClearSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView_search_search, "field 'textViewSearchSearch' and method 'onViewClicked'");
    target.textViewSearchSearch = (TextView) finder.castView(view, R.id.textView_search_search, "field 'textViewSearchSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.tvSearch = null;
    target.lvMain = null;
    target.imageViewClearSearch = null;
    target.textViewSearchSearch = null;
  }
}
