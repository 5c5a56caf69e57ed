// Stand-in for the closed SDK's DistanceStringInfo: a formatted distance and its unit
// (1 metres, 2 kilometres, 3 miles, 4 feet).
package com.talrirex.minenavi.mapdal;

public class DistanceStringInfo {
    public int unit;
    public String distanceString;

    public DistanceStringInfo(int unit, String distanceString) {
        this.unit = unit;
        this.distanceString = distanceString;
    }
}
