/*
 * Classifies the current connection as none, mobile or other whenever a broadcast arrives and
 * passes the code to one listener. The receiver does not register itself; the caller registers it
 * for the wanted broadcast and sets the listener.
 */
package com.common.networkstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Function: 网络变化广播，回调网络状态：-1 无网络，0 移动网络，1 WIFI
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;

    /**
     * Only one listener; a later setListener replaces it, and null stops the callbacks.
     */
    private NetChangeListener listener;

    public void setListener(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the network is not queried at all.
        if (listener != null) {
            listener.onChangeListener(getNetWorkState(context));
        }
    }

    private static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Other connected types (ethernet, VPN) are reported like WIFI, i.e. as connected.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }

    /**
     * 网络状态变化回调
     */
    public interface NetChangeListener {
        /**
         * status is -1, 0 or 1, matching the constants above.
         */
        void onChangeListener(int status);
    }
}
