// Stand-in for the loading-dialog library's LoadingDialog: a small android.app.Dialog built in code
// (a spinning ProgressBar above a TextView on a dark rounded panel) showing a loading text, default
// "加载中...". show() opens it, setLoadingText() changes the text, close() dismisses it.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    public static final String DEFAULT_TEXT = "加载中...";

    private final Context context;
    private final Dialog dialog;
    private final TextView textView;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = dp(context, 20);
        panel.setPadding(pad, pad, pad, dp(context, 16));
        panel.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        panel.setBackgroundDrawable(bg);

        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        panel.addView(progress, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(DEFAULT_TEXT);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.topMargin = dp(context, 12);
        panel.addView(textView, tlp);

        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    private static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    /** Sets the text shown under the spinner (null or empty falls back to the default). */
    public LoadingDialog setLoadingText(String text) {
        textView.setText(text == null || text.length() == 0 ? DEFAULT_TEXT : text);
        return this;
    }

    /** Shows the dialog (ignored when the owning activity is already finishing). */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (!dialog.isShowing()) dialog.show();
    }

    /** Dismisses the dialog if it is showing. */
    public void close() {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // window already gone with its activity
            }
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
