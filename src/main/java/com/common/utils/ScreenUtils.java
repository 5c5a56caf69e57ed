/*
 * Sets a view's height to the status bar height, read from the system dimension resource, and
 * reports the screen density in dpi.
 */
package com.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Function: 状态栏高度、屏幕密度
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 将View的高度设为状态栏高度（沉浸式状态栏的占位View）
     */
    public static void setStatusBarHeight(Context context, View view) {
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet placed in a parent has no params, so new ones are made at full width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 屏幕密度dpi，例如 xxhdpi 为 480
     */
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Without that system resource the height falls back to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
