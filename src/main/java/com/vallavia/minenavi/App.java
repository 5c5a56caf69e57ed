package com.vallavia.minenavi;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.common.utils.Utils;

import rxhttp.RxHttp;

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
        // InitSdkManager (SDK licence check and SDK URLs) runs in PermissionActivity; RxHttp gets the
        // V2X server here, since the device list is fetched as soon as the map is ready.
        RxHttp.init(getString(R.string.server_url));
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
