/*
 * Serves as a base activity that inflates a data-binding layout, then runs the subclass hooks
 * getLayout, initEventAndData and registerListener in that order inside onCreate. It also wires
 * optional EventBus delivery, a connectivity receiver that shows a toast when the reported status
 * is not connected, a main-thread Handler whose messages go to dealMessage, and shared helpers for
 * toasts, progress dialogs and the status bar. The isDestroy flag is shared by the lifecycle
 * methods and the Handler: onDestroy sets it, and the Handler then drops messages. Registrations
 * made in onCreate are undone in onDestroy.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.eventBus.EventBusUtils;
import com.common.eventBus.EventMessage;
import com.common.networkstatus.NetBroadcastReceiver;
import com.common.toast.MProgressBarDialog;
import com.common.toast.MProgressDialog;
import com.common.toast.MStatusDialog;
import com.common.toast.MToast;
import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SimpleActivity<T extends ViewDataBinding>
        extends SupportActivity implements NetBroadcastReceiver.NetChangeListener {
    /**
     * Time in milliseconds of the last click that isDoubleClick let through; starting at 0 lets
     * the first click pass.
     */
    protected long clickTime = 0;
    protected Activity mContext;
    protected boolean isDestroy = false;
    protected long doubleBeTween = 500;
    protected T mBinding;

    static {
        // Runs once when the class is loaded, enabling vector drawables from resources before any
        // subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroy = false;
        mContext = this;
        // The binding is created before initEventAndData and registerListener run, so those hooks
        // can use mBinding and its views.
        mBinding = DataBindingUtil.setContentView(this, getLayout());
        registerNetwork();
        // Applies a status bar without dark font by default; a subclass can call either
        // setStatusBar overload from its hooks to replace it.
        setStatusBar(false);
        AppUtils.instance.addActivity(this);
        initEventAndData(savedInstanceState);
        registerListener();
        // isBindEventBus is read again in onDestroy, so it must return the same value for the
        // whole life of the activity for register and unregister to pair up.
        if (isBindEventBus()) {
            EventBusUtils.register(this);
        }
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    protected abstract void registerListener();

    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDestroy = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 是否双击
     *
     * @return 是否双击
     */
    protected boolean isDoubleClick() {
        // The window counts from the last accepted click, not the last attempt: with a click
        // accepted at t and doubleBeTween 500, a call at t+300 returns true and leaves clickTime
        // at t, while a call at t+501 returns false and moves clickTime to t+501.
        if ((System.currentTimeMillis() - clickTime) > doubleBeTween) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * 设置状态栏
     */
    public void setStatusBar(boolean isDark) {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(isDark).init();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBar(int color, boolean isDark) {
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(color).statusBarDarkFont(isDark).init();
    }

    /**
     * Bound to the main looper, so dealMessage runs on the UI thread whichever thread sent the
     * message.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages still queued after onDestroy are dropped; onResume clears the flag again.
            if (isDestroy) {
                return;
            }
            dealMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    protected void dealMessage(int what, int arg1, int arg2, Object obj) {

    }

    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Last status passed to onChangeListener; it starts at 0, which isNetConnect treats as
     * connected until a broadcast arrives.
     */
    private int netMobile;

    // 动态注册网络变化广播
    public void registerNetwork() {
        // Only registered on Android N and newer; on older versions netBroadcastReceiver stays
        // null and onDestroy skips unregistering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //实例化网络广播接口对象
            netBroadcastReceiver = new NetBroadcastReceiver();
            netBroadcastReceiver.setListener(this);
            //注册
            registerReceiver(netBroadcastReceiver, filter);
        }
    }

    // 网络状态变化
    @Override
    public void onChangeListener(int status) {
        this.netMobile = status;
        // Only statuses 0 and 1 count as connected; any other value shows a short toast on each
        // change.
        if (!isNetConnect()) {
            MToast.makeTextShort("网络异常，请检查网络");
        }
    }

    // 判断网络是否可用
    public boolean isNetConnect() {
        return netMobile == 1 || netMobile == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        onMessage(message);
    }

    protected void onMessage(EventMessage message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBindEventBus()) {
            //注销 EventBus
            EventBusUtils.unregister(this);
        }
        //注销网络变化广播
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        // Set before the queue is cleared, so anything handled after this is ignored; clearing the
        // queue also cancels a pending progress-dialog dismiss.
        isDestroy = true;
        //移除Handler
        mHandler.removeCallbacksAndMessages(null);
        //移除Activity
        AppUtils.instance.removeActivity(this);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View editText) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    //================================================================dialog
    /**
     * 显示Progress
     */
    public void showProgress() {
        MProgressDialog.showProgress(mContext, "加载中...");
    }

    /**
     * 关闭Progress
     */
    public void closeProgress() {
        MProgressDialog.dismissProgress();
    }

    /**
     * 显示普通toast
     *
     * @param message 显示信息
     */
    public void showToast(String message) {
        MToast.makeTextShort(mContext, message);
    }

    /**
     * 显示带icon 的弹窗
     *
     * @param title 显示信息
     * @param res   显示icon
     */
    public void showToast(String title, int res) {
        MStatusDialog mDialog = new MStatusDialog(this);
        mDialog.show(title, getResources().getDrawable(res));
    }

    private MProgressBarDialog mProgressBarDialog;

    /**
     * mProgressBarDialog is shared with showProgressbarCircleDialog, so whichever method builds it
     * first fixes its style until a call with 100 clears the field.
     */
    public void showProgressbarHorizontalDialog(int progress) {
        if (mProgressBarDialog == null) {
            mProgressBarDialog = new MProgressBarDialog.Builder(mContext)
                    .setStyle(MProgressBarDialog.STYLE_HORIZONTAL)
                    .build();
        }
        // progress is the current percentage, and 100 ends the run. It shows "完成", then dismisses
        // after 1000 ms and clears the field so the next call builds a fresh dialog.
        if (progress == 100) {
            mProgressBarDialog.showProgress(100, "完成", true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field may already be null when two calls with 100 each posted a dismiss:
                    // the first runnable clears it and the second does nothing.
                    if (mProgressBarDialog != null) {
                        mProgressBarDialog.dismiss();
                        mProgressBarDialog = null;
                    }
                }
            }, 1000);
        } else {
            // For example, progress 40 shows "当前进度为：40%".
            mProgressBarDialog.showProgress(progress, "当前进度为：" + progress + "%", true);
        }
    }

    public void showProgressbarCircleDialog(int progress) {
        if (mProgressBarDialog == null) {
            mProgressBarDialog = new MProgressBarDialog.Builder(mContext)
                    .setStyle(MProgressBarDialog.STYLE_CIRCLE)
                    .build();
        }
        if (progress == 100) {
            mProgressBarDialog.showProgress(100, "完成", true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBarDialog != null) {
                        mProgressBarDialog.dismiss();
                        mProgressBarDialog = null;
                    }
                }
            }, 1000);
        } else {
            mProgressBarDialog.showProgress(progress, "当前进度为：" + progress + "%", true);
        }
    }

    //================================================================dialog
}
