// Stand-in for the closed map SDK's DestinationLabel: the label at a route's destination; keeps route and text settings.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.navi.RouteBase;

public class DestinationLabel {
    final MineMap mMap;
    RouteBase mRouteBase;
    int mArrivalTextSize;
    int mPlaceNameTextSize;
    float mArrivalLineHeight;
    float mPlaceNameLineHeight;
    boolean mShowArrivalTime;

    public DestinationLabel(MineMap map) {
        mMap = map;
    }

    public void setRouteBase(RouteBase routeBase) {
        mRouteBase = routeBase;
    }

    public void setArrivalTextSize(int size) {
        mArrivalTextSize = size;
    }

    public void setPlaceNameTextSize(int size) {
        mPlaceNameTextSize = size;
    }

    public void setArrivalLineHeight(float height) {
        mArrivalLineHeight = height;
    }

    public void setPlaceNameLineHeight(float height) {
        mPlaceNameLineHeight = height;
    }

    public void setShowArrivalTime(boolean show) {
        mShowArrivalTime = show;
    }
}
