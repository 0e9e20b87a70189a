/*
 * Wraps one LoadingDialog so callers can show and close a loading animation through a single
 * instance. Each show closes any dialog already held before creating a new one, so repeated calls
 * do not stack dialogs.
 */
package com.pritetor.decxsm.Utils;

import android.content.Context;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * 这是一个方便加载动画的工具类
 */
public class LoadingUtil {
    /**
     * Holds the most recently shown dialog; it is null until the first show.
     */
    public LoadingDialog loadingDialog;

    /**
     * loading
     */
    public void baseShowLoading(Context context) {
        // Closes the previous dialog first; without this, a second show would leave the first
        // dialog on screen with no reference left to close it.
        baseCloseLoading();
        loadingDialog = new LoadingDialog(context);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * loading
     */
    public void baseShowLoading(Context context, String loadingtext) {
        // Same as the plain overload, but sets the caption before the dialog appears.
        baseCloseLoading();
        loadingDialog = new LoadingDialog(context);
        if (loadingDialog != null) {
            loadingDialog.setLoadingText(loadingtext);
            loadingDialog.show();
        }
    }

    /**
     * close loading
     */
    public void baseCloseLoading() {
        // Safe to call before any show, since a null dialog is skipped.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }
}
