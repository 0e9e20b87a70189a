/*
 * Lets the image picker show its pictures through xUtils: displayImage builds options sized to the
 * requested width and height, center-cropped and with a failure drawable, then binds the path to
 * the ImageView.
 */
package com.pritetor.decxsm.Utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.pritetor.decxsm.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片选择器的图片加载器，用 xUtils 加载本地图片
 */
public class XUtils3ImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageOptions options = new ImageOptions.Builder()
                .setSize(width, height)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.drawable.downloadfaild)
                .build();
        // xUtils treats a path that starts with "/" as a local file.
        x.image().bind(imageView, path, options);
    }
}
