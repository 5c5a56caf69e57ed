// Small replacement for the vendored map-matching library (barefoot): one position sample to match.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher;

import com.esri.core.geometry.Point;

public class MatcherSample {
    private final long time;
    private final Point point;
    private final double azimuth;

    /** time in ms; point x = longitude, y = latitude; azimuth in degrees (NaN: unknown). The id is not needed. */
    public MatcherSample(String id, long time, Point point, double azimuth) {
        this.time = time;
        this.point = point;
        this.azimuth = azimuth;
    }

    public long time() {
        return time;
    }

    public Point point() {
        return point;
    }

    public double azimuth() {
        return azimuth;
    }
}
