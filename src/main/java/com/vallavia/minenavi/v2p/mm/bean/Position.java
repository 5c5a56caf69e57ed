/*
 * Immutable snapshot of one vehicle fix, with all fields set by the constructor. TowardMonitor and
 * Proximity each hold one next to a distance to a monitor.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 车辆定位点：位置、方位角(度)、速度(km/h)和时间戳(秒)。
 */
public class Position {
    private final String id;
    private final Location location;
    /**
     * Azimuth and speed are plain doubles with no range check in this class.
     */
    private final double azimuth;
    private final double speed;
    private final long timestamp;

    public Position(String id, Location location, double azimuth, double speed, long timestamp) {
        this.id = id;
        this.location = location;
        this.azimuth = azimuth;
        this.speed = speed;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getSpeed() {
        return speed;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
