/*
 * Decodes an image from the app's assets into a BitmapDrawable, returning null when the file
 * cannot be opened or decoded.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Function: 图片加载
 */
public class LoadPictureManager {

    private LoadPictureManager() {
    }

    /**
     * 从assets加载图片，失败返回null
     *
     * @param path assets下的路径，例如 "navicore/map3d/events/2.png"
     */
    public static Drawable loadImageFromAsserts(Context context, String path) {
        // try-with-resources closes the stream on both the success and the failure path.
        try (InputStream is = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // decodeStream returns null for data it cannot decode; passing the resources lets the
            // drawable take the screen density.
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
