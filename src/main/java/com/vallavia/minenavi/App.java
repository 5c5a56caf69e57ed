package com.vallavia.minenavi;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.common.utils.Utils;

/**
 * Application of the navigation app: keeps the instance and initialises the global utilities.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before anything reads Utils.getContext() (GreenDaoContext, MToast, DensityUtil).
        Utils.init(this);

        // ==================== SDK / 服务器初始化 ====================
        // Added later by the SDK/server hookup: InitSdkManager (SDK licence check and server URLs)
        // and RxHttp configuration belong here.
        // ============================================================
    }

    /**
     * 应用Context
     */
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * 版本名，例如 "1.0.0"
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
