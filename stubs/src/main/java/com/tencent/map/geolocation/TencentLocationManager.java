// Stand-in for the Tencent location SDK's TencentLocationManager (the served jar fails verification
// on Java 17): hands requests on to Android's LocationManager GPS provider, registered on the main
// looper, and turns each android.location.Location into a TencentLocation for the listener.
// Coordinates stay WGS84 (coordinate type 0, the only one the app asks for).
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager sInstance;
    private final Context mApp;
    private final LocationManager mLocationManager;
    private final Map<TencentLocationListener, LocationListener> mRequests = new HashMap<>();
    private int mCoordinateType;

    private TencentLocationManager(Context app) {
        mApp = app;
        mLocationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One per application (a later application in the same JVM, e.g. the next test, gets its own). */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new TencentLocationManager(app);
        }
        return sInstance;
    }

    public void setCoordinateType(int coordinateType) {
        mCoordinateType = coordinateType;
    }

    /** 0 when registered, 1 when the app lacks the location permission. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        LocationListener forward = location -> listener.onLocationChanged(new TencentLocation(location), TencentLocation.ERROR_OK, "OK");
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, forward, Looper.getMainLooper());
        } catch (SecurityException e) {
            return 1;
        }
        mRequests.put(listener, forward);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener forward = mRequests.remove(listener);
        if (forward != null) {
            mLocationManager.removeUpdates(forward);
        }
    }
}
