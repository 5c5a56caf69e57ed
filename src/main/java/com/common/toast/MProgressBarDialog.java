/*
 * Builds a non-cancelable dialog with a progress bar and a line of text, either a horizontal bar
 * showing a 0-100 value or a spinning circle. Builder collects the context and style, and the
 * private constructor creates the views once. showProgress then updates value and text and shows
 * the dialog when hidden; dismiss hides it. The window and rounded background come from
 * MProgressDialog's shared helpers, so it matches the other dialogs.
 */
package com.common.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.utils.DensityUtil;

/**
 * Function: 进度条对话框，样式 0 横向进度条，1 圆圈
 */
public class MProgressBarDialog {

    /**
     * Any style other than STYLE_HORIZONTAL builds the circle.
     */
    public static final int STYLE_HORIZONTAL = 0;
    public static final int STYLE_CIRCLE = 1;

    private final Dialog mDialog;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    private MProgressBarDialog(Builder builder) {
        Context context = builder.context;
        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(MProgressDialog.roundBackground(context));

        if (builder.style == STYLE_HORIZONTAL) {
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // Max 100 makes progress read as percent, e.g. 45 fills 45 percent of the bar.
            mProgressBar.setMax(100);
            // Fixed 200dp width, e.g. 600px at density 3.0; the height wraps the bar.
            layout.addView(mProgressBar, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 200),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // The circle spins; the percentage is shown in the text below it.
            mProgressBar = new ProgressBar(context);
            layout.addView(mProgressBar);
        }
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setPadding(0, padding / 2, 0, 0);
        layout.addView(mTextView);

        mDialog = MProgressDialog.createDialog(context, layout);
        // Neither back nor an outside tap closes it; only dismiss does.
        mDialog.setCancelable(false);
    }

    /**
     * 显示进度
     *
     * @param progress 进度 0-100
     * @param msg      文字
     * @param animate  进度变化是否动画
     */
    public void showProgress(int progress, String msg, boolean animate) {
        // The circle is indeterminate, so its progress is not set and only the text changes.
        if (!mProgressBar.isIndeterminate()) {
            mProgressBar.setProgress(progress, animate);
        }
        mTextView.setText(msg);
        // Showing only when hidden lets repeated calls update the same open dialog.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // A hidden dialog is left alone, so extra dismiss calls do nothing.
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already removed together with its activity.
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to the horizontal bar when setStyle is not called.
         */
        private int style = STYLE_HORIZONTAL;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Each build creates a new, separate dialog with its own views.
         */
        public MProgressBarDialog build() {
            return new MProgressBarDialog(this);
        }
    }
}
