// Stand-in for the closed map SDK's CompassOverlay: the compass ring drawn around the car (asset dir, size, position).
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

public class CompassOverlay extends Overlay {
    final String mAssetDir;
    final float mSize;
    float mScaleFactor = 1f;
    LatLng mPosition;

    public CompassOverlay(String assetDir, float size) {
        mAssetDir = assetDir;
        mSize = size;
    }

    public void setScaleFactor(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public void setPositionNds(NdsPoint position) {
        mPosition = Tools.ndsPointToLatLng(position);
    }
}
