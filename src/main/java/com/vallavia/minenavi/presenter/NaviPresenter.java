/*
 * Plans routes and runs turn-by-turn navigation on top of the NaviSession singleton and the map
 * presenter reached through PresenterManager. init must run first. It takes the session, creates
 * the progress manager with the listener field below, and registers a GPS handler; clean undoes
 * this so init can run again. calculateRoute asks the session for a drive or walk route, and the
 * listener callbacks store the result routes and the taken route. selectRouteOverlay,
 * startNavigation and endNavi then draw, follow and drop that route, while session events are
 * forwarded to every registered OnNaviPresenterListener.
 */
package com.vallavia.minenavi.presenter;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.manager.Config;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.MineNaviProgressManager;
import com.vallavia.minenavi.manager.PresenterManager;
import com.talrirex.minenavi.location.GpsTracker;
import com.talrirex.minenavi.map.Polyline;
import com.talrirex.minenavi.map.Route;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PoiFavorite;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.navi.ArrowInfo;
import com.talrirex.minenavi.navi.CameraSystem;
import com.talrirex.minenavi.navi.GuidanceText;
import com.talrirex.minenavi.navi.NaviProgressData;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.RouteCollection;
import com.talrirex.minenavi.navi.RouteDetailItem;
import com.talrirex.minenavi.navi.RouteExplorer;
import com.talrirex.minenavi.navi.RoutePlan;
import com.talrirex.minenavi.navi.RouterErrorInfo;
import com.talrirex.minenavi.navi.SmoothNaviData;
import com.talrirex.minenavi.navi.TmcSections;
import com.talrirex.minenavi.tts.NaviSpeaker;
import com.talrirex.minenavi.tts.TTSManager;
import com.talrirex.minenavi.tts.TTSPlayer;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the navigation state shared between the public methods and the progress listener: start
 * and end points, the taken route, the planned routes with their overlays, and the simulation and
 * lock-car flags. Camera and guidance-line updates run under NativeEnv.SyncObject so they do not
 * interleave with each other.
 */
public class NaviPresenter {
    private NaviProgressData mNaviProgressData;
    /**
     * Line drawn from the car to mEndPoint; it is replaced on every car update and is null only
     * before the first draw or after clearNavingCarPositionIcon.
     */
    private Polyline mGuidanceLineOverlay;
    private GpsTracker mGpsTracker = null;
    private Point mStartPoint = new Point();
    private Point mEndPoint = new Point();
    private boolean mIsInNavigation = false;
    /**
     * 0 plans a drive route with preferences and waypoints; any other value plans a walk route,
     * and 1 also suppresses junction arrows in onNewArrow.
     */
    private int mRouteType = 0;
    private MineNaviProgressManager mMineNaviProgressManager;

    private List<OnNaviPresenterListener> mOnNaviPresenterListeners = new ArrayList<>();
    private NaviSession mNaviSession;

    private List<PoiItem> mRouteWayPoints = new ArrayList<>();
    private boolean mIsSimNavi = false;
    /**
     * True while the camera follows the car; onSmoothTracking only moves the camera in this mode.
     */
    private boolean mIsInLockCarModel = false;
    /**
     * Map overlays for the planned routes, in the same order as mRoutePlanResultRouteBases until a
     * reroute removes one entry and appends a new one.
     */
    private ArrayList<Route> mRoutePlanResultRouteOverlays = new ArrayList<>();
    /**
     * Fallback zoom used by enableLockCarModel when the automatic zoom level comes back as -1.
     */
    private float mNavingViewMapZoomLevel = 14;
    /**
     * Vertical view shift applied when navigation starts and when the car view is locked.
     */
    private float mMapCenterShiftYWithJunctionView = 0.55f;
    /**
     * Top padding ratio passed to the renderer when it computes the automatic zoom level.
     */
    private float mCarHeading3DTopPaddingRatioWithJunctionView = 0.2f;

    /**
     * Latest smooth tracking frame; once set, it supplies the car position and heading used by
     * getCarHeading and refreshNavingViewStatus.
     */
    private SmoothNaviData mSmoothNaviSessionData;

    public RouteBase[] getRoutePlanResultRouteBases() {
        return mRoutePlanResultRouteBases;
    }

    public void setRoutePlanResultRouteBases(RouteBase[] routePlanResultRouteBases) {
        this.mRoutePlanResultRouteBases = routePlanResultRouteBases;
    }

    private RouteBase[] mRoutePlanResultRouteBases;

    public RouteBase getTakenRouteBase() {
        return mTakenRouteBase;
    }

    public void setTakenRouteBase(RouteBase takenRouteBase) {
        mTakenRouteBase = takenRouteBase;
    }

    private RouteBase mTakenRouteBase;

    public NaviProgressData getNaviProgressData() {
        return mNaviProgressData;
    }

    public void setNaviProgressData(NaviProgressData naviProgressData) {
        mNaviProgressData = naviProgressData;
    }

    /**
     * Cached union of all planned route bounding boxes; removePreviewViewRouteOverlays resets it
     * to null so it is rebuilt on the next request.
     */
    private Rect mRouteOverlaysTotalBoundingBox;

    public void addOnNaviPresenterListener(OnNaviPresenterListener listener) {
        mOnNaviPresenterListeners.add(listener);
    }

    public void removeOnNaviPresenterListener(OnNaviPresenterListener listener) {
        mOnNaviPresenterListeners.remove(listener);
    }

    /**
     * Receivers of the session events that this presenter forwards; each callback is sent to every
     * registered listener in the order they were added.
     */
    public interface OnNaviPresenterListener {
        void onRouteDetailBrowserLoaded(List<RouteDetailItem> routeDetailItems);
        void onTracking(float progressPercentage);
        void onDataUpdated(NaviSessionData naviData);
        void onDataUpdated(NaviProgressData naviData);
        void onCalculateRouteSuccess(RouteCollection routes);
        void onCalculateRouteFailed(String message);
        void onNewRouteTaken(RouteBase routeBase);
        void onRerouteFailed(String message);
        void onGPSEvent(int event);
        void onNaviBegin();
        void onNaviEnd();
        void onSimNaviBegin();
        void onSimNaviEnd();
        void onTextChanged(GuidanceText text);
        void onDistanceChanged(int distance);
        void onTiBarUpdated(TmcSections sections);
        void onArriveDestination();
    }

    /**
     * Only the first call after construction or clean does any work, because it runs only while
     * mNaviSession is null. Failures while enabling sound or setting the data preference are
     * printed and do not stop the rest of the setup. The GPS handler forwards events only while
     * mIsSimNavi is false, so real GPS events stay hidden during a simulated run.
     */
    public void init() {
        if (mNaviSession == null) {
            NaviSpeaker.enqueue("欢迎使用导航");
            mNaviSession = NaviSession.getInstance();
            try {
                NaviSession.getInstance().enableSound(true);
                NaviSession.getInstance().setDataPreference(Config.online ? 3 : 2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mMineNaviProgressManager = new MineNaviProgressManager();
            mMineNaviProgressManager.addOnNaviPresenterListener(mOnMineNaviProgressListener);

            if (mGpsTracker == null) {
                mGpsTracker = GpsTracker.getInstance();
            }
            mGpsTracker.registerGpsTrackerListener(new GpsTracker.GPSEventHandler() {
                @Override
                public void onGPSEvent(int event, Object data) {
                    if (!mIsSimNavi) {
                        for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                            listener.onGPSEvent(event);
                        }
                    }
                }
            }, null);
        }
    }

    /**
     * Preference string read by setRoutePlanPreference, which looks for the digits 1 to 4 in it.
     */
    String RoutePreference;

    public void setRouteType(int routeType) {
        mRouteType = routeType;
    }

    public void setInNavigation(boolean isInNavigation) {
        this.mIsInNavigation = isInNavigation;
    }

    public boolean isInNavigation() {
        return mIsInNavigation;
    }

    public boolean isSimNavi() {
        return mIsSimNavi;
    }

    public void setmIsSimNavi(boolean mIsSimNavi) {
        this.mIsSimNavi = mIsSimNavi;
    }

    public boolean isInLockCarMode() {
        return mIsInLockCarModel;
    }

    /**
     * Requires init to have run and a non-null wayPoints list. Start and end points are kept for
     * later drawing and for the guidance line. Route type 0 passes the waypoints and the saved
     * preference to a drive calculation; other types plan a walk route from start to end and
     * ignore the waypoints. Nothing is returned: results are handled by onCalculateRouteSuccess
     * and onCalculateRouteFailed in the listener field.
     */
    public void calculateRoute(
            String startName,
            String endName,
            Point startLocation,
            Point endLocation,
            List<PoiItem> wayPoints) {
        mStartPoint = startLocation;
        mEndPoint = endLocation;
        List <PoiFavorite> favoriteList = new ArrayList<>();
        for (int i = 0 ; i < wayPoints.size() ; i++) {
            PoiFavorite pf = new PoiFavorite(Tools.latLonPointToPoint(wayPoints.get(i).location));
            favoriteList.add(pf);
        }
        PoiFavorite pfStart = new PoiFavorite( startLocation, startName);
        PoiFavorite pfEnd = new PoiFavorite( endLocation,  endName);
        if (mRouteType == 0) {
            RoutePlan routePlan = new RoutePlan();
            setRoutePlanPreference(routePlan, getRoutePlanPreference());
            routePlan.setTransportationType(0);
            mNaviSession.calculateDriveRoute(
                    pfStart, favoriteList, pfEnd, routePlan, 2);
        }else {
            mNaviSession.calculateWalkRoute(pfStart, pfEnd);
        }
    }

    public void saveRoutePlanPreference(String routePreference) {
        RoutePreference = routePreference;
    }

    public String getRoutePlanPreference() {
        return RoutePreference;
    }

    /**
     * The preference starts at 0 and is set again for each digit found, so a later match replaces
     * an earlier one. For example, "14" first sets 0x1000000 and then 2, and the plan keeps 2. An
     * empty or null string leaves 0.
     */
    public void setRoutePlanPreference(RoutePlan routePlan, String routePlanPreferenceString) {
        routePlan.setRoutePreference(0);
        if (!TextUtils.isEmpty(routePlanPreferenceString)) {
            if (routePlanPreferenceString.contains("1")) {
                routePlan.setRoutePreference(0x1000000);
            }
            if (routePlanPreferenceString.contains("2")) {
                routePlan.setRoutePreference(0x100);
            }
            if (routePlanPreferenceString.contains("3")) {
                routePlan.setRoutePreference(0x800);
            }
            if (routePlanPreferenceString.contains("4")) {
                routePlan.setRoutePreference(2);
            }
        }
    }

    /**
     * Dimmed routes get z-level 0 and the selected one z-level 1, so the selected route is drawn
     * over the others. For example, dimmed, by day and not a preview gives the style class
     * "day-dimmed", z-level 0 and highlighting off. The colour type is 1 while canShowRouteHad
     * returns false. Highlighting is changed only for overlays that are not previews.
     */
    public void setRouteOverlayStyle(
            Route routeOverlay,
            boolean dimmed,
            boolean isPreviewViewRouteOverlay,
            boolean isNight) {
        String appendedStyle = "";
        if (dimmed) {
            if (isNight) {
                appendedStyle = getOverlayStyle("night-dimmed",
                        true/*dimmed*/);
            }else {
                appendedStyle = getOverlayStyle("day-dimmed",
                        true/*dimmed*/);
            }

            if (isPreviewViewRouteOverlay) {
                appendedStyle += ",small-map";
            }
            routeOverlay.setZLevel(0);
        }else {
            if (isNight) {
                appendedStyle = getOverlayStyle("night",
                        false);
            }else {
                appendedStyle = getOverlayStyle("DEFAULT",
                        false);
            }
            if (isPreviewViewRouteOverlay) {
                appendedStyle += ",small-map";
            }
            routeOverlay.setZLevel(1);
        }
        routeOverlay.setColorType(canShowRouteHad() ? 2 : 1);
        routeOverlay.selectStyleClass(appendedStyle);
        if (!isPreviewViewRouteOverlay) {
            routeOverlay.enableHighlighted(!dimmed);
        }
    }

    /**
     * Appends the matching enroute-had class only when canShowRouteHad is true; otherwise the
     * style name is returned unchanged.
     */
    private String getOverlayStyle(String style, boolean dimmed) {
        String hadStyle = dimmed ? "enroute-had-dimmed" : "enroute-had";
        return canShowRouteHad() ? style + "," + hadStyle : style;
    }

    public void setVoiceVolumeTypeAfterNavigation() {
        int voiceVolumeType = 0;
        setVoiceVolumeType(voiceVolumeType);
    }

    /**
     * Type 0 resets amplitude and pitch, and types 1 and 2 raise amplitude and lower pitch step by
     * step. Any other value leaves the TTS player as it is.
     */
    public void setVoiceVolumeType(int voiceVolume) {
        switch (voiceVolume) {
            case 0:
                TTSPlayer.getInstance().enlargeTTSAmplitude(0);
                TTSPlayer.getInstance().setTTSPitchRelative(0);
                break;
            case 1:
                TTSPlayer.getInstance().enlargeTTSAmplitude(2.f);
                TTSPlayer.getInstance().setTTSPitchRelative(-1000);
                break;
            case 2:
                TTSPlayer.getInstance().enlargeTTSAmplitude(3.f);
                TTSPlayer.getInstance().setTTSPitchRelative(-2000);
                break;
        }
    }

    /**
     * Requires a taken route from selectRouteOverlay or a route callback. It draws the small route
     * view, start and end markers and the car, sets the camera, and only then takes the route.
     */
    public void startNavigation(boolean isSimulate) {
        PresenterManager.getInstance().getMapPresenter().getMapView().setSmallViewVisible(true);
        PresenterManager.getInstance().getMapPresenter().drawSmallRoute(mTakenRouteBase);
        PresenterManager.getInstance().getMapPresenter().drawStartAndEndMyLocationStyle(mStartPoint,mEndPoint);
        PresenterManager.getInstance().getMapPresenter().drawNavingCar(mStartPoint);
        TTSManager.enableRequestAudioFocus(true);
        getAutomaticZoomLevel();
        // The simulation flag must be set before the route is taken, and before the lock below,
        // which picks the frame-rate limit by it. The GPS listener from init reads it to suppress
        // real GPS events while simulating.
        setmIsSimNavi(isSimulate);
        enableLockCarModel(true);
        int voiceVolume = 100;
        // 100 / 100 gives a scale of 1.0 for both channels.
        float volumeScale = (float)voiceVolume / 100.0f;
        TTSManager.setPlayerVolume(volumeScale, volumeScale);
        setVoiceVolumeTypeAfterNavigation();
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setViewShift(mMapCenterShiftYWithJunctionView);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().enableEnrouteSignLayer(true);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setHeading( PresenterManager.getInstance().getLocationPresenter().getMagneticFieldAngle());
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setElevation(50);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setFovy(35);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setViewShiftXY(0.f,0.55f);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMapAnimator().beginAnimation().setWorldCenter(mStartPoint).setDuration(0.f).commitAnimation();
        CameraSystem.enableVoice(true);
        // Clears progress left over from an earlier run before the session reports new data.
        setNaviProgressData(null);
        // A simulated run takes the route quietly and starts the emulator at speed 1.0, while a
        // real run takes the route normally.
        if (isSimulate) {
            mNaviSession.takeRouteQuietly(mTakenRouteBase);
            mNaviSession.setEmulatorNaviSpeed(1.0f);
            mNaviSession.startSimulation();
        }else {
            mNaviSession.takeRoute(mTakenRouteBase);
        }
        setInNavigation(true);
    }

    /**
     * Does nothing if no route was taken. In simulation the emulator is paused and ended before
     * the route is removed from the session.
     */
    public void endNavi() {
        if (mTakenRouteBase != null) {

            if (isSimNavi()) {
                mNaviSession.pauseSimulation();
                mNaviSession.endSimulation();
            }
            mNaviSession.removeRoute();
        }
    }

    public float getAutomaticZoomLevel() {
        return PresenterManager.getInstance().getMapPresenter().getMapRenderer().getAutomaticZoomLevelForMineMap(mCarHeading3DTopPaddingRatioWithJunctionView);
    }

    /**
     * Holds the native lock so the camera changes are not mixed with a tracking update. A running
     * map animation is stopped first so it cannot override the values set here. With showSpeedBar
     * true, the guidance line is redrawn and the view shift applied. With it false, the automatic
     * zoom is applied unless it is -1.
     */
    public void refreshNavingViewStatus(
            float viewShiftX, float viewShiftY, boolean showSpeedBar) {
        synchronized (NativeEnv.SyncObject) {

                PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMapAnimator().stopAnimation();
                if (showSpeedBar) {
                    if (mSmoothNaviSessionData != null) {
                        showNavingCarPositionIcon(mSmoothNaviSessionData.carPos, getCarHeading());
                    }
                }
                if (showSpeedBar)
                    PresenterManager.getInstance().getMapPresenter().getMapRenderer().setViewShiftXY(viewShiftX,viewShiftY);

                // The camera heading is the car heading negated, so a car heading of 30 gives a
                // map heading of -30.
                float heading = getCarHeading() * -1;
                float zoomLevel = getAutomaticZoomLevel();

                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setFovy(35); //设置视角为35度
                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setHeading(heading);

                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setElevation(50);

                if (mSmoothNaviSessionData != null) {
                    PresenterManager.getInstance().getMapPresenter().getMapRenderer().setWorldCenterNds(mSmoothNaviSessionData.carPos);
                }

                if(!showSpeedBar){
                    if(zoomLevel!=-1){
                        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setZoomLevel(zoomLevel);
                    }
                }

        }

    }

    /**
     * Always false here, so route overlays never receive the enroute-had styles or colour type 2.
     */
    public boolean canShowRouteHad() {
        return false;
    }

    /**
     * Requires the planned route array to be set. Each route adds its four box corners to the
     * point list, and the map presenter computes one box around all of them; the result is cached
     * until the preview overlays are removed.
     */
    public Rect getRouteOverlaysTotalBoundingBox() {
        if (mRouteOverlaysTotalBoundingBox == null) {
            ArrayList<Point> points = new ArrayList<>();
            for (RouteBase routeBase : mRoutePlanResultRouteBases) {
                Rect rect = routeBase.getBoundingBox();
                points.add(new Point(rect.left, rect.top));
                points.add(new Point(rect.right, rect.top));
                points.add(new Point(rect.left, rect.bottom));
                points.add(new Point(rect.right, rect.bottom));
            }
            mRouteOverlaysTotalBoundingBox = PresenterManager.getInstance().getMapPresenter().calcBBoxOfPoints(points);
        }
        return mRouteOverlaysTotalBoundingBox;
    }

    /**
     * The index selects both the taken route and the overlay left undimmed, so it must be within
     * the planned route array. The overlays are created first if none exist.
     */
    public void selectRouteOverlay(int KSelectedIndex) {
        mTakenRouteBase = mRoutePlanResultRouteBases[KSelectedIndex];
        addPreviewViewRouteOverlays();
        for (int i = 0; i < mRoutePlanResultRouteOverlays.size(); i++) {
            Route routeOverlay = mRoutePlanResultRouteOverlays.get(i);
            setRouteOverlayStyle(routeOverlay, i != KSelectedIndex, false, false);
        }
    }

    /**
     * Builds overlays only while the list is empty, so repeated calls do not add duplicates. Each
     * overlay is tagged with its route index.
     */
    public void addPreviewViewRouteOverlays() {
        if (mRoutePlanResultRouteOverlays.size() == 0) {
            for (int i = 0; i < mRoutePlanResultRouteBases.length; i++) {
                RouteBase routeBase = mRoutePlanResultRouteBases[i];
                Route route = new Route(routeBase);
                route.setTag(i);
                route.setTitle("previewRouteOverlay");
                route.setClickable(true);
                mRoutePlanResultRouteOverlays.add(route);
                PresenterManager.getInstance().getMapPresenter().getMapRenderer().addOverlay(route);
            }
        }
    }

    /**
     * Does nothing when the renderer is null. Otherwise each overlay is removed from the map and
     * released, and then the list and the cached bounding box are cleared.
     */
    public void removePreviewViewRouteOverlays() {
        if (PresenterManager.getInstance().getMapPresenter().getMapRenderer() != null) {
            for (Route mRoutePlanResultRouteOverlay : mRoutePlanResultRouteOverlays) {
                PresenterManager.getInstance().getMapPresenter().getMapRenderer().removeOverlay(mRoutePlanResultRouteOverlay);
                mRoutePlanResultRouteOverlay.release();
            }
            mRoutePlanResultRouteOverlays.clear();
            mRouteOverlaysTotalBoundingBox = null;
        }
    }


    /**
     * Replaces the stored waypoints with the given ones rather than appending.
     */
    public void addWayPointToAggregate( List<PoiItem> wayPoints) {
        mRouteWayPoints.clear();
        mRouteWayPoints.addAll(wayPoints);
    }

    /**
     * A single waypoint uses its own icon; otherwise icons are assigned by position from the
     * three-entry array. With no waypoints, nothing is added.
     */
    public void showWayPointAnnotations() {
        if (mRouteWayPoints.size() == 1) {
            PresenterManager.getInstance().getMapPresenter().addWayPointsLayer(0, 1403, Tools.latLonPointToPoint(mRouteWayPoints.get(0).getLatLonPoint()));
        }else {
            int[] wayPointIcons = {1404, 1405, 1406};
            for (int i = 0; i < mRouteWayPoints.size(); i++) {
                PresenterManager.getInstance().getMapPresenter().addWayPointsLayer(i, wayPointIcons[i], Tools.latLonPointToPoint(mRouteWayPoints.get(i).getLatLonPoint()));
            }
        }
    }

    public void clearWayPointDetails() {
        mRouteWayPoints.clear();
        PresenterManager.getInstance().getMapPresenter().clearWayPointsLayer();
    }

    public void releaseRouteBases() {
        RouteBase.releaseAll();
    }

    /**
     * Receives the events from the progress manager, updates the stored route state, and forwards
     * most events to the registered listeners.
     */
    MineNaviProgressManager.OnMineNaviProgressListener mOnMineNaviProgressListener = new MineNaviProgressManager.OnMineNaviProgressListener() {
        @Override
        public void onRerouteComplete(RouteBase routeBase) {
            for ( Route route : mRoutePlanResultRouteOverlays) {
                if(!route.getRouteBase().equals(mTakenRouteBase))
                    continue;
                PresenterManager.getInstance().getMapPresenter().getMapRenderer().removeOverlay(route);
                route.release();
                mRoutePlanResultRouteOverlays.remove(route);

                PresenterManager.getInstance().getMapPresenter().deleteSmallRoute();
                break;
            }
            setTakenRouteBase(routeBase);

            PresenterManager.getInstance().getMapPresenter().setMapTo2DNorth();

            Route route = new Route(routeBase);
            route.setTitle("previewRouteOverlay");
            route.setClickable(true);
            mRoutePlanResultRouteOverlays.add(route);
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().addOverlay(route);
            PresenterManager.getInstance().getMapPresenter().drawSmallRoute(getTakenRouteBase());
        }
        @Override
        public void onCalculateRouteSuccess(RouteCollection routes) {
            NaviSpeaker.enqueue("路线规划完毕");
            // The first route in the collection becomes the taken route until selectRouteOverlay
            // picks another one.
            setTakenRouteBase(routes.routes[0]);
            // Only the first routes.num entries are copied into a new array, replacing the earlier
            // planned routes.
            mRoutePlanResultRouteBases = new RouteBase[routes.num];
            for (int i = 0; i < routes.num; i++) {
                mRoutePlanResultRouteBases[i] = routes.routes[i];
            }
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onCalculateRouteSuccess(routes);
            }


        }
        @Override
        public void onCalculateRouteFailed(RouterErrorInfo errorInfo) {
            String message = null;
            // Clears the taken route so a failed plan leaves no route to start.
            mTakenRouteBase = null;
            // Each known error code maps to a spoken message; codes not listed get a general
            // failure message, and code 0 sets none.
            switch (errorInfo.errCode){
                case 0:
                    break;
                case 1:
                    message = "起点和终点距离太近";
                    break;
                case 2:
                    message = "设置起点失败";
                    break;
                case 3:
                    message = "设置终点失败";
                    break;
                case 4:
                    message = "路线计算失败";
                    break;
                case 5:
                    message = "缺少途径省份数据";
                    break;
                case 6:
                    message = "没有足够的内存可以使用";
                    break;
                case 7:
                    message = "网络连接错误";
                    break;
                case 8:
                    message = "起点所在位置没有数据";
                    break;
                case 9:
                    message = "重点所在位置没有数据";
                    break;
                case 10:
                    message = "途经点所在位置没有数据";
                    break;
                case 11:
                    message = "起点所在位置数据授权错误";
                    break;
                case 12:
                    message = "终点所在位置数据授权错误";
                    break;
                case 13:
                    message = "途经点所在位置数据授权错误";
                    break;
                case 1003:
                    message = "距离过长，建议采用其他出行方式";
                    break;
                default: message = "路线规划失败";
            }
            NaviSpeaker.enqueue(message);
           for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onCalculateRouteFailed(message);
            }

        }
        @Override
        public void onRerouteStarted() {
             NaviSpeaker.enqueue("您已偏航，正在重新规划路线");
        }

        @Override
        public void onNewRouteTaken() {
            enableLockCarModel(true);
        }


        @Override
        public void onRerouteFailed(RouterErrorInfo errorInfo) {
            // Speaks only during an active navigation, so a failed reroute outside navigation
            // stays silent.
            if (PresenterManager.getInstance().getNaviPresenter().isInNavigation()) {
                NaviSpeaker.enqueue("规划路线失败，已为您再次发起规划路线");
            }
        }

        @Override
        public void onNaviBegin() {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onNaviBegin();
            }
        }

        @Override
        public void onNaviEnd() {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onNaviEnd();
            }
        }

        @Override
        public void onSimNaviBegin() {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onSimNaviBegin();
            }
        }

        @Override
        public void onSimNaviEnd() {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onSimNaviEnd();
            }
        }

        @Override
        public void onTracking(NaviSessionData naviData) {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                // Progress is travelled distance over route length as a float, for example 2500 /
                // 10000 = 0.25. A route length of 0 gives NaN or Infinity rather than an
                // exception.
                listener.onTracking((float)naviData.travelledDistance / (float)naviData.routeLength);
                listener.onDataUpdated(naviData);
            }

        }

        @Override
        public void onDataUpdated(NaviProgressData naviData) {
            // The progress is stored only during navigation, but it is forwarded to listeners in
            // every state.
            if (isInNavigation()) {
                mNaviProgressData = naviData;
            }
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onDataUpdated(naviData);
            }
        }

        @Override
        public void onTextChanged(GuidanceText guidanceText) {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onTextChanged(guidanceText);
            }
        }

        @Override
        public void onDistanceChanged(int distance) {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onDistanceChanged(distance);
            }
        }

        @Override
        public void onWayPointArrived() {
            NaviSpeaker.enqueue("到达途径点");
        }

        @Override
        public void onTiBarUpdated(TmcSections tmcSections) {
            for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                listener.onTiBarUpdated(tmcSections);
            }
        }

        @Override
        public void onNewArrow(ArrowInfo arrowInfo) {
            // no junction arrows for walking routes
            if(mRouteType == 1)
              return;

            if (isInNavigation()) {
                // An arrow is drawn only during navigation and only when it is valid and needs an
                // update.
                if (arrowInfo.valid() && arrowInfo.needUpdate()) {
                    PresenterManager.getInstance().getMapPresenter().drawNavigateArrow(arrowInfo);
                }
            }
        }

        @Override
        public void onDeleteArrow() {
            PresenterManager.getInstance().getMapPresenter().deleteNavigateArrow();
        }

        @Override
        public void onRouteStarted() {
            RouteExplorer.getInstance().removeRoutes();
        }

        @Override
        public void onRouteTmcUpdated(RouteBase routeBase) {

        }

        @Override
        public void onRouteRemoved() {
        }

        @Override
        public void onArriveDestination() {
            // Arrival is forwarded only while the navigation presenter from PresenterManager
            // reports an active navigation.
            if (PresenterManager.getInstance().getNaviPresenter().isInNavigation()) {
                for (OnNaviPresenterListener listener : mOnNaviPresenterListeners) {
                    listener.onArriveDestination();
                }
            }
        }

        @Override
        public void onNeedsReroute() {

        }

        @Override
        public void onSmoothTracking(SmoothNaviData smoothNaviSessionData){

            if(!isInNavigation()){
                return;
            }
            if(smoothNaviSessionData.carPos.x==0){
                return ;
            }
            mSmoothNaviSessionData = smoothNaviSessionData ;


                synchronized (NativeEnv.SyncObject) {
                    NdsPoint carPoint = mSmoothNaviSessionData .carPos;

                    showNavingCarPositionIcon(carPoint , getCarHeading());

                    float carHeading;
                    if (smoothNaviSessionData != null) {
                        carHeading = smoothNaviSessionData.carHeading;
                    } else {
                        carHeading = mTakenRouteBase.getStartDirection();
                    }
                    float angle = 0;
                    if (smoothNaviSessionData != null) {
                        angle = smoothNaviSessionData.mapHeading;
                    }


                    PresenterManager.getInstance().getMapPresenter().showNavingCarPosition(smoothNaviSessionData.carPos, carHeading);
                    if (!isInLockCarMode()) {
                        if(PresenterManager.getInstance().getMapPresenter().ratherMapViewTouchTime()){
                            enableLockCarModel(true);
                            RouterBean routerBean = new RouterBean();
                            EventFactory.getEventFactory().startFragment(1005,routerBean);
                        }
                    }

                    if (isInLockCarMode()) {
                                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setHeading(angle);
                                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setElevation(50);
                                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setFovy(35);
                                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setViewShiftXY(0.f,0.55f);
                                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setNdsPointToCenter(smoothNaviSessionData.carPos.x, smoothNaviSessionData.carPos.y);
                                PresenterManager.getInstance().getMapPresenter().setAutoZoomLevel();
                    }
                }

        }
    };

    /**
     * Unregisters the GPS handler, detaches the progress manager from the session and drops both
     * references. After this, init performs its setup again.
     */
    public void clean() {
        if (mGpsTracker != null) {
            mGpsTracker.unregisterGpsTrackerListener();
        }
        if (mNaviSession != null) {
            mNaviSession.removeMineNaviListener(mMineNaviProgressManager);
            mNaviSession = null;
        }
        mMineNaviProgressManager = null;
    }

//显示引导线
    public void showNavingCarPositionIcon(NdsPoint locPoint, float carHeading) {
        synchronized (NativeEnv.SyncObject) {
            if (mGuidanceLineOverlay != null) {
                PresenterManager.getInstance().getMapPresenter().getMapRenderer().removeOverlay(mGuidanceLineOverlay);
                mGuidanceLineOverlay.release();
            }
            mGuidanceLineOverlay = new Polyline(new NdsPoint[]{locPoint , new NdsPoint(mEndPoint)}, false);
            mGuidanceLineOverlay.setStrokeStyle(3);
            mGuidanceLineOverlay.setWidth(3);
            mGuidanceLineOverlay.setZLevel(3);
            mGuidanceLineOverlay.setColor(0xffe22018);
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().addOverlay(mGuidanceLineOverlay);
        }
    }

    /**
     * Removes the guidance line and sets it to null, so a second call does nothing.
     */
    public void clearNavingCarPositionIcon() {
        if (mGuidanceLineOverlay != null) {
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().removeOverlay(mGuidanceLineOverlay);
            mGuidanceLineOverlay.release();
            mGuidanceLineOverlay = null;
        }
    }

    /**
     * Uses the latest smooth frame. Before the first frame arrives, it falls back to the taken
     * route's start direction, which needs a taken route.
     */
    public float getCarHeading() {
        float carHeading;
        if (mSmoothNaviSessionData != null) {
            carHeading = mSmoothNaviSessionData.carHeading;
        } else {
            carHeading = mTakenRouteBase.getStartDirection();
        }
        return carHeading;
    }

    /**
     * Locking sets the automatic zoom, or the fallback when that level is -1, and then refreshes
     * the car view with the guidance line. A locked real navigation caps the frame rate at 10; a
     * locked simulation leaves it as it is. Unlocking sets the cap to 60.
     */
    public void enableLockCarModel(boolean lock) {
        mIsInLockCarModel = lock;
        if (lock) {
            float zoomLevel = getAutomaticZoomLevel();
            if(zoomLevel!=-1){
                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setZoomLevel(zoomLevel);
            }else{
                PresenterManager.getInstance().getMapPresenter().getMapRenderer().setZoomLevel(mNavingViewMapZoomLevel);
            }
            refreshNavingViewStatus(0.f,mMapCenterShiftYWithJunctionView,true);
            if (!mIsSimNavi) {
                PresenterManager.getInstance().getMapPresenter().getMapView().setFrameRateLimit(10);
            }
        } else {
                PresenterManager.getInstance().getMapPresenter().getMapView().setFrameRateLimit(60);
        }
    }
}
