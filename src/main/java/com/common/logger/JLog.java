/*
 * Static helpers over android.util.Log: s writes at info level and e at error level, under the
 * fixed tag unless a tag is passed.
 */
package com.common.logger;

import android.util.Log;

/**
 * Function: 日志工具类
 */
public class JLog {

    private static final String TAG = "JLog";

    private JLog() {
    }

    /**
     * 普通信息
     */
    public static void s(String msg) {
        // String.valueOf writes a null message as the text null.
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * 错误信息
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
