/*
 * Gives every fragment a common lifecycle on top of SupportFragment. onCreateView inflates the
 * data-binding layout and calls initBinding, and onViewCreated creates and attaches the presenter.
 * The data, listener and EventBus setup runs when the fragment is first visible, either in
 * onViewCreated or later in onHiddenChanged; after that, show and hide changes go to
 * showFragmentData and hideFragmentData. onDestroyView unregisters from EventBus, detaches the
 * presenter and clears the main-thread handler, after which queued messages no longer reach
 * dealMessage.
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

/**
 * Function: Fragment基类
 */
public abstract class BaseFragment<R extends ViewDataBinding, T extends BasePresenter> extends SupportFragment {
    /**
     * Created anew in each onCreateView, so it is valid from initBinding onward.
     */
    protected R mBinding;
    /**
     * Held from onAttach until onDetach; the dialog and toast helpers read it, so they need an
     * attached fragment.
     */
    protected Context mContext;
    protected Activity mActivity;
    protected T mPresenter;
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips messages once onDestroyView has set isDestroy.
            if (isDestroy) return;
            dealMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    /**
     * Becomes true the first time setup runs while visible; from then on, onHiddenChanged calls
     * the show and hide hooks instead of setup.
     */
    protected boolean isInit = false;
    protected long clickTime = 0;
    protected boolean isFirst = true;
    protected boolean isDestroy = false;
    protected long clickSpace = 500;

    private MProgressBarDialog mProgressBarDialog;//显示进度对话框

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are cleared so the fragment holds no host while detached; the helpers
        // that read mContext must not run then.
        mContext = null;
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);//创建DataBinding
        initBinding();//DataBinding初始化
        isDestroy = false;
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//渲染完成后生命在这执行

        //统一管理所有的Presenter
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // Attached with getContext() as context; the null check lets createPresenter return null
        // here, and setActivity is not called for fragments.
        if (mPresenter != null)
            mPresenter.attachView(this, getContext());

        //这里需特殊处理，不然会有两次加载数据操作
        if (!isHidden()) {
            // A fragment added while hidden skips setup here and gets it from onHiddenChanged on
            // first show, so initEventAndData is not run twice for the same view.
            isInit = true;
            initEventAndData();
            registerListener();
            //发送订阅
            if (isBindEventBus()) {
                EventBusUtils.register(this);
            }
        }
        isDestroy = false;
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first show of a fragment that was hidden at view creation runs the full setup
        // instead of showFragmentData; once isInit is true, every change goes to one of the two
        // hooks.
        if (!isInit && !hidden) {
            isInit = true;
            initEventAndData();
            registerListener();
            if (isBindEventBus()) {
                EventBusUtils.register(this);
            }
        } else if (!hidden) {
            showFragmentData();
        } else if (hidden) {
            hideFragmentData();
        }
    }

    /**
     * 对应onHiddenChanged(hidden=false)
     */
    protected abstract void showFragmentData();

    /**
     * 对应onHiddenChanged(hidden=true)
     */
    protected abstract void hideFragmentData();

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
        isDestroy = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same isBindEventBus check as registration, so its value must stay fixed for the
        // fragment's life.
        if (isBindEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (mPresenter != null) {
            // Detaching happens with the view, so a presenter still held in mPresenter is
            // re-attached on the next onViewCreated rather than recreated.
            mPresenter.detachView();
        }
        isDestroy = true;
        // This also cancels a pending progress-dialog dismissal posted by the helpers below.
        mHandler.removeCallbacksAndMessages(null);//清空当前所有消息
    }

    protected abstract int getLayoutId();

    //绑定DataBinding
    protected abstract void initBinding();

    protected abstract T createPresenter();

    /**
     * 初始化数据
     */
    protected abstract void initEventAndData();

    /**
     * 子类继承 重写该方法 true 表明注册EventBus  false表明不注册EventBus
     */
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * 接收事件：必须先在子类重写isBindEventBus设置为true时有效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        onMessage(message);
    }

    /**
     * 接收事件：必须先在子类重写isBindEventBus设置为true时有效
     */
    protected void onMessage(EventMessage message) {
    }

    /**
     * 注册监听
     */
    protected abstract void registerListener();

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        //去掉SupportFragment默认的进出场动画
        FragmentAnimator mFragmentAnimator = super.onCreateFragmentAnimator();
        // Setting both to 0 removes the enter and exit animations, while the pop animations keep
        // what super returned.
        mFragmentAnimator.setEnter(0);
        mFragmentAnimator.setExit(0);
        return mFragmentAnimator;
    }

    protected boolean isDoubleClick() {
        // Same rule as the activity: it returns false and records the time only when more than
        // clickSpace milliseconds have passed since the last accepted click.
        if (System.currentTimeMillis() - clickTime > clickSpace) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftInput(View mView) {
        // Relies on getContext(), so the fragment must be attached.
        InputMethodManager mInputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);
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

    /**
     * 横向进度条dialog
     */
    public void showProgressbarHorizontalDialog(int progress) {
        // Built lazily and shared with the circle helper; the style applies only when no dialog
        // exists yet.
        if (mProgressBarDialog == null)
            mProgressBarDialog = new MProgressBarDialog.Builder(mContext)
                    .setStyle(MProgressBarDialog.STYLE_HORIZONTAL)
                    .build();
        // At 100 it shows the finished label, then dismisses and releases the dialog after 1000 ms
        // on mHandler; onDestroyView cancels that step if it comes first.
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

    /**
     * 圆圈进度条dialog
     */
    public void showProgressbarCircleDialog(int progress) {
        // Same flow as the horizontal helper, with the circle style.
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
