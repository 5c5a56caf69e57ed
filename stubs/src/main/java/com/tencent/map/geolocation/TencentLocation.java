// Stand-in for the Tencent location SDK's TencentLocation (the served jar fails verification on
// Java 17): one fix, made from an android.location.Location.
package com.tencent.map.geolocation;

import android.location.Location;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    private final Location mLocation;

    TencentLocation(Location location) {
        mLocation = location;
    }

    public double getLatitude() {
        return mLocation.getLatitude();
    }

    public double getLongitude() {
        return mLocation.getLongitude();
    }

    /** m/s. */
    public float getSpeed() {
        return mLocation.getSpeed();
    }

    public float getBearing() {
        return mLocation.getBearing();
    }

    /** Satellites used for the fix (the "satellites" extra), 0 when unknown. */
    public int getGPSRssi() {
        return mLocation.getExtras() != null ? mLocation.getExtras().getInt("satellites", 0) : 0;
    }
}
