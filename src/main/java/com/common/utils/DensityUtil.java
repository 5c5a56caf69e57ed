/*
 * Converts dp to px using the display density and reports the screen width and height in pixels.
 */
package com.common.utils;

import android.content.Context;

/**
 * Function: 尺寸转换、屏幕宽高
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp转px，例如 density 3.0 时 20dp 为 60px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 15dp at
        // density 1.5 is 22.5, giving 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp转px，使用全局Context
     */
    public static int dip2px(float dpValue) {
        // Needs Utils.init to have run, since the global context is null before that.
        return dip2px(Utils.getContext(), dpValue);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
