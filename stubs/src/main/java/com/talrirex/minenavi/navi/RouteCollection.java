// Stand-in for the closed navigation SDK's RouteCollection: the routes one planning request found.
package com.talrirex.minenavi.navi;

public class RouteCollection {
    public RouteBase[] routes;
    public int num;

    RouteCollection(RouteBase[] routes) {
        this.routes = routes;
        this.num = routes.length;
    }
}
