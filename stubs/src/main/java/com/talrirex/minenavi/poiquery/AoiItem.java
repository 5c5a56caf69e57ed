// Stand-in for the closed SDK's AoiItem: the outline (area of interest) of a POI.
package com.talrirex.minenavi.poiquery;

import java.util.List;

public class AoiItem {
    private final List<LatLonPoint> points;

    public AoiItem(List<LatLonPoint> points) {
        this.points = points;
    }

    public List<LatLonPoint> getPoints() {
        return points;
    }
}
