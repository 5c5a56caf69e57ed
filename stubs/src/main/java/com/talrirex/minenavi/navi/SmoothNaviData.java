// Stand-in for the closed navigation SDK's SmoothNaviData: the car position and headings for the
// frequent (smooth) map updates during navigation.
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.NdsPoint;

public class SmoothNaviData {
    public NdsPoint carPos;
    /** Degrees, 0 = north, clockwise. */
    public float carHeading;
    /** Map rotation that puts the car heading up. */
    public float mapHeading;
}
