// Stand-in for the closed map SDK's Route overlay: shows a planned RouteBase; keeps style, tag and title.
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.navi.RouteBase;

public class Route extends Overlay {
    private final RouteBase mRouteBase;
    int mColorType;
    String mStyleClass;
    boolean mHighlighted;
    int mTag;
    String mTitle;
    boolean mClickable;

    public Route(RouteBase routeBase) {
        mRouteBase = routeBase;
    }

    public void setZLevel(int zLevel) {
        mZLevel = zLevel;
    }

    public void selectStyleClass(String styleClass) {
        mStyleClass = styleClass;
    }

    /** World bounding box (x = lon * 1e5, y = lat * 1e5) of the route. */
    public Rect getBoundingBox() {
        return mRouteBase == null ? new Rect() : mRouteBase.getBoundingBox();
    }

    public void setColorType(int colorType) {
        mColorType = colorType;
    }

    public void enableHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public RouteBase getRouteBase() {
        return mRouteBase;
    }
}
