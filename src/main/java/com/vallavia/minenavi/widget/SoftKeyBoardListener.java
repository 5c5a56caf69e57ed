/*
 * Watches an activity's decor view on every global layout and compares the visible frame height
 * and the decor height with remembered values. It uses them to infer soft keyboard show or hide
 * events and orientation switches. Until both baseline heights are nonzero, each layout only
 * records them. Later layouts at an unchanged decor height report a show when the visible height
 * first drops below the baseline, and a hide when it climbs back exactly to the baseline. A
 * changed decor height resets the baseline and fires no callback.
 */
package com.vallavia.minenavi.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private static final String TAG = "SoftKeyBoardListener";
    private View rootView;//activity的根视图

    private int initWindowHeight;//首次布局完成后的rootView高度
    private int portraitWindowHeight;//竖屏状态时的rootView高度
    private int landscapeWindowHeight;//横屏状态时的rootView高度
    private int lastWindowHeight;//记录上次rootView高度

    private int initInputTop;//首次可见区域高度
    private int lastInputTop;//记录上次可见区域高度




    private OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener;

    int rootViewVisibleHeight;//纪录根视图的显示高度

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();
        //监听视图树中全局布局发生改变时
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                // The visible frame shrinks when part of the window is covered, such as by the
                // input method, while the decor height stays the same.
                int windowHeight = r.bottom - r.top;
                int decorViewHeight = rootView.getHeight();
                onLayoutChange(windowHeight,decorViewHeight);
            }
        });
    }


    private void onLayoutChange(int windowHeight, int decorViewHeight) {
        // The baseline is recorded here.
        if (initInputTop == 0 || initWindowHeight == 0) {
            initInputTop = windowHeight;
            lastInputTop = windowHeight;
            initWindowHeight = decorViewHeight;
            lastWindowHeight = decorViewHeight;
        }else if (decorViewHeight == lastWindowHeight) {
            //键盘弹出
            if (windowHeight < lastInputTop && lastInputTop == initInputTop) {
                Log.v(TAG, "输入法展示" + " RectHeight = " + windowHeight + " DecorViewHeight = " + decorViewHeight);
                if (mOnSoftKeyBoardChangeListener != null) {
                    mOnSoftKeyBoardChangeListener.keyBoardShow(initInputTop - windowHeight);
                }
            }
            //键盘收起
            else if (windowHeight > lastInputTop && windowHeight == initInputTop){
                Log.v(TAG, "输入法隐藏" + " RectHeight = " + windowHeight + " DecorViewHeight = " + decorViewHeight);
                if (mOnSoftKeyBoardChangeListener != null) {
                    mOnSoftKeyBoardChangeListener.keyBoardHide(0);
                }
            }
        }
        else if (decorViewHeight > lastWindowHeight) {
            //切换为竖屏
            Log.v(TAG, "切换为竖屏" + " windowHeight =  " + decorViewHeight + "  lastWindowHeight = " + lastWindowHeight);
            initInputTop = windowHeight;
            initWindowHeight = decorViewHeight;
            portraitWindowHeight = decorViewHeight;
        }
        else if (decorViewHeight < lastWindowHeight) {
            //切换为横屏
            Log.v(TAG, "切换为横屏" + " windowHeight =  " + decorViewHeight + "  lastWindowHeight = " + lastWindowHeight);
            initInputTop = windowHeight;
            initWindowHeight = decorViewHeight;
            landscapeWindowHeight = decorViewHeight;
        }

        // These are updated on every layout, so each comparison is made against the immediately
        // preceding one.
        lastInputTop = windowHeight;
        lastWindowHeight = decorViewHeight;
    }

    /**
     * 设置键盘状态变化监听
     *
     * @param listener listener
     */
    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        mOnSoftKeyBoardChangeListener = listener;
    }

    /**
     * 删除键盘状态变化监听
     */
    public void removeOnSoftKeyBoardChangeListener() {
        mOnSoftKeyBoardChangeListener = null;
    }

    /**
     * 软键盘状态变化监听接口
     */
    public interface OnSoftKeyBoardChangeListener {
        /**
         * 键盘显示
         *
         * @param height 键盘高度
         */
        void keyBoardShow(int height);

        /**
         * 键盘隐藏
         *
         * @param height 键盘高度
         */
        void keyBoardHide(int height);
    }
}
