// Small replacement for the vendored map-matching library (barefoot): an undirected road as read from the data.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.road;

import com.esri.core.geometry.Polyline;

public class BaseRoad {
    private final long id;
    private final long source;
    private final long target;
    private final boolean oneway;
    private final short type;
    private final float priority;
    private final float maxspeedForward;
    private final float maxspeedBackward;
    private final float length;
    private final String[] kinds;
    private final boolean elevated;
    private final Polyline geometry;

    /**
     * Speeds in km/h, length in metres, geometry from source to target. refid (the id in the source
     * data) is not kept: the V2X data uses the road id for both.
     */
    public BaseRoad(long id, long source, long target, long refid, boolean oneway, short type,
                    float priority, float maxspeedForward, float maxspeedBackward, float length,
                    String[] kinds, boolean elevated, Polyline geometry) {
        this.id = id;
        this.source = source;
        this.target = target;
        this.oneway = oneway;
        this.type = type;
        this.priority = priority;
        this.maxspeedForward = maxspeedForward;
        this.maxspeedBackward = maxspeedBackward;
        this.length = length;
        this.kinds = kinds;
        this.elevated = elevated;
        this.geometry = geometry;
    }

    public long id() {
        return id;
    }

    public long source() {
        return source;
    }

    public long target() {
        return target;
    }

    public boolean oneway() {
        return oneway;
    }

    public short type() {
        return type;
    }

    public float priority() {
        return priority;
    }

    public float maxspeed(boolean forward) {
        return forward ? maxspeedForward : maxspeedBackward;
    }

    public float length() {
        return length;
    }

    public String[] kinds() {
        return kinds;
    }

    public boolean isElevated() {
        return elevated;
    }

    public Polyline geometry() {
        return geometry;
    }
}
