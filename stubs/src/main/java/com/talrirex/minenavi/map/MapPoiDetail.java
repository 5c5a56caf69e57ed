// Stand-in for the closed map SDK's MapPoiDetail: the map POI under a tap (world point, name, label type).
package com.talrirex.minenavi.map;

import android.graphics.Point;

public class MapPoiDetail {
    public Point mapPoint;
    public String poiName;
    public int poiLabelType;
}
