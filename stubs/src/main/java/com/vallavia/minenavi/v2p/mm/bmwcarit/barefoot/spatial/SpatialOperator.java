// Small replacement for the vendored map-matching library (barefoot): geometry operations on WGS84 degrees.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial;

import com.esri.core.geometry.Envelope2D;
import com.esri.core.geometry.Point;

public interface SpatialOperator {
    /** Distance in metres. */
    double distance(Point a, Point b);

    /** Box around c reaching radius metres in each direction. */
    Envelope2D envelope(Point c, double radius);
}
