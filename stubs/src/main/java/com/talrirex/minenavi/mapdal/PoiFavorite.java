// Stand-in for the closed SDK's PoiFavorite: a named route point (start, waypoint or end) given to route planning.
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

public class PoiFavorite {
    /** Position as the SDK's Point (x = longitude * 1e5, y = latitude * 1e5). */
    public Point pos;
    public String name;

    public PoiFavorite(Point pos) {
        this(pos, "");
    }

    public PoiFavorite(Point pos, String name) {
        this.pos = new Point(pos);
        this.name = name;
    }
}
