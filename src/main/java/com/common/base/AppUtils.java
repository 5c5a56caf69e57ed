/*
 * Keeps one process-wide list of open activities so that exitApp can finish them all and then end
 * the process; it also reads the app's display label. Activities need to call addActivity when
 * created and removeActivity when closed, or exitApp will miss or retain them.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: Activity栈管理，应用信息
 */
public class AppUtils {

    public static final AppUtils instance = new AppUtils();

    private final List<Activity> mActivityList = new ArrayList<>();

    private AppUtils() {
    }

    /**
     * 添加Activity到集合
     */
    public void addActivity(Activity activity) {
        // Null and already-listed activities are skipped, so each activity appears at most once.
        if (activity != null && !mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * 从集合移除Activity
     */
    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 退出应用：关闭所有Activity后结束进程
     */
    public void exitApp() {
        // A copy is walked because finish() may lead to removeActivity while iterating.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
        // finish() only requests closing, and the process is killed straight after, so activities
        // may not complete their normal shutdown.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // A null label becomes an empty string rather than null.
        return label == null ? "" : label.toString();
    }
}
