/*
 * Manages one static loading dialog. showProgress closes any current dialog, then builds a spinner
 * with text on a rounded dark background and shows it. dismissProgress closes and forgets it. The
 * package helpers createDialog and roundBackground are reused by MProgressBarDialog and
 * MStatusDialog, so all three dialogs look alike.
 */
package com.common.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.utils.DensityUtil;

/**
 * Function: 全局唯一的加载中对话框（转圈 + 文字）
 */
public class MProgressDialog {

    /**
     * Only the latest dialog is held; dismissProgress clears it so later calls do not touch a
     * closed dialog.
     */
    private static Dialog sDialog;

    private MProgressDialog() {
    }

    /**
     * 显示加载对话框，已有的对话框先关闭
     */
    public static void showProgress(Context context, String msg) {
        // Dismissing first keeps at most one loading dialog open; it runs even for a null context,
        // so showProgress(null, ...) just closes the current one.
        dismissProgress();
        if (context == null) {
            return;
        }
        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(roundBackground(context));

        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(msg);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        sDialog = createDialog(context, layout);
        // Outside taps do not close it, but back still can, since the dialog stays cancelable.
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissProgress() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                try {
                    sDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window was already removed together with its activity.
                }
            }
            // Reset even when not showing, so the dialog is never reused.
            sDialog = null;
        }
    }

    /**
     * 无标题、透明窗口背景的Dialog，toast包内共用
     */
    static Dialog createDialog(Context context, android.view.View content) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background hides the default dialog frame, so only the rounded
            // drawable shows.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * 半透明黑色圆角背景
     */
    static GradientDrawable roundBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // Black at about 80 percent opacity.
        drawable.setColor(0xCC000000);
        // Radius is 8dp, e.g. 24px at density 3.0.
        drawable.setCornerRadius(DensityUtil.dip2px(context, 8));
        return drawable;
    }
}
