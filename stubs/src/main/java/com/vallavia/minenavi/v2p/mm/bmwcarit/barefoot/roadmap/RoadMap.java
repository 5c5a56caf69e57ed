// Small replacement for the vendored map-matching library (barefoot): the road graph and its spatial index.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.road.BaseRoad;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.road.RoadReader;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.Geography;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.SpatialIndex;
import com.esri.core.geometry.Envelope2D;
import com.esri.core.geometry.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoadMap {
    private final List<BaseRoad> bases = new ArrayList<>();
    private final List<Road> edges = new ArrayList<>();
    private final List<Envelope2D> envelopes = new ArrayList<>();
    private final Geography spatial = new Geography();

    /** Reads all roads of the reader; construct() then builds the graph. */
    public static RoadMap Load(RoadReader reader) {
        RoadMap map = new RoadMap();
        if (!reader.isOpen()) {
            reader.open();
        }
        for (BaseRoad base = reader.next(); base != null; base = reader.next()) {
            map.bases.add(base);
        }
        reader.close();
        return map;
    }

    /** Builds the edges (both directions of two-way roads), their successors and envelopes. */
    public RoadMap construct() {
        edges.clear();
        envelopes.clear();
        Map<Long, List<Road>> leaving = new HashMap<>();
        for (BaseRoad base : bases) {
            edges.add(new Road(base, true));
            if (!base.oneway()) {
                edges.add(new Road(base, false));
            }
        }
        for (Road edge : edges) {
            leaving.computeIfAbsent(edge.source(), k -> new ArrayList<>()).add(edge);
            Envelope2D envelope = new Envelope2D();
            edge.geometry().queryEnvelope2D(envelope);
            envelopes.add(envelope);
        }
        for (Road edge : edges) {
            edge.successors.clear();
            edge.successors.addAll(leaving.getOrDefault(edge.target(), Collections.emptyList()));
        }
        return this;
    }

    /** Index of the projections of a point onto the edges (one RoadPoint per edge, in edge order). */
    public SpatialIndex<RoadPoint> spatial() {
        return index;
    }

    /**
     * Each query in this stub scans every edge and projects the point onto it, and nearest and
     * knearest sort all edges by distance. Barefoot's road map instead answers these queries from
     * a quad-tree index, so here the cost of a query grows with the number of edges.
     */
    private final SpatialIndex<RoadPoint> index = new SpatialIndex<RoadPoint>() {
        @Override
        public Set<RoadPoint> nearest(Point c) {
            List<RoadPoint> all = byDistance(c);
            Set<RoadPoint> result = new LinkedHashSet<>();
            for (RoadPoint p : all) {
                if (spatial.distance(p.geometry(), c) > spatial.distance(all.get(0).geometry(), c)) {
                    break;
                }
                result.add(p);
            }
            return result;
        }

        @Override
        public Set<RoadPoint> radius(Point c, double r) {
            Envelope2D search = spatial.envelope(c, r);
            Set<RoadPoint> result = new LinkedHashSet<>();
            for (int i = 0; i < edges.size(); i++) {
                Envelope2D e = envelopes.get(i);
                if (e.xmin > search.xmax || e.xmax < search.xmin || e.ymin > search.ymax || e.ymax < search.ymin) {
                    continue;
                }
                Road edge = edges.get(i);
                RoadPoint point = new RoadPoint(edge, spatial.intercept(edge.geometry(), c));
                if (spatial.distance(point.geometry(), c) <= r) {
                    result.add(point);
                }
            }
            return result;
        }

        @Override
        public Set<RoadPoint> knearest(Point c, int k) {
            List<RoadPoint> all = byDistance(c);
            return new LinkedHashSet<>(all.subList(0, Math.min(k, all.size())));
        }

        private List<RoadPoint> byDistance(Point c) {
            List<RoadPoint> all = new ArrayList<>();
            for (Road edge : edges) {
                all.add(new RoadPoint(edge, spatial.intercept(edge.geometry(), c)));
            }
            all.sort(Comparator.comparingDouble(p -> spatial.distance(p.geometry(), c)));
            return all;
        }
    };
}
