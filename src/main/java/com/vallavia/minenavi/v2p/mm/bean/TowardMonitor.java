/*
 * Immutable result pairing a monitor ahead with its along-road distance and the vehicle fix it was
 * measured from; Proximity holds these plus direction and side, in mutable form.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 车辆前方的监控器及沿路距离(米)。
 */
public class TowardMonitor {
    private final Monitor monitor;
    private final int towardDistance;
    private final Position position;

    public TowardMonitor(Monitor monitor, int towardDistance, Position position) {
        this.monitor = monitor;
        this.towardDistance = towardDistance;
        this.position = position;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public int getTowardDistance() {
        return towardDistance;
    }

    public Position getPosition() {
        return position;
    }
}
