/*
 * Holds one shared PopupWindow that drops down below an anchor view and fills the rest of the
 * screen. init must run first; before it, setOnDismissListener, showAsDropDown and close do
 * nothing. Each init closes the current popup and replaces it, so later calls act on the newest
 * one.
 */
package com.common.manager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Function: PopupWindow管理类，弹窗显示在锚点View下方并铺满剩余屏幕
 */
public class PopupWindowManager {

    private static final PopupWindowManager INSTANCE = new PopupWindowManager();

    private PopupWindow mPopupWindow;

    private PopupWindowManager() {
    }

    public static PopupWindowManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化弹窗
     *
     * @param contentView  弹窗内容
     * @param anchorTop    锚点View的top
     * @param anchorHeight 锚点View的高度
     */
    public void init(View contentView, int anchorTop, int anchorHeight) {
        // The old popup is dismissed before its reference is dropped; otherwise it could stay on
        // screen with no way left to close it.
        close();
        int screenHeight = contentView.getResources().getDisplayMetrics().heightPixels;
        // The popup fills the screen below the anchor, e.g. 1920 - (100 + 120) = 1700 px high.
        int height = screenHeight - anchorTop - anchorHeight;
        // An anchor that reaches the screen bottom leaves zero or negative height, so the popup
        // then sizes to its content.
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Full width; focusable true lets the popup take key input such as back.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Before init there is no popup, so the listener is dropped.
        if (mPopupWindow != null) {
            mPopupWindow.setOnDismissListener(listener);
        }
    }

    /**
     * 显示在锚点View下方
     */
    public void showAsDropDown(View anchor) {
        // A second call while showing is ignored.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * 关闭弹窗
     */
    public void close() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
