// Stand-in for the closed map SDK's Polyline overlay: keeps its points (as LatLng), width, colour, style and z-level.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {
    protected long mHandle;
    protected boolean mCreated;
    final List<LatLng> mPoints = new ArrayList<>();
    int mStrokeStyle;
    float mWidth = 1f;
    int mColor;

    public Polyline(NdsPoint[] points, boolean isGeodetic) {
        for (NdsPoint p : points) {
            mPoints.add(Tools.ndsPointToLatLng(p));
        }
        mCreated = true;
    }

    protected Polyline(long handle) {
        mHandle = handle;
    }

    Polyline(PolylineOptions options) {
        mPoints.addAll(options.points);
        mWidth = options.width;
        mColor = options.color;
        mZLevel = options.zLevel;
        mStrokeStyle = options.dottedLineType;
        mCreated = true;
    }

    public void setStrokeStyle(int style) {
        mStrokeStyle = style;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public void setZLevel(int zLevel) {
        mZLevel = zLevel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public void release() {
        super.release();
        mPoints.clear();
    }
}
