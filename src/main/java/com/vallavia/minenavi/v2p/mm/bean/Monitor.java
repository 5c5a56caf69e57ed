/*
 * Holds a V2X monitor's fixed data and works out on which side of it a given location lies.
 * whichOrientation takes the bearing from the monitor's own location to the given one. It shifts
 * the bearing by 22.5° so that each compass point starts a 45° sector, then maps the sector number
 * to an Orientation.
 */
package com.vallavia.minenavi.v2p.mm.bean;

import com.vallavia.minenavi.v2p.mm.util.Spherical;

/**
 * 监控器(V2X设备)：编号、位置、类型、覆盖距离(米)、名称、请求的事件类型和设备类型。
 */
public class Monitor {
    private final String id;
    private final Location location;
    private final MonitorType type;
    private final long coverDistance;
    private final String name;
    private final String event_type;
    private final String crossType;

    public Monitor(String id, Location location, MonitorType type, long coverDistance, String name,
                   String event_type, String crossType) {
        this.id = id;
        this.location = location;
        this.type = type;
        this.coverDistance = coverDistance;
        this.name = name;
        this.event_type = event_type;
        this.crossType = crossType;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public MonitorType getType() {
        return type;
    }

    public long getCoverDistance() {
        return coverDistance;
    }

    public String getName() {
        return name;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getCrossType() {
        return crossType;
    }

    /**
     * 车辆位于监控器的哪一侧：监控器指向车辆的方位角分入8个45°扇区，北为337.5°~22.5°。
     * 例如车辆在路口正西方(方位角270°)返回West。
     */
    public Orientation whichOrientation(Location pos) {
        double bearing = Spherical.bearing(location, pos);
        // For example, bearing 100 gives (122.5 % 360) / 45 = 2.72, floor 2, East. Bearing 350
        // gives 372.5 % 360 = 12.5, and 12.5 / 45 falls in sector 0, North, because the modulo
        // wraps the top of the circle back to 0.
        int sector = (int) Math.floor(((bearing + 22.5) % 360) / 45);
        switch (sector) {
            case 0:
                return Orientation.North;
            case 1:
                return Orientation.NorthEast;
            case 2:
                return Orientation.East;
            case 3:
                return Orientation.SouthEast;
            case 4:
                return Orientation.South;
            case 5:
                return Orientation.SouthWest;
            case 6:
                return Orientation.West;
            // Sector 7, bearings from 292.5 up to 337.5, lands here, as does any other value.
            default:
                return Orientation.NorthWest;
        }
    }
}
