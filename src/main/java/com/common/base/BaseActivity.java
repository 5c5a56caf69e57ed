/*
 * Gives every screen activity a common lifecycle. onCreate inflates the data-binding layout,
 * registers a network receiver on API 24 and up, and sets the immersive status bar. It then adds
 * the activity to AppUtils' list, creates and attaches the presenter, calls the subclass hooks
 * initEventAndData and registerListener, and optionally registers for EventBus. onDestroy undoes
 * these steps and clears the main-thread handler, whose messages reach dealMessage only while the
 * activity is alive. Subclasses supply the layout, presenter and hooks, and can use helpers for
 * toasts, a loading dialog and a shared progress-bar dialog.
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

/**
 * Function: Activity基类
 */
public abstract class BaseActivity<M extends ViewDataBinding, T extends BasePresenter> extends SupportActivity implements NetBroadcastReceiver.NetChangeListener {

    /**
     * Set in onCreate before initEventAndData and registerListener run, so subclasses can reach
     * their views in those hooks.
     */
    protected M mBinding;//View绑定对象

    protected T mPresenter;//Presenter实例

    protected Activity mContext;

    //消息传递Handler
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages delivered after onDestroy has set isDestroy are dropped, so dealMessage
            // never runs on a destroyed activity; onDestroy also removes any still queued.
            if (BaseActivity.this.isDestroy) return;
            dealMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    /**
     * True only after finish() was called on this instance; onDestroy reads it to decide whether
     * to drop the presenter reference.
     */
    private boolean mInitActiveFinish = false;

    /**
     * Time of the last click accepted by isDoubleClick, in epoch milliseconds; the starting value
     * 0 lets the first click through.
     */
    protected long clickTime = 0;
    protected boolean isDestroy = false;
    /**
     * Window in milliseconds within which isDoubleClick reports a repeat; subclasses may change
     * it.
     */
    protected long clickSpace = 500;

    /**
     * Shared by both progress-bar helpers, so whichever style builds it first is reused until it
     * is released at 100.
     */
    private MProgressBarDialog mProgressBarDialog;//显示进度对话框

    static {
        // Runs once when the class loads, letting AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //DataBindingUtil.setContentView内部还是会调用setContentView,所以不用setContentView
        this.isDestroy = false;
        mContext = this;
        // The binding exists before the subclass hooks below run, so they can use it.
        mBinding = DataBindingUtil.setContentView(this, getLayout());//创建DataBinding

        this.registerNetwork();
        this.setStatusBar(false);//沉浸式
        //统一管理所有的Activity到List集合里
        AppUtils.instance.addActivity(this);

        // A presenter already assigned, for example by a subclass field initializer, is kept.
        // Otherwise createPresenter must return non-null, because the result is used right after.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        mPresenter.setActivity(this);
        // The activity is passed as both view and context before initEventAndData, so data loading
        // started there can go through an attached presenter.
        mPresenter.attachView(this, this);

        mInitActiveFinish = false;

        initEventAndData(savedInstanceState);
        registerListener();

        //发送订阅
        if (isBindEventBus()) {
            // Registration depends on isBindEventBus, and onDestroy unregisters on the same check,
            // so the method should return one fixed value for the activity's whole life.
            EventBusUtils.register(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Marks a deliberate close so onDestroy releases the presenter; a destroy without a prior
        // finish() leaves mPresenter set after detachView.
        mInitActiveFinish = true;
    }

    protected abstract int getLayout();

    protected abstract T createPresenter();//初始化Presenter

    /**
     * 初始化数据
     */
    protected abstract void initEventAndData(Bundle savedInstanceState);

    /**
     * 接收事件：必须先在子类重写isBindEventBus设置为true时有效
     */
    protected void onMessage(EventMessage message) {
    }

    /**
     * 接收事件：必须先在子类重写isBindEventBus设置为true时有效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // EventBus calls this on the main thread for each EventMessage while the activity is
        // registered; it forwards to the overridable onMessage.
        onMessage(message);
    }

    /**
     * 子类继承 重写该方法 true 表明注册EventBus  false表明不注册EventBus
     */
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * 注册监听
     */
    protected abstract void registerListener();

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected boolean isDoubleClick() {
        // Worked example with clickSpace 500 and clickTime 0: a click at 10000 ms passes and
        // records 10000. One at 10300 is within 500, so it returns true without moving clickTime.
        // A gap of exactly 500 also counts as a repeat.
        if (System.currentTimeMillis() - clickTime > clickSpace) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }


    public void setStatusBar(boolean mStatusBarDark) {
        // keyboardEnable lets the immersive layout adjust when the soft keyboard appears; the flag
        // picks dark or light status-bar text.
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(mStatusBarDark).init();
    }

    public void setStatusBar(int mStatusBarColor, boolean mStatusBarDark) {
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(mStatusBarColor).statusBarDarkFont(mStatusBarDark).init();
    }

    /**
     * Last network type reported by the receiver; it starts at 0, which isNetConnect treats as
     * connected.
     */
    private int netMobile;

    public void registerNetwork() {
        // The connectivity receiver is registered only from API 24 up; below that, this class
        // never calls onChangeListener and netMobile stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            netBroadcastReceiver.setListener(this);
            registerReceiver(netBroadcastReceiver, mFilter);
        }
    }

    private NetBroadcastReceiver netBroadcastReceiver;

    @Override
    public void onChangeListener(int netMobile) {
        // The type is stored first so isNetConnect reads the new value; a toast appears only for
        // values other than 0 and 1.
        this.netMobile = netMobile;
        if (!isNetConnect()) {
            MToast.makeTextShort("网络异常，请检查网络");
        }

    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetConnect() {
        // Only 0 and 1 count as connected; any other value returns false.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //如果要取消注册(解除订阅)
        if (isBindEventBus()) {
            EventBusUtils.unregister(this);
        }
        //注销网络变化广播
        if (netBroadcastReceiver != null) {
            // The null check covers API levels below 24, where no receiver was registered; nulling
            // the field prevents a second unregister.
            unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            // The presenter is detached every time, but the reference is dropped only when
            // finish() was called first.
            if (mInitActiveFinish) {
                mPresenter = null;
            }
        }
        isDestroy = true;
        // Removes pending messages and runnables, including a delayed progress-dialog dismissal,
        // so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);//清空当前所有消息
        // Pairs with the add in onCreate so AppUtils' list stays in step with live activities.
        AppUtils.instance.removeActivity(this);
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftInput(View mView) {
        // The view's window token identifies which window's keyboard to close; flag 0 adds no
        // extra conditions.
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);
    }

    /**
     * 消息传递
     *
     * @param what
     * @param arg1
     * @param arg2
     * @param obj
     */
    protected void dealMessage(int what, int arg1, int arg2, Object obj) {

    }

    /**
     * 显示加载对话框
     */
    public void showProgress() {
        MProgressDialog.showProgress(mContext, "加载中...");
    }

    /**
     * 关闭对话框
     */
    public void closeProgress() {
        MProgressDialog.dismissProgress();
    }

    /**
     * 对话框显示
     *
     * @param msg 文字
     */
    public void showToast(String msg) {
        MToast.makeTextShort(mContext, msg);
    }

    public void showToast(String msg, int rsgId) {
        // Each call creates a new status dialog showing the text with the drawable resource rsgId
        // as its icon.
        MStatusDialog mLoadingDialog = new MStatusDialog(this);
        mLoadingDialog.show(msg, this.getResources().getDrawable(rsgId));
    }

    /**
     * 横向进度条dialog
     */
    public void showProgressbarHorizontalDialog(int progress) {
        // Built lazily on the first call, after which calls only update progress; the style given
        // here is ignored while a dialog built by the circle helper still exists.
        if (mProgressBarDialog == null)
            mProgressBarDialog = new MProgressBarDialog.Builder(mContext)
                    .setStyle(MProgressBarDialog.STYLE_HORIZONTAL)
                    .build();
        // At exactly 100 the dialog shows a finished label and is dismissed and released one
        // second later on mHandler, so the next call builds a new one; values above 100 take the
        // else branch.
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
            // For example, progress 40 shows the text 当前进度为：40%.
            mProgressBarDialog.showProgress(progress, "当前进度为：" + progress + "%", true);
        }
    }

    /**
     * 圆圈进度条dialog
     */
    public void showProgressbarCircleDialog(int progress) {
        // Same flow as the horizontal helper, including the shared dialog and the delayed release
        // at 100, but with the circle style.
        if (mProgressBarDialog == null)
            mProgressBarDialog = new MProgressBarDialog.Builder(mContext)
                    .setStyle(MProgressBarDialog.STYLE_CIRCLE)
                    .build();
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
}
