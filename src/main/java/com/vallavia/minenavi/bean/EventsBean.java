package com.vallavia.minenavi.bean;

/**
 * One event of TrafficJoinBean: event_type 8 pedestrian, 20 ramp-in car, 21 ramp-out car, at
 * lat/lon (WGS84 degrees).
 */
public class EventsBean {

    private int event_type;
    private double lat;
    private double lon;

    public int getEvent_type() {
        return event_type;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
