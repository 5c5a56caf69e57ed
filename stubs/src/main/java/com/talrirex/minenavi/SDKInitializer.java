// Stand-in for the closed SDK's SDKInitializer: keeps the server URLs and switches it is given and
// the app context. initialize() stands for the SDK's licence check against the vendor's server: it
// always refuses (onInitFailed, posted on the main looper); no key is made and nothing passes it.
package com.talrirex.minenavi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SDKInitializer {
    private static Context sContext;
    private static String sServerScheme, sServerHost, sRouteingUrl, sTruckUrl, sSearchUrl, sInverseUrl;
    private static String sRouteTmcUrl, sDataStoreUrl, sMonitorUrl, sApiKey;
    private static final Map<Integer, String> sExpandViewUrls = new HashMap<>();
    private static final Map<Integer, String> sStyleUrls = new HashMap<>();
    private static boolean sUseSimLocation = false;

    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(String errorMsg);
    }

    public static void initialize(Context context, final InitListener listener) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String msg = sApiKey == null || sApiKey.isEmpty()
                ? "鉴权失败：未设置授权Key"
                : "鉴权失败：授权服务不可用，Key未通过验证";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitFailed(msg);
            }
        });
    }

    /** The app context kept by initialize; before that, the running application. */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                sContext = (Context) app;
            } catch (Exception ignored) {
            }
        }
        return sContext;
    }

    /** SDK data folder in the app's files dir. */
    public static String getAppPath() {
        File dir = new File(getContext().getFilesDir(), "minenavi");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean isUseSimLocation() {
        return sUseSimLocation;
    }

    public static void setUseSimLocation(boolean use) {
        sUseSimLocation = use;
    }

    public static void setServerScheme(String scheme) {
        sServerScheme = scheme;
    }

    public static void setServerHost(String host) {
        sServerHost = host;
    }

    public static void setRouteingUrl(String url) {
        sRouteingUrl = url;
    }

    public static void setTruckUrl(String url) {
        sTruckUrl = url;
    }

    public static void setExpandViewUrl(int type, String url) {
        sExpandViewUrls.put(type, url);
    }

    public static void setSearchUrl(String url) {
        sSearchUrl = url;
    }

    public static void setInverseUrl(String url) {
        sInverseUrl = url;
    }

    public static void setRouteTmcUrl(String url) {
        sRouteTmcUrl = url;
    }

    public static void setDataStoreUrl(String url) {
        sDataStoreUrl = url;
    }

    public static void setStyleUrl(int type, String url) {
        sStyleUrls.put(type, url);
    }

    public static void setMonitorUrl(String url) {
        sMonitorUrl = url;
    }

    public static void setApiKey(String key) {
        sApiKey = key;
    }

    public static void outputLog(boolean output) {
        MineNaviConfig.DEBUG = output;
    }
}
