/*
 * Starts activities from a context or from a fragment. start adds the new-task flag when the
 * context is not an activity; startActivityForResult stores its string extras under numbered keys,
 * so the target reads them back by position.
 */
package com.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Function: Activity跳转工具类
 */
public class ActivityUtils {

    /**
     * startActivityForResult所带字符串参数的key前缀：第i个参数的key为 EXTRA_PREFIX + i（"extra0"、"extra1"...）
     */
    public static final String EXTRA_PREFIX = "extra";

    private ActivityUtils() {
    }

    /**
     * 启动Activity
     */
    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A non-activity context has no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 从Fragment启动Activity并等待结果，结果回到该Fragment的onActivityResult
     *
     * @param extras 依次以 "extra0"、"extra1"... 为key放入Intent
     */
    public static void startActivityForResult(Fragment fragment, Class<?> cls, int requestCode, String... extras) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        Intent intent = new Intent(fragment.requireContext(), cls);
        if (extras != null) {
            for (int i = 0; i < extras.length; i++) {
                // For extras ("a", "b") the keys are extra0 and extra1; a null array adds no
                // extras.
                intent.putExtra(EXTRA_PREFIX + i, extras[i]);
            }
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
