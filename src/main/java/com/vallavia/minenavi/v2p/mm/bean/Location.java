/*
 * Immutable coordinate pair set only by the constructor; Monitor, Position and RoadNode each hold
 * one.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 经纬度位置(WGS84，度)。构造参数经度在前。
 */
public class Location {
    private final double longitude;
    private final double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
