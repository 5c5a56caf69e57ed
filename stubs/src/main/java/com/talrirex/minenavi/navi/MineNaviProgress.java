// Stand-in for the closed navigation SDK's MineNaviProgress: receiver of the navigation session's
// events. Creating one registers it with NaviSession; NaviSession.removeMineNaviListener drops it.
package com.talrirex.minenavi.navi;

public class MineNaviProgress {
    public MineNaviProgress() {
        NaviSession.getInstance().addMineNaviListener(this);
    }

    public void onCalculateRouteSuccess(RouteCollection routes) {
    }

    public void onCalculateRouteFailed(RouterErrorInfo errorInfo) {
    }

    public void onArriveDestination() {
    }

    public void onWayPointArrived() {
    }

    public void onNewArrow(ArrowInfo arrow) {
    }

    public void onDeleteArrow() {
    }

    public void onNewRouteTaken() {
    }

    public void onRouteRemoved() {
    }

    public void onNeedsReroute() {
    }

    public void onRerouteCancelled() {
    }

    public void onRerouteStarted() {
    }

    public void onRerouteFailed(RouterErrorInfo errorInfo) {
    }

    public void onRerouteComplete(RouteBase route) {
    }

    public void onRouteStarted() {
    }

    public void onRouteCancelled() {
    }

    public void onRouting() {
    }

    public void onNaviBegin() {
    }

    public void onNaviEnded() {
    }

    public void onSimNaviBegin() {
    }

    public void onSimNaviEnd() {
    }

    public void onTracking(NaviSessionData data) {
    }

    public void onSmoothTracking(SmoothNaviData data) {
    }

    public void onDataUpdated(NaviProgressData data) {
    }

    public void onTextChanged(GuidanceText text) {
    }

    public void onDistanceChanged(int distanceLeft) {
    }

    public void onTiBarUpdated(TmcSections sections) {
    }

    public void onRouteTmcUpdated(RouteBase route) {
    }
}
