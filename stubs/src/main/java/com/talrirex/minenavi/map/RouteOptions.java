// Stand-in for the closed map SDK's RouteOptions: builder for a Route overlay.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.navi.RouteBase;

public class RouteOptions {
    RouteBase routeBase;
    int colorType;
    String styleClass;

    public RouteOptions routeBase(RouteBase routeBase) {
        this.routeBase = routeBase;
        return this;
    }

    public RouteOptions colorType(int colorType) {
        this.colorType = colorType;
        return this;
    }

    public RouteOptions styleClass(String styleClass) {
        this.styleClass = styleClass;
        return this;
    }
}
