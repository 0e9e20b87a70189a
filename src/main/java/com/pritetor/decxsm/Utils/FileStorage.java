/*
 * Prepares the app's crop, icon and thumbnail folders under external storage and hands out File
 * paths inside them. The constructor creates the folders once when storage is mounted. Each create
 * method then names a file in one folder, mostly with a random UUID and a .png suffix. No method
 * writes a file to disk; callers receive only the path.
 */
package com.pritetor.decxsm.Utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.UUID;

/**
 * 文件目录类
 */

public class FileStorage {
    /**
     * 文件保存路径
     */
    private File cropIconDir;
    /**
     * Stays null when external storage is not mounted, like the other two folder fields.
     */
    private File iconDir;
    private File thumbnailDir;

    /**
     * The folders are set up only in the mounted state. The mkdirs result is not checked, so a
     * folder may still be missing when creation fails.
     */
    public FileStorage() {
        //存在外部存储
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File filesDir = Environment.getExternalStorageDirectory();
            cropIconDir = new File(filesDir, "/" + "decxsm" + "/" + "crop");
            if (!cropIconDir.exists()) {
                cropIconDir.mkdirs();
            }
            iconDir = new File(filesDir, "/" + "decxsm" + "/" + "icon");
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }
            thumbnailDir = new File(filesDir, "/" + "decxsm" + "/" + "thumbnail");
            if (!thumbnailDir.exists()) {
                thumbnailDir.mkdirs();
            }

        }
    }

    /**
     * The file name stays empty when the crop folder was never set up.
     */
    public File createCropFile() {
        String fileName = "";
        if (cropIconDir != null) {
            fileName = UUID.randomUUID().toString() + ".png";
        }
        return new File(cropIconDir, fileName);

    }

    /**
     * Same scheme as createCropFile, but the random .png name goes into the icon folder.
     */
    public File createIconFile() {

        String fileName = "";
        if (iconDir != null) {
            fileName = UUID.randomUUID().toString() + ".png";
        }
        return new File(iconDir, fileName);

    }

    /**
     * Derives the thumbnail path from an icon path by replacing every "icon" in the text. For
     * example, ".../decxsm/icon/a.png" becomes ".../decxsm/thumbnail/a.png". The result is built
     * from the full string, not from thumbnailDir.
     */
    public File createthumbnailFile(String path) {

        String fileName = "";
        if (thumbnailDir != null) {
            fileName = path.replace("icon", "thumbnail");
        }
        Log.d("result_file", fileName);
        return new File(fileName);

    }

    /**
     * Unlike createthumbnailFile, this names a fresh random .png inside thumbnailDir, so it does
     * not depend on an existing icon path.
     */
    public File createthumbnailFilePick() {

        String fileName = "";
        if (thumbnailDir != null) {
            fileName = UUID.randomUUID().toString() + ".png";
        }
        File file = new File(thumbnailDir, fileName);
        Log.d("result_file_th", file.toString());
        return file;

    }
}
