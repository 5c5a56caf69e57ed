/*
 * Adapts a handler that takes ErrorInfo into RxJava's Throwable Consumer: accept wraps each
 * throwable and then calls onError.
 */
package com.vallavia.http;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 请求错误回调：作为RxJava的onError使用，把异常包装成ErrorInfo
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
