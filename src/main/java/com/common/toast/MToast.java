/*
 * Shows short toasts with a given context or with the global one from Utils; a null context makes
 * the call do nothing.
 */
package com.common.toast;

import android.content.Context;
import android.widget.Toast;

import com.common.utils.Utils;

/**
 * Function: Toast工具类
 */
public class MToast {

    private MToast() {
    }

    /**
     * 使用全局Context显示短Toast
     */
    public static void makeTextShort(String msg) {
        // The global context is null until Utils.init has run, and then no toast appears.
        makeTextShort(Utils.getContext(), msg);
    }

    public static void makeTextShort(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
