/*
 * Base presenter that keeps the attached view and context from attachView until detachView, and
 * records detachment in isDestroy so subclasses can check it before calling the view. detachView
 * nulls both references, so after detaching mView must be treated as absent. setActivity and
 * onResume are empty defaults for subclasses to override.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;

/**
 * Function: Presenter基类
 */
public abstract class RxPresenter<T> implements BasePresenter<T> {
    private static final String TAG = "RxPresenter";
    protected T mView;
    protected Context mContext;
    private boolean isRegister = false;
    protected boolean isDestroy = false;

    @Override
    public void attachView(T mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        this.isDestroy = false;
        registerEventBus();
    }

    @Override
    public void detachView() {
        this.isDestroy = true;
        this.mView = null;
        this.mContext = null;
        unRegisterEventBus();
    }

    private void registerEventBus() {
        if (!isRegister){
            isRegister = true;
        }
    }

    private void unRegisterEventBus() {
        if (isRegister){
            isRegister = false;
        }
    }

    @Override
    public void setActivity(Activity mActivity) {

    }

    @Override
    public void onResume() {

    }
}
