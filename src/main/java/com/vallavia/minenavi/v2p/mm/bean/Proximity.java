/*
 * Mutable notice built up through setters: the monitor concerned, whether the vehicle moves
 * towards or away from it, the distance, the vehicle fix and its side of the monitor. Fields start
 * null, or 0 for distance, until set, so readers may see a partly filled notice.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 接近/驶离监控器的通知。
 */
public class Proximity {

    public enum Direction {
        Towards, Backwards
    }

    private Monitor monitor;
    private Direction direction;
    private int distance;
    private Position position;
    private Orientation orientation;

    public Monitor getMonitor() {
        return monitor;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
