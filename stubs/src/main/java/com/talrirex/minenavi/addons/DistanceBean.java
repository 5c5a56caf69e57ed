// Stand-in for the closed map SDK's DistanceBean: a distance split into its number text and unit text.
package com.talrirex.minenavi.addons;

public class DistanceBean {
    public String distanceValue;
    public String distanceUnit;

    public DistanceBean(String distanceValue, String distanceUnit) {
        this.distanceValue = distanceValue;
        this.distanceUnit = distanceUnit;
    }
}
