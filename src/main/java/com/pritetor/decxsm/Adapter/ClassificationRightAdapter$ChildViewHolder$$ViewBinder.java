/*
 * Binds the two text cells of a ClassificationRightAdapter child row, found by id, into the
 * holder's fields; the finder fails with the quoted field name if either view is missing.
 */
package com.pritetor.decxsm.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

public class ClassificationRightAdapter$ChildViewHolder$$ViewBinder<T extends ClassificationRightAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left_classifyChild, "field 'tvLeftClassifyChild'");
    target.tvLeftClassifyChild = (TextView) finder.castView(view, R.id.tv_left_classifyChild, "field 'tvLeftClassifyChild'");
    view = finder.findRequiredView(source, R.id.tv_right_classifyChild, "field 'tvRightClassifyChild'");
    target.tvRightClassifyChild = (TextView) finder.castView(view, R.id.tv_right_classifyChild, "field 'tvRightClassifyChild'");
  }

  /**
   * Clears both references so the row's views are no longer held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvLeftClassifyChild = null;
    target.tvRightClassifyChild = null;
  }
}
