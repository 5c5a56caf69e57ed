// Stand-in for the closed navigation SDK's RouteStatus: live state of a route being driven.
package com.talrirex.minenavi.navi;

public class RouteStatus {
    public int remainingDistance;
}
