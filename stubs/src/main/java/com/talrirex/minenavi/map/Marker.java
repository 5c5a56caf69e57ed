// Stand-in for the closed map SDK's Marker: one icon on the map (made by MineMap.addMarker); keeps position and visibility.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

public class Marker {
    private final MineMap mMap;
    final MarkerOptions mOptions;
    LatLng mPosition;
    boolean mVisible = true;
    boolean mAutoScale;

    Marker(MineMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
        mPosition = options.position;
    }

    public void enableAutoScale(boolean enable) {
        mAutoScale = enable;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mMap.redraw();
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mMap.redraw();
    }
}
