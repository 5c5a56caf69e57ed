// Small replacement for the vendored map-matching library (barefoot): source of roads for RoadMap.Load.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.road;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.util.SourceException;
import com.esri.core.geometry.Polygon;

import java.util.HashSet;

public interface RoadReader {
    boolean isOpen();

    void open() throws SourceException;

    /** Opens the source; roads outside polygon or of a type in exclusions are skipped (null: no filter). */
    void open(Polygon polygon, HashSet<Short> exclusions) throws SourceException;

    void close() throws SourceException;

    /** Next road, or null when all roads have been read. */
    BaseRoad next() throws SourceException;
}
