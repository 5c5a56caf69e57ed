/*
 * Turns a drawable resource into a Bitmap: a bitmap resource gives its own bitmap, and any other
 * drawable is painted onto a new ARGB_8888 bitmap.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Function: Bitmap工具类
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 资源图片转Bitmap，非位图资源（shape、vector）按固有尺寸绘制
     */
    public static Bitmap drawableToBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // An unknown or unloadable resource yields null instead of a bitmap.
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // This bitmap is shared with the drawable, so callers should neither recycle nor
            // change it.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shapes and colors report an intrinsic size of -1; clamping to 1 keeps createBitmap from
        // failing on a non-positive size, so a color becomes a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
