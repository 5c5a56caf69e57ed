/*
 * Holds shared constants: one string and two int codes grouped under permission results.
 */
package com.common.base;

/**
 * Function: CommonConstantsUtil
 */
public class CommonConstantsUtil {
    public final static String OBJECT = "object";

    //-----获取权限----
    public static final int PERMISSION_RESULT = 10000;
    public static final int PERMISSION_REJECT = 10001;
}
