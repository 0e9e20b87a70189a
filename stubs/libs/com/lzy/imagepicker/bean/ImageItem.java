// Stand-in for the image-picker library's ImageItem: one picked image file (name, path, size,
// dimensions, mime type, time), passed back to the caller inside a Serializable ArrayList.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** File name, e.g. "IMG_0001.jpg". */
    public String name;
    /** Absolute file path. */
    public String path;
    /** File size in bytes. */
    public long size;
    /** Pixel width / height (0 when not known). */
    public int width;
    public int height;
    /** "image/jpeg" or "image/png". */
    public String mimeType;
    /** Last-modified time of the file, in milliseconds. */
    public long addTime;

    /** Two items are the same image when they have the same path. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        String p = ((ImageItem) o).path;
        return path == null ? p == null : path.equals(p);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "ImageItem{name=" + name + ", path=" + path + "}";
    }
}
