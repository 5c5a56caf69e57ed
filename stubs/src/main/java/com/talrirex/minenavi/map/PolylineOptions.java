// Stand-in for the closed map SDK's PolylineOptions: builder for a Polyline (points, width, colours, dash type).
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public static final int DOTTEDLINE_TYPE_SQUARE = 1;

    final List<LatLng> points = new ArrayList<>();
    float width = 1f;
    int color;
    int outlineColor;
    int zLevel;
    int dottedLineType;

    public PolylineOptions addAll(List<LatLng> list) {
        points.addAll(list);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions outlineColor(int color) {
        this.outlineColor = color;
        return this;
    }

    public PolylineOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    public PolylineOptions setDottedLineType(int type) {
        this.dottedLineType = type;
        return this;
    }
}
