// Stand-in for the closed navigation SDK's NaviProgressData: route length, distance driven and
// time left (seconds), reported with each tracking update.
package com.talrirex.minenavi.navi;

public class NaviProgressData {
    public int routeLength;
    public int curDistance;
    public int remainingTime;
}
