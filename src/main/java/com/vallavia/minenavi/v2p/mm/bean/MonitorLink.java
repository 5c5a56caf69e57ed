/*
 * Immutable record tying a monitor, by its id, to a road id and an offset along that road, with
 * the monitor's type. Only the id is kept, not the Monitor object itself.
 */
package com.vallavia.minenavi.v2p.mm.bean;

/**
 * 监控器与道路link的对应：监控器位于link(有向边)起点后location米处。
 */
public class MonitorLink {
    private final String monitorId;
    private final long roadId;
    private final int location;
    private final MonitorType type;

    public MonitorLink(String monitorId, long roadId, int location, MonitorType type) {
        this.monitorId = monitorId;
        this.roadId = roadId;
        this.location = location;
        this.type = type;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public long getRoadId() {
        return roadId;
    }

    public int getLocation() {
        return location;
    }

    public MonitorType getType() {
        return type;
    }
}
