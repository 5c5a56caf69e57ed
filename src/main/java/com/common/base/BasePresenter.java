/*
 * Contract the base screens use to attach and detach a presenter and to pass on onResume and the
 * activity.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;

/**
 * Function: Presenter基类
 */
public interface BasePresenter<T> {

    void attachView(T mView, Context mContext);

    void detachView();

    void onResume();

    void setActivity(Activity mActivity);

}
