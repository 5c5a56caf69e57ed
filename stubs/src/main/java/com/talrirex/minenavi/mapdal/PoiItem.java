// Stand-in for the closed SDK's PoiItem: one point of interest as the POI search, input tips
// and reverse geocoding hand it out (filled from the stand-in's POI data file).
package com.talrirex.minenavi.mapdal;

import com.talrirex.minenavi.poiquery.AoiItem;
import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class PoiItem {
    public LatLonPoint location;
    public LatLonPoint naviLocation;
    public String title;
    public String poiId;
    public String typeDes;
    public String typeCode;
    public String snippet;
    public String cityName;
    public String provinceName;
    private final List<AoiItem> aoiItems = new ArrayList<>();

    public LatLonPoint getLatLonPoint() {
        return location;
    }

    public LatLonPoint getNaviLocation() {
        return naviLocation;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getPoiId() {
        return poiId;
    }

    public List<AoiItem> getAoiItems() {
        return aoiItems;
    }

    /** Same POI: equal ids when both have one, otherwise equal title and position. */
    public boolean weakEquals(PoiItem other) {
        if (other == null) {
            return false;
        }
        if (poiId != null && other.poiId != null) {
            return poiId.equals(other.poiId);
        }
        return java.util.Objects.equals(title, other.title) && location != null && other.location != null
                && location.getLatitude() == other.location.getLatitude()
                && location.getLongitude() == other.location.getLongitude();
    }
}
