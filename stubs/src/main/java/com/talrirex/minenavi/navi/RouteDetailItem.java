// Stand-in for the closed navigation SDK's RouteDetailItem: one row of a route's turn list, made
// by the route planner at each bend, waypoint and the destination (where, what to do, which road).
package com.talrirex.minenavi.navi;

public class RouteDetailItem {
    static final int ICON_LEFT = 2, ICON_RIGHT = 3, ICON_UTURN = 5, ICON_WAYPOINT = 6, ICON_DESTINATION = 7;

    /** Distance of the manoeuvre from the route start, metres. */
    public final double distance;
    final int icon;
    /** e.g. 左转, 到达目的地. */
    public final String action;
    /** Road taken after the manoeuvre (or the place reached). */
    public final String roadName;

    RouteDetailItem(double distance, int icon, String action, String roadName) {
        this.distance = distance;
        this.icon = icon;
        this.action = action;
        this.roadName = roadName;
    }
}
