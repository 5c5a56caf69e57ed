/*
 * Lazily created singleton that starts the map SDK and points all its service endpoints at one
 * server. initSDK registers a listener whose success and failure callbacks are both empty.
 * initData splits the server URL into scheme and host and builds every SDK endpoint from it. This
 * class does not enforce any call order between the two methods.
 */
package com.vallavia.minenavi.manager;

import android.content.Context;

import com.talrirex.minenavi.SDKInitializer;

public class InitSdkManager {

    /**
     * The holder class loads on the first getInstance call, and JVM class initialization creates
     * the instance exactly once, even across threads.
     */
    private static class SingletonHolder {
        public static final InitSdkManager instance = new InitSdkManager();
    }

    private InitSdkManager() {
    }

    public static InitSdkManager getInstance() {
        return SingletonHolder.instance;
    }


    public void initSDK(Context context) {
        SDKInitializer.initialize(context, new SDKInitializer.InitListener() {
            @Override
            public void onInitSuccess() {
                // 鉴权通过后的回调

            }

            @Override
            public void onInitFailed(String errorMsg) {
                // 鉴权未通过的回调
            }
        });
    }

    public void initData(String url, String key) {

        // The scheme is the text before the first colon, and the host skips the three characters
        // "://". A URL with no colon makes indexOf return -1, and substring then throws.
        String scheme = url.substring(0, url.indexOf(":"));
        String host = url.substring(url.indexOf(":") + 3);
        /**
         * 设置服务器地址
         */
        SDKInitializer.setServerScheme(scheme);
        // Only the host setter gets a path suffix appended to the bare host; every other endpoint
        // starts from the full url.
        SDKInitializer.setServerHost(host + "/service/lbs");
        SDKInitializer.setRouteingUrl(url + "/service/lbs/route/nc/v1/routing");
        SDKInitializer.setTruckUrl(url + "/service/lbs/nc/v1/truck/routing");
        SDKInitializer.setExpandViewUrl(1, url + "/service/lbs/nc/v1/jv/roadnet");
        SDKInitializer.setSearchUrl(url + "/service/lbs/");
        SDKInitializer.setInverseUrl(url + "/service/lbs/");
        SDKInitializer.setRouteTmcUrl(url + "/service/lbs/nc/v1/nav2tmc");
        SDKInitializer.setDataStoreUrl(url + "/service/lbs/nc/v1/datastore/006000000/");
        SDKInitializer.setStyleUrl(0, url + "/service/lbs/nc/v1/tile/v2");
        SDKInitializer.setMonitorUrl(url + "/platform");

        SDKInitializer.setApiKey(key);
        // SDK logging is switched on unconditionally here; Config.DEBUG is not consulted.
        SDKInitializer.outputLog(true);
    }

}
