// Stand-in for the closed SDK's RoutePOISearchQuery: keyword, route and corridor width of an along-route search.
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.navi.RouteBase;

public class RoutePOISearchQuery {
    final LatLonPoint from;
    final RouteBase route;
    final String keyword;
    final int range;

    /** range: largest distance in metres from the route (500 when not positive); startPoiUid is not needed here. */
    public RoutePOISearchQuery(LatLonPoint from, RouteBase route, String keyword, String startPoiUid, int range) {
        this.from = from;
        this.route = route;
        this.keyword = keyword == null ? "" : keyword;
        this.range = range > 0 ? range : 500;
    }
}
