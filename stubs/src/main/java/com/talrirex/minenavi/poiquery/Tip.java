// Stand-in for the closed SDK's Tip: one input suggestion (a POI whose name matches the typed text).
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

public class Tip {
    private final PoiItem poi;

    Tip(PoiItem poi) {
        this.poi = poi;
    }

    public String getName() {
        return poi.title;
    }

    public LatLonPoint getPoint() {
        return poi.location;
    }

    public String getPoiID() {
        return poi.poiId;
    }

    public String getType() {
        return poi.typeDes;
    }

    public String getAddress() {
        return poi.snippet;
    }

    public String getCity() {
        return poi.cityName;
    }

    public String getProvince() {
        return poi.provinceName;
    }

    public String getTypeCode() {
        return poi.typeCode;
    }
}
