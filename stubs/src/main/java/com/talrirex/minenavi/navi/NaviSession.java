// Stand-in for the closed navigation SDK's NaviSession: plans drive/walk routes (RoutePlanner) and
// guides along the taken route, either simulated (the car moves on a main-looper timer) or from GPS
// fixes (GpsTracker: fixes are projected onto the route; more than 50 m off starts a reroute; no fix
// for a while is bridged by dead reckoning). It reports to every registered MineNaviProgress, opens
// the junction view (ExpandView3) near a turn between the elevated road and a ground road, and
// speaks the guidance through NaviSpeaker when sound is on.
package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.talrirex.minenavi.location.GpsTracker;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PoiFavorite;
import com.talrirex.minenavi.tts.NaviSpeaker;
import com.talrirex.minenavi.util.MineNaviUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class NaviSession implements GpsTracker.Listener {
    private static NaviSession sInstance;
    private static Object sApp;
    private static final long SIM_TICK_MS = 200;
    private static final double OFF_ROUTE_M = 50, ARRIVE_M = 20;
    private static final int MAX_DEAD_RECKONING_S = 30;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<MineNaviProgress> mListeners = new CopyOnWriteArrayList<>();
    private boolean mSound;
    private int mDataPreference;
    private RouteBase mRoute;
    private boolean mSimulating, mPaused, mNavigating, mRerouting;
    private float mEmulatorSpeed = 1f;
    private double mDist;
    private float mSpeedKmh;
    private int mTick, mLostSeconds, mNextItem, mArrowItem, mWayPassed;
    private boolean mNearSpoken;

    /** One session per running app (a new app start gets a new session, as a new process would). */
    public static NaviSession getInstance() {
        Object app = null;
        try {
            app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        if (sInstance == null || app != sApp) {
            sInstance = new NaviSession();
            sApp = app;
        }
        return sInstance;
    }

    void addMineNaviListener(MineNaviProgress listener) {
        mListeners.addIfAbsent(listener);
    }

    public void removeMineNaviListener(MineNaviProgress listener) {
        mListeners.remove(listener);
    }

    public void enableSound(boolean enable) {
        mSound = enable;
    }

    /** Online (3) or offline (2) data; the stand-in plans on its own grid either way. */
    public void setDataPreference(int preference) {
        mDataPreference = preference;
    }

    public void calculateDriveRoute(PoiFavorite start, List<PoiFavorite> ways, PoiFavorite end, RoutePlan plan, int alternatives) {
        List<PoiFavorite> stops = new ArrayList<>();
        stops.add(start);
        if (ways != null) {
            stops.addAll(ways);
        }
        stops.add(end);
        calculate(stops, plan.transportationType, plan.routePreference, alternatives);
    }

    public void calculateWalkRoute(PoiFavorite start, PoiFavorite end) {
        List<PoiFavorite> stops = new ArrayList<>();
        stops.add(start);
        stops.add(end);
        calculate(stops, 1, 0, 0);
    }

    private void calculate(List<PoiFavorite> favorites, int transport, int preference, int alternatives) {
        List<double[]> stops = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int error = 0;
        for (int i = 0; i < favorites.size(); i++) {
            PoiFavorite f = favorites.get(i);
            if (f == null || f.pos == null) {
                error = i == 0 ? 2 : i == favorites.size() - 1 ? 3 : 10;
                break;
            }
            stops.add(new double[]{f.pos.y / 1e5, f.pos.x / 1e5});
            boolean last = i == favorites.size() - 1;
            names.add(f.name != null && !f.name.isEmpty() ? f.name : i == 0 ? "起点" : last ? "终点" : "途经点" + i);
        }
        final int err = error;
        mHandler.post(() -> {
            each(MineNaviProgress::onRouteStarted);
            try {
                if (err != 0) {
                    throw new RoutePlanner.RouterError(err);
                }
                RouteCollection result = new RouteCollection(RoutePlanner.plan(stops, names, transport, preference, alternatives));
                each(l -> l.onCalculateRouteSuccess(result));
            } catch (RoutePlanner.RouterError e) {
                RouterErrorInfo info = new RouterErrorInfo(e.code);
                each(l -> l.onCalculateRouteFailed(info));
            }
        });
    }

    public void takeRouteQuietly(RouteBase route) {
        take(route);
    }

    /** Takes the route and starts real navigation on GPS fixes. */
    public void takeRoute(RouteBase route) {
        take(route);
        mNavigating = true;
        mHandler.post(() -> {
            if (mNavigating && mRoute == route) {
                begin(MineNaviProgress::onNaviBegin);
                GpsTracker.getInstance().start(this);
            }
        });
    }

    private void take(RouteBase route) {
        stopTracking();
        mRoute = route;
        resetGuidance(0);
        each(MineNaviProgress::onNewRouteTaken);
    }

    public void setEmulatorNaviSpeed(float speed) {
        mEmulatorSpeed = speed;
    }

    public void startSimulation() {
        if (mRoute == null || mNavigating) {
            return;
        }
        if (mSimulating && !mPaused) {
            return;
        }
        boolean resume = mSimulating;
        mSimulating = true;
        mPaused = false;
        mHandler.post(() -> {
            if (!resume) {
                begin(MineNaviProgress::onSimNaviBegin);
            }
            mHandler.removeCallbacks(mSimTick);
            mHandler.postDelayed(mSimTick, SIM_TICK_MS);
        });
    }

    public void pauseSimulation() {
        if (mSimulating) {
            mPaused = true;
            mHandler.removeCallbacks(mSimTick);
        }
    }

    public void endSimulation() {
        if (mSimulating) {
            stopTracking();
            each(MineNaviProgress::onSimNaviEnd);
        }
    }

    public void removeRoute() {
        boolean sim = mSimulating, navi = mNavigating;
        stopTracking();
        if (sim) {
            each(MineNaviProgress::onSimNaviEnd);
        }
        if (navi) {
            each(MineNaviProgress::onNaviEnded);
        }
        if (mRoute != null) {
            RouteExplorer.getInstance().remove(mRoute);
            mRoute = null;
            if (mArrowItem >= 0) {
                each(MineNaviProgress::onDeleteArrow);
            }
            each(MineNaviProgress::onRouteRemoved);
        }
    }

    public boolean isInSimulation() {
        return mSimulating;
    }

    public boolean isInNavi() {
        return mNavigating;
    }

    private void begin(Consumer<MineNaviProgress> event) {
        each(event);
        TmcSections tmc = new TmcSections();
        each(l -> l.onTiBarUpdated(tmc));
        speak("开始导航，全程" + spokenDistance(mRoute.getLength()) + "，大约需要"
                + Math.max(1, (mRoute.getEstimatedTime() + 59) / 60) + "分钟");
    }

    private void stopTracking() {
        mHandler.removeCallbacks(mSimTick);
        if (mNavigating) {
            GpsTracker.getInstance().stop();
        }
        mSimulating = mPaused = mNavigating = mRerouting = false;
        ExpandView3.atJunction(0);
    }

    private void resetGuidance(double dist) {
        mDist = dist;
        mTick = 0;
        mLostSeconds = 0;
        mNextItem = -1;
        mArrowItem = -1;
        mNearSpoken = false;
        mWayPassed = 0;
        while (mWayPassed < mRoute.wayDist.length && mRoute.wayDist[mWayPassed] < dist) {
            mWayPassed++;
        }
    }

    private final Runnable mSimTick = new Runnable() {
        @Override
        public void run() {
            if (!mSimulating || mPaused || mRoute == null) {
                return;
            }
            double speed = mRoute.speedAt(mDist) * mEmulatorSpeed;
            mDist = Math.min(mRoute.length(), mDist + speed * SIM_TICK_MS / 1000.0);
            boolean end = mDist >= mRoute.length();
            track((float) (speed * 3.6), false, ++mTick % 5 == 0 || end);
            if (!mSimulating || mRoute == null) {
                return;
            }
            if (end) {
                arrive();
            } else {
                mHandler.postDelayed(this, SIM_TICK_MS);
            }
        }
    };

    @Override
    public void onGpsFix(Location fix) {
        if (!mNavigating || mRoute == null || mRerouting) {
            return;
        }
        Point p = MineNaviUtil.encryptPoint(new Point((int) (fix.getLongitude() * 1e5), (int) (fix.getLatitude() * 1e5)));
        double lat = p.y / 1e5, lon = p.x / 1e5;
        double[] onRoute = mRoute.project(lat, lon, Math.max(0, mDist - OFF_ROUTE_M));
        if (onRoute[1] > OFF_ROUTE_M) {
            reroute(lat, lon);
            return;
        }
        mDist = onRoute[0];
        mLostSeconds = 0;
        mSpeedKmh = fix.hasSpeed() ? fix.getSpeed() * 3.6f : 0;
        track(mSpeedKmh, false, true);
        int n = mRoute.lat.length - 1;
        if (mNavigating && (mRoute.length() - mDist < ARRIVE_M
                || RoadGrid.distance(lat, lon, mRoute.lat[n], mRoute.lon[n]) < ARRIVE_M)) {
            arrive();
        }
    }

    /** GPS lost: dead reckoning along the route at the last speed for a while. */
    @Override
    public void onGpsLost() {
        if (!mNavigating || mRoute == null || mRerouting || mSpeedKmh <= 0 || ++mLostSeconds > MAX_DEAD_RECKONING_S) {
            return;
        }
        mDist = Math.min(mRoute.length() - ARRIVE_M - 1, mDist + mSpeedKmh / 3.6);
        track(mSpeedKmh, true, true);
    }

    private void reroute(double lat, double lon) {
        mRerouting = true;
        each(MineNaviProgress::onNeedsReroute);
        each(MineNaviProgress::onRerouteStarted);
        RouteBase old = mRoute;
        List<double[]> stops = new ArrayList<>();
        List<String> names = new ArrayList<>();
        stops.add(new double[]{lat, lon});
        names.add("我的位置");
        for (int i = mWayPassed; i < old.wayDist.length; i++) {
            stops.add(old.pointAt(old.wayDist[i]));
            names.add(old.wayNames[i]);
        }
        int n = old.lat.length - 1;
        stops.add(new double[]{old.lat[n], old.lon[n]});
        names.add(old.endName);
        mHandler.post(() -> {
            if (!mRerouting || mRoute != old) {
                each(MineNaviProgress::onRerouteCancelled);
                return;
            }
            mRerouting = false;
            try {
                RouteBase route = RoutePlanner.plan(stops, names, old.transport, old.preference, 0)[0];
                RouteExplorer.getInstance().remove(old);
                if (mArrowItem >= 0) {
                    each(MineNaviProgress::onDeleteArrow);
                }
                mRoute = route;
                resetGuidance(0);
                each(l -> l.onRerouteComplete(route));
                each(MineNaviProgress::onNewRouteTaken);
                TmcSections tmc = new TmcSections();
                each(l -> l.onTiBarUpdated(tmc));
                track(mSpeedKmh, false, true);
            } catch (RoutePlanner.RouterError e) {
                if (e.code == 1) {
                    arrive();
                } else {
                    RouterErrorInfo info = new RouterErrorInfo(e.code);
                    each(l -> l.onRerouteFailed(info));
                }
            }
        });
    }

    private void arrive() {
        boolean sim = mSimulating;
        stopTracking();
        speak("已到达目的地，本次导航结束");
        each(MineNaviProgress::onArriveDestination);
        each(sim ? MineNaviProgress::onSimNaviEnd : MineNaviProgress::onNaviEnded);
    }

    /** Reports the car at mDist: smooth data always, the full state when `full`. */
    private void track(float speedKmh, boolean drifting, boolean full) {
        RouteBase r = mRoute;
        double d = mDist;
        while (mWayPassed < r.wayDist.length && d >= r.wayDist[mWayPassed] - ARRIVE_M) {
            mWayPassed++;
            each(MineNaviProgress::onWayPointArrived);
        }
        int next = r.items.size() - 1;
        for (int i = 0; i < r.items.size(); i++) {
            if (r.items.get(i).distance > d + 1) {
                next = i;
                break;
            }
        }
        RouteDetailItem item = r.items.get(next);
        int toNext = (int) Math.max(0, Math.round(item.distance - d));
        String road = r.segRoad[r.segmentAt(d)];
        boolean turn = item.icon == RouteDetailItem.ICON_LEFT || item.icon == RouteDetailItem.ICON_RIGHT
                || item.icon == RouteDetailItem.ICON_UTURN;
        double near = r.transport == 1 ? 50 : 200;
        if (next != mNextItem) {
            if (mArrowItem >= 0) {
                mArrowItem = -1;
                each(MineNaviProgress::onDeleteArrow);
            }
            mNextItem = next;
            mNearSpoken = toNext <= near;
            GuidanceText text = new GuidanceText();
            text.icon = item.icon;
            text.action = item.action;
            text.name = item.roadName;
            text.turnIconModel = new TurnIconModel(item.icon);
            each(l -> l.onTextChanged(text));
            speak((mNearSpoken ? "前方" : "沿" + (road.isEmpty() ? "当前道路" : road) + "行驶")
                    + spokenDistance(toNext) + (mNearSpoken ? "" : "后") + what(item, turn));
        } else if (!mNearSpoken && toNext <= near) {
            mNearSpoken = true;
            speak("前方" + spokenDistance(toNext) + what(item, turn));
        }
        boolean up = RoadGrid.isElevated(item.roadName) || RoadGrid.RAMP_NAME.equals(item.roadName);
        boolean slope = turn && up != RoadGrid.isElevated(road);
        ExpandView3.atJunction(slope && toNext <= near ? item.icon : 0);
        if (turn && toNext <= near && mArrowItem != next) {
            mArrowItem = next;
            ArrowInfo arrow = new ArrowInfo(item.distance, true);
            each(l -> l.onNewArrow(arrow));
        }
        double[] pos = r.pointAt(d);
        Point carPos = new Point((int) Math.round(pos[1] * 1e5), (int) Math.round(pos[0] * 1e5));
        float heading = r.headingAt(d);
        SmoothNaviData smooth = new SmoothNaviData();
        smooth.carPos = new NdsPoint(carPos);
        smooth.carHeading = heading;
        smooth.mapHeading = -heading;
        each(l -> l.onSmoothTracking(smooth));
        if (!full) {
            return;
        }
        NaviProgressData progress = new NaviProgressData();
        progress.routeLength = r.getLength();
        progress.curDistance = (int) Math.min(progress.routeLength, Math.round(d));
        progress.remainingTime = r.timeLeft(d);
        RouteExplorer.getInstance().update(r, progress.routeLength - progress.curDistance);
        each(l -> l.onDataUpdated(progress));
        NaviSessionData data = new NaviSessionData();
        data.drifting = drifting;
        data.roadName = road.isEmpty() ? "无名道路" : road;
        NaviSessionData.Maneuver maneuver = new NaviSessionData.Maneuver();
        if (slope && toNext <= 500) {
            maneuver.slopeHint = up ? 1 : 4;
        }
        data.maneuvers = new NaviSessionData.Maneuver[]{maneuver};
        data.displaySpeed = Math.round(speedKmh);
        data.currentSegmentIndex = r.segmentAt(d);
        data.speedLimit = RoadGrid.isElevated(road) ? 80 : road.isEmpty() ? 40 : 60;
        data.travelledDistance = progress.curDistance;
        data.routeLength = progress.routeLength;
        data.carPos = carPos;
        data.carOri = heading;
        each(l -> l.onTracking(data));
        each(l -> l.onDistanceChanged(toNext));
    }

    private static String what(RouteDetailItem item, boolean turn) {
        return turn ? item.action + "，进入" + item.roadName : item.action;
    }

    private static String spokenDistance(int metres) {
        if (metres >= 1000) {
            String km = String.format(Locale.US, "%.1f", metres / 1000.0);
            return (km.endsWith(".0") ? km.substring(0, km.length() - 2) : km) + "公里";
        }
        return (metres >= 100 ? metres / 50 * 50 : Math.max(10, metres / 10 * 10)) + "米";
    }

    private void speak(String text) {
        if (mSound) {
            NaviSpeaker.enqueue(text);
        }
    }

    private void each(Consumer<MineNaviProgress> event) {
        for (MineNaviProgress listener : mListeners) {
            event.accept(listener);
        }
    }
}
