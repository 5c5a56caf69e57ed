// Stand-in for the closed SDK's NdsPoint: a point in NDS units (2^32 units per 360 degrees),
// converted from/to the SDK's Point (x = longitude * 1e5, y = latitude * 1e5).
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

public class NdsPoint {
    private static final double NDS_PER_DEGREE = 4294967296.0 / 360.0;

    public int x;
    public int y;

    public NdsPoint(Point p) {
        x = (int) Math.round(p.x / 1e5 * NDS_PER_DEGREE);
        y = (int) Math.round(p.y / 1e5 * NDS_PER_DEGREE);
    }

    public Point toPoint() {
        return new Point((int) Math.round(x / NDS_PER_DEGREE * 1e5), (int) Math.round(y / NDS_PER_DEGREE * 1e5));
    }
}
