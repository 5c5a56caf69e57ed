// Stand-in for the vallavia station-location SDK's LocationClient: there is no station server to
// ask, so start() hands on to Android's LocationManager network provider (falling back to GPS when
// network fixes are not forbidden to fall back and the network provider is off), delivering fixes
// to the added listeners on the main looper at the option's scan interval.
package com.vallavia.android.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final LocationManager mLocationManager;
    private final CopyOnWriteArrayList<LocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mForbidNetLocBack;
    private boolean mStarted;

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setForbidNetLocBack(boolean forbid) {
        mForbidNetLocBack = forbid;
    }

    public void setOption(LocationClientOption option) {
        mOption = option;
    }

    public void addListener(LocationListener listener) {
        mListeners.addIfAbsent(listener);
        if (mStarted) {
            request(listener);
        }
    }

    public void removeListener(LocationListener listener) {
        mListeners.remove(listener);
        mLocationManager.removeUpdates(listener);
    }

    public void start() {
        mStarted = true;
        for (LocationListener listener : mListeners) {
            request(listener);
        }
    }

    public void stop() {
        mStarted = false;
        for (LocationListener listener : mListeners) {
            mLocationManager.removeUpdates(listener);
        }
    }

    private void request(LocationListener listener) {
        String provider = LocationManager.NETWORK_PROVIDER;
        if (!mLocationManager.isProviderEnabled(provider) && !mForbidNetLocBack) {
            provider = LocationManager.GPS_PROVIDER;
        }
        try {
            mLocationManager.requestLocationUpdates(provider, mOption.scanSpanNetWork, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException ignored) {
        }
    }
}
