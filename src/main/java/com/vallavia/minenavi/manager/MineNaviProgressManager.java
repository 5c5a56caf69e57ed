/*
 * Relays the navigation engine's callbacks to any number of UI-side listeners. It subclasses
 * MineNaviProgress, and each overridden callback first runs the base implementation, then hands
 * the very same argument to every listener in mOnMineNaviProgressListeners, in the order they were
 * added. Listeners are only ever added, never removed, and dispatch runs synchronously on whatever
 * thread invoked the callback. Three callbacks stop at the base class because the listener
 * interface has no method to receive them: route cancelled, reroute cancelled and routing. The
 * base onNaviEnded is delivered to listeners as onNaviEnd.
 */
package com.vallavia.minenavi.manager;

import com.talrirex.minenavi.navi.ArrowInfo;
import com.talrirex.minenavi.navi.GuidanceText;
import com.talrirex.minenavi.navi.MineNaviProgress;
import com.talrirex.minenavi.navi.NaviProgressData;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.RouteCollection;
import com.talrirex.minenavi.navi.RouterErrorInfo;
import com.talrirex.minenavi.navi.SmoothNaviData;
import com.talrirex.minenavi.navi.TmcSections;

import java.util.ArrayList;

/**
 * A listener must be registered before the engine starts calling back, because events go only to
 * the current list and are never queued or replayed for listeners that join later.
 */
public class MineNaviProgressManager extends MineNaviProgress {
    /**
     * Each registered listener must implement every method here; each one is called once per
     * matching engine callback, after the base class has handled it.
     */
    public interface OnMineNaviProgressListener{
        void onCalculateRouteSuccess(RouteCollection routeCollectionres);//计算路线成功
        void onCalculateRouteFailed(RouterErrorInfo errorinfo);//计算路线失败
        void onNaviBegin();//导航开始
        void onNaviEnd();//导航结束
        void onArriveDestination();//到达终点
        void onWayPointArrived();//到达途经点
        void onTracking(NaviSessionData data);//GPS导航中，gps数据回调
        void onSmoothTracking(SmoothNaviData data);//航位推算，实时回调
        void onRouteStarted();//计算路线开始
        void onRerouteComplete(RouteBase route);//重算路线完成
        void onRerouteFailed(RouterErrorInfo errorInfo);//重算路线失败
        void onRerouteStarted();//重算路线开始
        void onNewArrow(ArrowInfo arrow);//下发Arrow图层
        void onDeleteArrow();//关闭Arrow图层
        /**
         * Receives distanceLeft exactly as the engine passed it, with no unit conversion or
         * filtering on the way.
         */
        void onDistanceChanged(int distanceLeft);
        void onRouteRemoved();//删除路线回调
        void onNewRouteTaken();//既路线确定
        void onDataUpdated(NaviProgressData naviProgressData);//导航数据更新
        void onTextChanged(GuidanceText text);//播报数据以及播报的类型
        void onNeedsReroute();//当前路线需要重算了
        void onTiBarUpdated(TmcSections sections);//当TMC路况数据更新时
        void onRouteTmcUpdated(RouteBase route);
        void onSimNaviBegin();//模拟导航开始
        void onSimNaviEnd();//模拟导航结束
    }
    /**
     * Plain ArrayList with no duplicate check, so a listener added twice gets every event twice. A
     * null entry makes the next dispatch loop throw NullPointerException.
     */
    private ArrayList<OnMineNaviProgressListener> mOnMineNaviProgressListeners=new ArrayList<>();

    /**
     * Appends to the end, so this listener is notified after all earlier ones. Calling this from
     * inside a listener callback changes the list during a for-each loop and throws
     * ConcurrentModificationException.
     */
    public void addOnNaviPresenterListener(OnMineNaviProgressListener mOnMineNaviProgressListener) {
        this.mOnMineNaviProgressListeners.add(mOnMineNaviProgressListener);
    }

    /**
     * super runs before the loop, so whatever the base class does with the route collection has
     * finished before any listener sees it. A listener that throws stops delivery to the listeners
     * after it.
     */
    @Override
    public void onCalculateRouteSuccess(RouteCollection routeCollectionres) {
        super.onCalculateRouteSuccess(routeCollectionres);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onCalculateRouteSuccess(routeCollectionres);
        }
    }
    //计算路线失败
    @Override
    public void onCalculateRouteFailed(RouterErrorInfo errorinfo) {
        super.onCalculateRouteFailed(errorinfo);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onCalculateRouteFailed(errorinfo);
        }
    }
    //到达终点
    @Override
    public void onArriveDestination() {
        super.onArriveDestination();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onArriveDestination();
        }
    }
    //到达途经点
    @Override
    public void onWayPointArrived() {
        super.onWayPointArrived();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onWayPointArrived();
        }
    }
    //下发Arrow图层
    @Override
    public void onNewArrow(ArrowInfo arrow) {
        super.onNewArrow(arrow);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onNewArrow(arrow);
        }
    }
    //关闭Arrow图层
    @Override
    public void onDeleteArrow() {
        super.onDeleteArrow();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onDeleteArrow();
        }
    }
    //既路线确定
    @Override
    public void onNewRouteTaken() {
        super.onNewRouteTaken();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onNewRouteTaken();
        }
    }
    //删除路线回调
    @Override
    public void onRouteRemoved() {
        super.onRouteRemoved();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onRouteRemoved();
        }
    }
    //当前路线需要重算了
    @Override
    public void onNeedsReroute() {
        super.onNeedsReroute();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onNeedsReroute();
        }
    }

    /**
     * Only the base class handles a cancelled reroute, so listeners that saw onRerouteStarted
     * learn of its end only through onRerouteComplete or onRerouteFailed.
     */
    @Override
    public void onRerouteCancelled() {
        super.onRerouteCancelled();
    }
    //重算路线开始
    @Override
    public void onRerouteStarted() {
        super.onRerouteStarted();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onRerouteStarted();
        }
    }
    //重算路线失败
    @Override
    public void onRerouteFailed(RouterErrorInfo errorInfo) {
        super.onRerouteFailed(errorInfo);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onRerouteFailed(errorInfo);
        }
    }
    //重算路线完成
    @Override
    public void onRerouteComplete(RouteBase route) {
        super.onRerouteComplete(route);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onRerouteComplete(route);
        }
    }
    //计算路线开始
    @Override
    public void onRouteStarted() {
        super.onRouteStarted();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onRouteStarted();
        }
    }

    /**
     * A cancelled route calculation is not forwarded, so onRouteStarted has no paired listener
     * event for this outcome.
     */
    @Override
    public void onRouteCancelled() {
        super.onRouteCancelled();
    }

    /**
     * Pass-through to the base class; listeners get no event while routing is under way.
     */
    @Override
    public void onRouting() {
        super.onRouting();
    }

    //导航开始
    @Override
    public void onNaviBegin() {
        super.onNaviBegin();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onNaviBegin();
        }
    }

    /**
     * The engine callback onNaviEnded reaches listeners under the interface name onNaviEnd.
     */
    @Override
    public void onNaviEnded() {
        super.onNaviEnded();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onNaviEnd();
        }
    }
    //模拟导航开始
    @Override
    public void onSimNaviBegin() {
        super.onSimNaviBegin();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onSimNaviBegin();
        }
    }
    //模拟导航结束
    @Override
    public void onSimNaviEnd() {
        super.onSimNaviEnd();
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onSimNaviEnd();
        }
    }

    /**
     * Each listener runs synchronously on the calling thread, so slow work in onTracking delays
     * the return to the engine.
     */
    @Override
    public void onTracking(NaviSessionData data) {
        super.onTracking(data);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onTracking(data);
        }
    }

    /**
     * Dead-reckoning data is passed on as the same object, so a listener that stores it holds the
     * instance the engine passed in.
     */
    @Override
    public void onSmoothTracking(SmoothNaviData data) {
        super.onSmoothTracking(data);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onSmoothTracking(data);
        }
    }

    @Override
    public void onDataUpdated(NaviProgressData data) {
        super.onDataUpdated(data);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onDataUpdated(data);
        }
    }

    /**
     * The interface says guidance text carries both the announcement and its broadcast type. The
     * manager does not filter by type, so each listener sees every announcement.
     */
    @Override
    public void onTextChanged(GuidanceText text) {
        super.onTextChanged(text);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onTextChanged(text);
        }
    }

    @Override
    public void onDistanceChanged(int distanceLeft) {
        super.onDistanceChanged(distanceLeft);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onDistanceChanged(distanceLeft);
        }
    }

    /**
     * Traffic section updates for the bar are forwarded unfiltered. onRouteTmcUpdated below
     * carries the route-level variant with a RouteBase.
     */
    @Override
    public void onTiBarUpdated(TmcSections sections) {
        super.onTiBarUpdated(sections);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onTiBarUpdated(sections);
        }
    }

    @Override
    public void onRouteTmcUpdated(RouteBase route) {
        super.onRouteTmcUpdated(route);
        for (OnMineNaviProgressListener onMineNaviProgressListener:mOnMineNaviProgressListeners) {
            onMineNaviProgressListener.onRouteTmcUpdated(route);
        }
    }
}
