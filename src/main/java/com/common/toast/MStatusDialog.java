/*
 * Shows a dialog with an icon and a line of text, then closes it after two seconds. Each show
 * builds a new dialog with MProgressDialog's helpers and posts a delayed dismiss to a main-thread
 * handler.
 */
package com.common.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.DensityUtil;

/**
 * Function: 带图标的状态提示框，显示后自动关闭
 */
public class MStatusDialog {

    /**
     * Display time in milliseconds.
     */
    private static final long SHOW_TIME = 2000;

    private final Context mContext;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * called show.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog;

    public MStatusDialog(Context context) {
        this.mContext = context;
    }

    /**
     * 显示提示
     *
     * @param msg  文字
     * @param icon 图标
     */
    public void show(String msg, Drawable icon) {
        int padding = DensityUtil.dip2px(mContext, 16);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(MProgressDialog.roundBackground(mContext));

        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(icon);
        layout.addView(imageView);
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.WHITE);
        textView.setText(msg);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        // mDialog keeps only the newest dialog, and the delayed dismiss acts on that reference.
        mDialog = MProgressDialog.createDialog(mContext, layout);
        mDialog.show();
        // The handler holds this object until the callback runs.
        mHandler.postDelayed(this::dismiss, SHOW_TIME);
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already removed together with its activity.
            }
        }
        // Cleared even if the dialog was not showing, so the reference is dropped.
        mDialog = null;
    }
}
