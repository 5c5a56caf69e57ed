// Stand-in for the closed SDK's MineLocationOptions: what MineLocationManager.start asks of each
// source (coordinate type, GPS and network update interval/distance, the station locating server,
// the simulator's host).
package com.talrirex.minenavi.location;

import com.talrirex.minenavi.mapdal.CoordType;

import java.util.HashMap;
import java.util.Map;

public class MineLocationOptions {
    public CoordType coordType = CoordType.WGS84;
    /** Milliseconds between station fixes. */
    public int stationInterval = 3000;
    public String stationUrl;
    public Map<String, String> stationHeaders = new HashMap<>();
    /** Host of the location simulator (port 4999). */
    public String ip = "127.0.0.1";
    private long mGpsInterval = 1000L;
    private float mGpsDistance = 0f;
    private long mNetWorkInterval = 8000L;
    private float mNetWorkDistance = 0f;

    public long getGpsInterval() {
        return mGpsInterval;
    }

    public float getGpsDistance() {
        return mGpsDistance;
    }

    public long getNetWorkInterval() {
        return mNetWorkInterval;
    }

    public float getNetWorkDistance() {
        return mNetWorkDistance;
    }
}
