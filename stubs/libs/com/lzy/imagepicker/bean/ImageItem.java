// Stand-in for the image picker's ImageItem: one picked image file, returned in an ArrayList extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
