/*
 * Binds the photo screen's zoomable view to PhotoViewActivity.ivPhotoView with a required lookup,
 * and clears that field in unbind.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivPhotoView = finder.castView((View) finder.findRequiredView(source, R.id.iv_photo_view, "field 'ivPhotoView'"), R.id.iv_photo_view, "field 'ivPhotoView'");
    }

    @Override
    public void unbind(T target) {
        target.ivPhotoView = null;
    }
}
