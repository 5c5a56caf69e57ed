// Small replacement for the vendored map-matching library (barefoot): nearest / radius / k-nearest queries.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial;

import com.esri.core.geometry.Point;

import java.util.Set;

public interface SpatialIndex<T> {
    Set<T> nearest(Point c);

    /** Elements within radius metres of c. */
    Set<T> radius(Point c, double radius);

    Set<T> knearest(Point c, int k);
}
