/*
 * Serves as a base fragment that inflates a data-binding layout in onCreateView and defers the
 * setup hooks initEventAndData and registerListener, plus optional EventBus registration, until
 * the fragment is first visible, either in onViewCreated or in onHiddenChanged. After that,
 * showing and hiding call showFragmentData and hideFragmentData. A main-thread Handler forwards
 * messages to dealMessage until onDestroyView sets isDestroy. It also offers a click throttle,
 * disabled enter and exit animations, and the same toast and progress helpers as the activity
 * base.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.eventBus.EventBusUtils;
import com.common.eventBus.EventMessage;
import com.common.toast.MProgressBarDialog;
import com.common.toast.MProgressDialog;
import com.common.toast.MToast;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SimpleFragment<T extends ViewDataBinding> extends SupportFragment {
    protected Activity mActivity;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached; the toast
     * and dialog helpers read it.
     */
    protected Context mContext;
    protected long clickTime = 0;
    protected boolean isDestroy = false;
    protected long clickSpace = 500L;
    /**
     * Tells onHiddenChanged whether setup already ran in onViewCreated or an earlier show, so
     * visibility changes after that only refresh.
     */
    private boolean isInit = false;
    protected T mBinding;

    static {
        // Runs once on class load, enabling vector drawables from resources before any layout is
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // initBinding runs before onViewCreated, so binding setup always precedes
        // initEventAndData.
        initBinding();
        isDestroy = false;
        return mBinding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initBinding();

    protected abstract void initEventAndData();

    protected abstract void registerListener();

    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An initially hidden fragment skips setup here. isInit stays false, and onHiddenChanged
        // runs setup the first time the fragment becomes visible.
        if (!isHidden()) {
            // Marked before the hooks run so onHiddenChanged treats later visibility changes as
            // refreshes.
            isInit = true;
            initEventAndData();
            registerListener();
            if (isBindEventBus()) {
                //注册
                EventBusUtils.register(this);
            }
        }
        isDestroy = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //全部页面第一次没加载过，显示其他页面的时候加载
        if (!isInit && !hidden) {
            isInit = true;
            initEventAndData();
            registerListener();
            if (isBindEventBus()) {
                EventBusUtils.register(this);
            }
        } else {
            //刷新数据
            if (!hidden) {
                showFragmentData();
            }
            //执行切换的时候需要执行的事情，如停止刷新
            else if (hidden) {
                // This also runs when a fragment that was never set up gets hidden, so
                // hideFragmentData must not depend on initEventAndData having run.
                hideFragmentData();
            }
        }
    }

    protected abstract void showFragmentData();

    protected abstract void hideFragmentData();

    @Override
    public void onResume() {
        super.onResume();
        isDestroy = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isBindEventBus()) {
            //注销
            EventBusUtils.unregister(this);
        }
        //设置 Fragment销毁标记为true
        isDestroy = true;
        // Clears queued messages and any delayed progress-dialog dismiss along with the view;
        // isDestroy is set first so nothing reaches dealMessage.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        onMessage(message);
    }

    protected void onMessage(EventMessage message) {

    }

    /**
     * 全局点击过滤器，防二次点击
     *
     * @return true 重复点击 false 可以点击
     */
    protected boolean isDoubleClick() {
        // With a click accepted at t and clickSpace 500, a call at t+500 is still a repeat because
        // the test is strictly greater, and t+501 is accepted.
        if ((System.currentTimeMillis() - clickTime) > clickSpace) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    // 关闭Fragment切换动画
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Zero means no animation resource for enter and exit; the pop animations keep what the
        // superclass returned.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

    //================================================================dialog

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View editText) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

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

    private MProgressBarDialog mProgressBarDialog;

    /**
     * Shares mProgressBarDialog with the circle variant, so an existing dialog keeps its first
     * style until a call with 100 clears it 1000 ms later.
     */
    public void showProgressbarHorizontalDialog(int progress) {
        if (mProgressBarDialog == null) {
            mProgressBarDialog = new MProgressBarDialog.Builder(mContext)
                    .setStyle(MProgressBarDialog.STYLE_HORIZONTAL)
                    .build();
        }
        if (progress == 100) {
            mProgressBarDialog.showProgress(100, "完成", true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The null check covers two calls with 100 posting two dismisses; only the
                    // first finds a dialog to close.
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

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Drops messages once onDestroyView has set isDestroy; onCreateView, onViewCreated and
            // onResume set it back to false when a view exists again.
            if (isDestroy) {
                return;
            }
            dealMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    protected void dealMessage(int what, int arg1, int arg2, Object obj) {

    }
}
