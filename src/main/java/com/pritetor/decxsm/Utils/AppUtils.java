/*
 * Static helpers used across screens: two ways to show a message, trimmed text from input and text
 * views, and switching an input between read-only and editable.
 */
package com.pritetor.decxsm.Utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritetor.decxsm.Activity.QrCodeActivity;

/**
 * 常用的小工具：提示框、输入框取值、输入框只读/可编辑
 */
public class AppUtils {

    /**
     * Shows a non-cancelable dialog with the given message and a confirm button.
     */
    public static void toastText(Context context, String toastString) {
        // The dialog itself is built by QrCodeActivity.toastText; this method only passes the
        // context and message on.
        QrCodeActivity.toastText(context, toastString);
    }

    /**
     * Shows a short Toast.
     */
    public static void toastTextNew(Context context, String toastString) {
        Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * 输入框内容（去掉首尾空格）
     */
    public static String toStringTrim_ET(EditText editText) {
        // Leading and trailing whitespace is removed, so a field holding only spaces gives an
        // empty string.
        return editText.getText().toString().trim();
    }

    /**
     * 文本内容（去掉首尾空格）
     */
    public static String toStringTrim_TV(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 输入框不可编辑
     */
    public static void editTextNo(EditText editText) {
        // setFocusable(false) also clears focus in touch mode, so a tap no longer focuses the
        // field, and the cursor is hidden.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
    }

    /**
     * 输入框可编辑
     */
    public static void editTextYes(EditText editText) {
        // All three flags are restored, because setFocusable(true) alone does not bring back focus
        // on tap.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setCursorVisible(true);
    }
}
