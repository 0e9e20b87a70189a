// Stand-in for the image-picker library's ImageLoader: the pluggable interface the picker uses to
// draw an image file into an ImageView (the app supplies an xUtils-based implementation).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
