// Small replacement for the vendored map-matching library (barefoot): a position on an edge.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.Geography;
import com.esri.core.geometry.Point;

public class RoadPoint {
    private static final Geography spatial = new Geography();
    private final Road edge;
    private final double fraction;
    private final Point geometry;
    private final double azimuth;

    /** fraction: 0 at the edge's start, 1 at its end, along the edge's geometry. */
    public RoadPoint(Road edge, double fraction) {
        this.edge = edge;
        this.fraction = fraction;
        double length = spatial.length(edge.geometry());
        this.geometry = spatial.interpolate(edge.geometry(), length, fraction);
        this.azimuth = spatial.azimuth(edge.geometry(), length, fraction);
    }

    public Road edge() {
        return edge;
    }

    public double fraction() {
        return fraction;
    }

    public Point geometry() {
        return geometry;
    }

    /** Heading of the edge at this point, degrees clockwise from north. */
    public double azimuth() {
        return azimuth;
    }
}
