/*
 * Returns the absolute root path of primary external storage when it is mounted, else an empty
 * string, so callers need to check before building paths.
 */
package com.common.utils;

import android.content.Context;
import android.os.Environment;

/**
 * Function: 通用工具类
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * 获取外部存储根目录，未挂载时返回空字符串
     */
    public static String getExternalStorePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }
}
