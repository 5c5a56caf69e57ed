// Small replacement for the vendored map-matching library (barefoot): routing cost = travel time x priority.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap;

public class TimePriority {
    /** Seconds to drive the whole edge at its speed limit (at least 5 km/h), times its priority. */
    public double cost(Road road) {
        double speed = Math.max(road.maxspeed(), 5f) / 3.6;
        return road.length() / speed * road.base().priority();
    }
}
