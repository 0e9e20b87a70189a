/*
 * Shows one image, passed as the url extra, full screen with zoom, and closes on a tap. initView
 * binds the view and asks xUtils to load the drawable. The PhotoViewAttacher and its tap listener
 * are attached only in onFinished, after the load ends. Both finish and the tap listener apply the
 * fade animations.
 */
package com.pritetor.decxsm.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    PhotoView ivPhotoView;
    private PhotoViewAttacher mAttacher;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // The same placeholder drawable is shown while loading and when the load fails. GIFs are
        // not ignored.
        ImageOptions imageOptions = new ImageOptions.Builder().setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.downloadfaild)
                .setFailureDrawableId(R.drawable.downloadfaild)
                .build();
        x.image().loadDrawable(url, imageOptions, new org.xutils.common.Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                ivPhotoView.setImageDrawable(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Attached only once the load ends, so taps before then do not close the screen.
                mAttacher = new PhotoViewAttacher(ivPhotoView);
                mAttacher.setOnViewTapListener(new viewTapListener());
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applying the transition right after super.finish makes every close of this screen fade
        // out.
        this.overridePendingTransition(R.anim.umeng_socialize_fade_in,
                R.anim.umeng_socialize_fade_out);
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * A tap anywhere on the photo closes the viewer.
     */
    private class viewTapListener implements PhotoViewAttacher.OnViewTapListener {

        @Override
        public void onViewTap(View view, float x, float y) {
            PhotoViewActivity.this.finish();
            PhotoViewActivity.this.overridePendingTransition(R.anim.umeng_socialize_fade_in,
                    R.anim.umeng_socialize_fade_out);
        }

    }
}
