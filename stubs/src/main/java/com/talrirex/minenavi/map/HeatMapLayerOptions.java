// Stand-in for the closed map SDK's HeatMapLayerOptions: the points of a heat map layer.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HeatMapLayerOptions {
    final List<HeatMapItem> mItems = new ArrayList<>();

    public void addAll(List<HeatMapItem> items) {
        mItems.addAll(items);
    }

    public static class HeatMapItem {
        LatLng mLatLng;

        public void setLatLng(LatLng latLng) {
            mLatLng = latLng;
        }
    }
}
