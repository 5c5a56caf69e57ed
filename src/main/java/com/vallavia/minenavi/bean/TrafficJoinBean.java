package com.vallavia.minenavi.bean;

import java.util.List;

/**
 * Merge / pedestrian events of one device, from the same endpoint as TrafficLightBean. Stays null
 * when the reply carries no events.
 */
public class TrafficJoinBean {

    private List<EventsBean> events;

    public List<EventsBean> getEvents() {
        return events;
    }
}
