/*
 * Loads an image from a URL into an ImageView through the xUtils image loader, applying one fixed
 * set of display options.
 */
package com.pritetor.decxsm.Utils;

import android.widget.ImageView;

import com.pritetor.decxsm.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 这里封装了图片加载的方法
 */
public class XBitmap {

    /**
     * @param view 要加载的控件
     * @param url  要加载的图片地址
     */
    public static void displayImage(ImageView view, String url) {
        //这里是设置图片参数
        ImageOptions.Builder builder = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.downloadfaild)
                .setFailureDrawableId(R.drawable.downloadfaild);
        // The same drawable is shown while the image loads and when loading fails, and GIF images
        // are not ignored.
        ImageOptions build = builder.build();
        //加载图片到控件
        x.image().bind(view, url, build);


    }
}
