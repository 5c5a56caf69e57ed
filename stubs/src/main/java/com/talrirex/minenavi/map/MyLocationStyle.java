// Stand-in for the closed map SDK's MyLocationStyle: the my-position icon overlay (icon, position, angle, anchor, scale).
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.util.Tools;

public class MyLocationStyle extends Overlay {
    final String mIconPath;
    final boolean mFromAsset;
    int mType;
    float mScaleFactor = 1f;
    float mAnchorX = 0.5f;
    float mAnchorY = 0.5f;
    float mAngle;
    LatLng mPosition;

    public MyLocationStyle(String iconAssetPath, boolean fromAsset) {
        mIconPath = iconAssetPath;
        mFromAsset = fromAsset;
    }

    public void myLocationType(int type) {
        mType = type;
    }

    public void scaleFactor(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public void anchor(float x, float y) {
        mAnchorX = x;
        mAnchorY = y;
    }

    public void setPosition(Point worldPoint) {
        mPosition = Tools.pointToLatLng(worldPoint);
    }

    public void setPositionNds(LatLng position) {
        mPosition = position;
    }

    public void orientAngle(float angle) {
        mAngle = angle;
    }
}
