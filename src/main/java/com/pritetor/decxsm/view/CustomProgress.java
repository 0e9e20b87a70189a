package com.pritetor.decxsm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritetor.decxsm.R;

/**
 * 加载框：一个转圈和一行可选的提示文字
 * show() keeps the dialog it opens in a static field, and the static cancle() closes that one.
 */
public class CustomProgress extends Dialog {

    private static CustomProgress customProgress;

    public CustomProgress(Context context) {
        super(context);
    }

    /**
     * Opens a new progress dialog with the message (none when empty) and returns it.
     */
    public static CustomProgress show(Context context, String message, boolean cancelable) {
        // 同一时间只保留一个加载框
        cancle();
        customProgress = new CustomProgress(context);
        customProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customProgress.setContentView(R.layout.dialog_custom_progress);
        TextView tvMessage = (TextView) customProgress.findViewById(R.id.tv_message_custom_progress);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        customProgress.setCancelable(cancelable);
        customProgress.setCanceledOnTouchOutside(false);
        Window window = customProgress.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
        }
        customProgress.show();
        return customProgress;
    }

    /**
     * Closes the dialog the last show() opened, if it is still showing.
     */
    public static void cancle() {
        if (customProgress != null && customProgress.isShowing()) {
            customProgress.dismiss();
        }
        customProgress = null;
    }
}
