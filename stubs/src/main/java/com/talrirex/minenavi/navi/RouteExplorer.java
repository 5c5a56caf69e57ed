// Stand-in for the closed navigation SDK's RouteExplorer: keeps the live status (remaining
// distance) of the route being navigated, as the navigation session reports it.
package com.talrirex.minenavi.navi;

import java.util.HashMap;
import java.util.Map;

public class RouteExplorer {
    private static final RouteExplorer sInstance = new RouteExplorer();
    private final Map<RouteBase, RouteStatus> mStatus = new HashMap<>();

    public static RouteExplorer getInstance() {
        return sInstance;
    }

    public void removeRoutes() {
        mStatus.clear();
    }

    /** Null for a route that is not being navigated. */
    public RouteStatus getStatusByRoute(RouteBase route) {
        return mStatus.get(route);
    }

    void update(RouteBase route, int remainingDistance) {
        RouteStatus status = mStatus.get(route);
        if (status == null) {
            status = new RouteStatus();
            mStatus.put(route, status);
        }
        status.remainingDistance = remainingDistance;
    }

    void remove(RouteBase route) {
        mStatus.remove(route);
    }
}
