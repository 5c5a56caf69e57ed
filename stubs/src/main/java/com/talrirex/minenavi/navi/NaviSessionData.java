// Stand-in for the closed navigation SDK's NaviSessionData: the navigation state reported on each
// tracking update (car position and heading, speed, road, next manoeuvres, travelled distance).
package com.talrirex.minenavi.navi;

import android.graphics.Point;

public class NaviSessionData {
    public boolean drifting;
    public String roadName;
    public String tunnelName;
    public String bridgeName;
    public Maneuver[] maneuvers;
    /** km/h. */
    public int displaySpeed;
    public int currentSegmentIndex;
    /** km/h. */
    public int speedLimit;
    public int travelledDistance;
    public int routeLength;
    /** x = longitude * 1e5, y = latitude * 1e5. */
    public Point carPos;
    /** Degrees, 0 = north, clockwise. */
    public float carOri;

    /** A manoeuvre ahead; slopeHint 1 = ramp up onto an elevated road ahead, 4 = ramp down, 0 = none. */
    public static class Maneuver {
        public int slopeHint;
    }
}
