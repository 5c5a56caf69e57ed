// Stand-in for the closed map SDK's TrafficEventInfo: one traffic event (type 1..9, text, road, NDS position, source).
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.NdsPoint;

public class TrafficEventInfo {
    public int type;
    public String description;
    public String roadName;
    public NdsPoint ndsPoint;
    public String eventId;
    public int source;

    public TrafficEventInfo(int type, String description, String roadName, int x, int y, String eventId, int source) {
        this.type = type;
        this.description = description;
        this.roadName = roadName;
        this.ndsPoint = new NdsPoint(new Point());
        this.ndsPoint.x = x;
        this.ndsPoint.y = y;
        this.eventId = eventId;
        this.source = source;
    }
}
