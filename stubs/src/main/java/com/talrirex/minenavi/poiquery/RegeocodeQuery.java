// Stand-in for the closed SDK's RegeocodeQuery: the position (and POI order) of a reverse-geocoding request.
package com.talrirex.minenavi.poiquery;

public class RegeocodeQuery {
    final LatLonPoint point;
    SortType sortType;

    public RegeocodeQuery(LatLonPoint point) {
        this.point = point;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    /** "base" or "all" detail level; the stand-in always gives the POIs. */
    public void setExtensions(String extensions) {
    }
}
