// Stand-in for the closed navigation SDK's RoutePlan: transport type and route preference for
// planning (preference flags: 0x1000000 avoid jams, 0x100 avoid tolls, 0x800 avoid highways,
// 2 prefer highways).
package com.talrirex.minenavi.navi;

public class RoutePlan {
    static final int PREFER_AVOID_JAM = 0x1000000, PREFER_AVOID_TOLL = 0x100, PREFER_AVOID_HIGHWAY = 0x800,
            PREFER_HIGHWAY = 2;
    int transportationType;
    int routePreference;

    public void setTransportationType(int type) {
        transportationType = type;
    }

    public void setRoutePreference(int preference) {
        routePreference = preference;
    }
}
