package com.vallavia.minenavi.v2p.mm.v2x;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.road.BaseRoad;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.road.RoadReader;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.util.SourceException;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;

import java.util.HashSet;
import java.util.List;

/**
 * {@link RoadReader} for PBF {@link V2XOuterClass.Road}. Reads and converts {@link V2XOuterClass.Road}
 * entities to {@link BaseRoad}.
 */
public class V2XReader implements RoadReader {
    /** Cached reading exclusions: do not read roads of given types. */
    private HashSet<Short> exclusions = null;

    /** Cached bounding polygon: do not read roads not contained/overlapping. */
    private Polygon polygon = null;

    /** Cached road data. {@code null} if stream is closed. */
    private List<V2XOuterClass.Road> roads = null;

    /** Current road index. Equals number of read roads. */
    int roadIndex = 0;

    private V2XOuterClass.V2X pbf = null;


    /**
     * Only stores the decoded message; the road list is taken from it on open.
     */
    public V2XReader(V2XOuterClass.V2X pbf){
        this.pbf = pbf;
    }


    @Override
    public boolean isOpen() {
        return roads != null;
    }

    @Override
    public void open() throws SourceException {
        this.open(null, null);
    }

    @Override
    public void open(Polygon polygon, HashSet<Short> exclusions)
            throws SourceException {
        this.exclusions = exclusions;

        this.polygon = polygon;

        // A non-null list is what marks the reader as open. isOpen tests this field and close
        // clears it.
        this.roads = pbf.getRoadsList();
        roadIndex = 0;
    }

    @Override
    public void close() throws SourceException {
        // Only drops the list; a later open starts again from the first road.
        roads = null;
    }

    @Override
    public BaseRoad next() throws SourceException {
        if (!this.isOpen()) {
            throw new SourceException("File is closed or invalid.");
        }

        BaseRoad base = null;

        try {
            V2XOuterClass.Road road = null;

            // Loops until a road passes both filters. Once every road is consumed, next returns
            // null, which ends the stream.
            do {
                road = null;
                base = null;

                if (roadIndex < roads.size()) {
                    road = roads.get(roadIndex);
                    base = convert(road);

                    // The index advances even for roads that are filtered out, so each road is
                    // visited at most once.
                    ++roadIndex;
                }

                // A road is kept only if it is not excluded by type and, when a polygon is set,
                // the polygon contains or overlaps its geometry. Both tests use WGS 84 (SRID
                // 4326).
                if (road == null)
                    return null;
                else if (exclusions != null && exclusions.contains(base.type()))
                    base = null;
                else if (polygon != null
                        && !GeometryEngine.contains(polygon,
                        base.geometry(),
                        SpatialReference.create(4326))
                        && !GeometryEngine.overlaps(polygon,
                        base.geometry(),
                        SpatialReference.create(4326)))
                    base = null;
            } while (base == null);
        } catch (Exception e) {
            // Any failure while converting or filtering surfaces as SourceException carrying only
            // the message text.
            throw new SourceException("Reading file failed: " + e.getMessage());
        }

        return base;
    }


    /**
     * Converts {@link V2XOuterClass.Road} entity to {@link BaseRoad}.
     *
     * @param road
     * 		{@link V2XOuterClass.Road} entity
     *
     * @return Converted {@link BaseRoad} can be further used for map matching.
     */
    private BaseRoad convert(V2XOuterClass.Road road) {
        Polyline polyline = new Polyline();
        for (int i = 0; i < road.getGeometryCount(); i++) {
            V2XOuterClass.Point point = road.getGeometry(i);
            // coordinates are stored scaled by 100000
            if(i == 0){
                // The first point starts the path and later points extend it. For example, x =
                // 11639750 becomes 116.3975. A road without points yields an empty polyline.
                polyline.startPath(point.getX() / 100000.0, point.getY() / 100000.0);
            }else{
                polyline.lineTo(point.getX() / 100000.0, point.getY() / 100000.0);
            }
        }
        // The road id fills both id arguments. Speed limits are stored in tenths, e.g. 600 becomes
        // 60.0. Kinds is a '|'-separated list, split on the escaped pipe.
        return new BaseRoad(road.getId(), road.getSnode(), road.getEnode(),
                        road.getId(), road.getOneway(), (short) 0, 1f,
                        road.getSpdlmtForward()/10f, road.getSpdlmtBackward()/10f,
                        road.getLength(), road.getKinds().split("\\|"), road.getElevated(),
                        polyline);
    }
}
