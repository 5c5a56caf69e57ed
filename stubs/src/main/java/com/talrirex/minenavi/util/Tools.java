// Stand-in for the closed map SDK's Tools: conversions between the SDK's world Point (x = longitude * 1e5,
// y = latitude * 1e5), LatLng, LatLonPoint and NdsPoint (2^32 units per 360 degrees).
package com.talrirex.minenavi.util;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.poiquery.LatLonPoint;

public class Tools {
    private static final double DEGREES_PER_NDS = 360.0 / 4294967296.0;

    public static Point latLngToPoint(LatLng latLng) {
        return latLngToPoint(latLng.latitude, latLng.longitude);
    }

    public static Point latLngToPoint(double lat, double lon) {
        return new Point((int) Math.round(lon * 1e5), (int) Math.round(lat * 1e5));
    }

    public static Point latLonPointToPoint(LatLonPoint point) {
        return latLngToPoint(point.getLatitude(), point.getLongitude());
    }

    public static LatLng pointToLatLng(Point point) {
        return new LatLng(point.y / 1e5, point.x / 1e5);
    }

    public static LatLonPoint pointToLatLonPoint(Point point) {
        return new LatLonPoint(point.y / 1e5, point.x / 1e5);
    }

    public static LatLng ndsPointToLatLng(NdsPoint point) {
        return new LatLng(point.y * DEGREES_PER_NDS, point.x * DEGREES_PER_NDS);
    }
}
