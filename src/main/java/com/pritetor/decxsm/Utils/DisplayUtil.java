package com.pritetor.decxsm.Utils;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DisplayUtil {

    /**
     * Converts dp to pixels for the screen density, rounded.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
