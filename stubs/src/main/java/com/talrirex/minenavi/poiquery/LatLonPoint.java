// Stand-in for the closed SDK's LatLonPoint: a WGS84 latitude/longitude used by the POI query API.
package com.talrirex.minenavi.poiquery;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
