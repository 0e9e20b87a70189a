package com.pritetor.decxsm.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 在锚点控件下方弹出的下拉窗口
 * The same content view may be handed to several instances, one after the other, so show()
 * first takes it out of any parent it still has.
 */
public class PopWinDownUtil {

    private View contentView;
    private View relayView;
    private PopupWindow popupWindow;

    public PopWinDownUtil(Context context, View contentView, View relayView) {
        this.contentView = contentView;
        this.relayView = relayView;
        init();
    }

    private void init() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void setHeight(int height) {
        popupWindow.setHeight(height);
    }

    /**
     * Drops the window down below the anchor view.
     */
    public void show() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(relayView);
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
