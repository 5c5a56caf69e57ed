// Stand-in for the closed SDK's RoutePOIItem: a POI found along a route.
package com.talrirex.minenavi.poiquery;

public class RoutePOIItem {
    private final String title;
    private final LatLonPoint point;

    RoutePOIItem(String title, LatLonPoint point) {
        this.title = title;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
