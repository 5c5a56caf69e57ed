/*
 * Holds the Throwable of one failed request, fixed at construction, for error callbacks to read.
 */
package com.vallavia.http;

/**
 * 请求错误信息，包装请求过程中抛出的异常
 */
public class ErrorInfo {

    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
