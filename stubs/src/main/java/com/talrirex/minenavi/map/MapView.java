// Stand-in for the closed map SDK's MapView: a GLSurfaceView that is its own Renderer and touch listener, but
// starts no GL thread. Once laid out it calls onSurfaceCreated/onSurfaceChanged itself, creates the MineMap
// (and the small map) and fires onMapReady. Touches become the map callbacks (taps on marker layers, POI
// results, markers, traffic events and data-file POIs, long press, drag, two-finger tap, pinch and rotate).
// onDraw paints plain shapes only (lines for routes and polylines, dots for markers and my position).
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.poiquery.PoiDataStore;
import com.talrirex.minenavi.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapView extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener, MineMap.Listener {
    private static final String TAG = "[MapView]";
    private static final float HIT_RADIUS_PX = 30f;
    private static List<TrafficEventInfo> sTrafficEvents;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyListener> mReadyListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> mLongClickListeners = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    MineMap mMineMap;
    private MineMap mSmallMineMap;
    private boolean mSmallViewVisible;
    private ScaleView mScaleView;
    private boolean mSurfaceCreated;
    private boolean mReady;
    private int mFrameRateLimit = 60;
    private boolean mScrolling;
    private boolean mLongPressing;
    private Marker mSelectedMarker;
    // two-finger gesture state
    private float mStartDist;
    private float mStartAngle;
    private float mStartZoom;
    private float mStartHeading;
    private long mMultiDownTime;
    private boolean mMultiMoved;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mMineMap == null) {
                    return;
                }
                mLongPressing = true;
                Point world = mMineMap.screen2World(new PointF(e.getX(), e.getY()));
                for (OnMapLongClickListener l : new ArrayList<>(mLongClickListeners)) {
                    l.onLongPressDown(world, false);
                    l.onLongPressDown(world);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mMineMap == null || e2.getPointerCount() > 1) {
                    return false;
                }
                if (!mScrolling) {
                    mScrolling = true;
                    onMapGestureControllerRequestStoppingExternalAnimations();
                    mMineMap.getMapAnimator().stopAnimation();
                    onScrollStarted();
                }
                mMineMap.pan(new Point(Math.round(dx), Math.round(dy)));
                return true;
            }
        });
        // every tap is a single tap; a quick second tap must not be swallowed as a double tap
        mGestureDetector.setOnDoubleTapListener(null);
    }

    public void addMapRenderCallback(OnMapReadyListener listener) {
        mReadyListeners.add(listener);
        if (mReady) {
            listener.onMapReady(mMineMap);
        }
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        mLongClickListeners.add(listener);
    }

    protected MineMap createMineMap(Rect initialMapRect, MineMap.Listener listener) {
        MineMap map = new MineMap(getContext(), listener, true);
        map.setViewport(initialMapRect);
        return map;
    }

    // ---------------------------------------------------------------- size and "surface"
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // The renderer callbacks run here on the main looper with null GL10 and EGLConfig, and
        // only after a size change with positive width and height; Android's GLSurfaceView calls
        // them on its own GL thread with live GL objects, so code in onSurfaceCreated and
        // onSurfaceChanged must not use the gl or config arguments.
        mHandler.post(() -> {
            if (!mSurfaceCreated) {
                mSurfaceCreated = true;
                onSurfaceCreated(null, null);
            }
            onSurfaceChanged(null, w, h);
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (mMineMap == null) {
            mMineMap = createMineMap(new Rect(0, 0, getWidth(), getHeight()), this);
            int side = Math.round(100 * getResources().getDisplayMetrics().density);
            mSmallMineMap = new MineMap(getContext(), null, false);
            mSmallMineMap.setViewport(new Rect(0, 0, side, side));
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (mMineMap == null) {
            return;
        }
        mMineMap.setViewport(new Rect(0, 0, width, height));
        if (!mReady) {
            mReady = true;
            for (OnMapReadyListener l : new ArrayList<>(mReadyListeners)) {
                l.onMapReady(mMineMap);
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // no GL rendering in the stand-in; onDraw paints plain shapes
    }

    // No GL thread exists, so GLSurfaceView's surface and pause/resume handling is not used.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mMineMap != null) {
            mMineMap.getMapAnimator().stopAnimation();
        }
        mReadyListeners.clear();
        mLongClickListeners.clear();
    }

    public void onNeedsDisplay() {
        postInvalidate();
    }

    public void setFrameRateLimit(int fps) {
        mFrameRateLimit = fps;
    }

    public void setSmallViewVisible(boolean visible) {
        mSmallViewVisible = visible;
        postInvalidate();
    }

    public void setSmallViewport(Rect viewport) {
        if (mSmallMineMap != null) {
            mSmallMineMap.setViewport(viewport);
        }
    }

    public MineMap getSmallMineMap() {
        return mSmallMineMap;
    }

    public void setScaleView(ScaleView scaleView) {
        mScaleView = scaleView;
    }

    // ---------------------------------------------------------------- touch
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (mMineMap == null) {
            return true;
        }
        handleTwoFingers(e);
        mGestureDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mScrolling) {
                mScrolling = false;
                onScrollFinished(false);
            }
            if (mLongPressing) {
                mLongPressing = false;
                Point world = mMineMap.screen2World(new PointF(e.getX(), e.getY()));
                for (OnMapLongClickListener l : new ArrayList<>(mLongClickListeners)) {
                    l.onLongPressUp(world, false);
                    l.onLongPressUp(world);
                }
            }
        }
        return true;
    }

    private void handleTwoFingers(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (e.getPointerCount() == 2) {
                    mStartDist = distance(e);
                    mStartAngle = angle(e);
                    mStartZoom = mMineMap.getZoomLevel();
                    mStartHeading = mMineMap.getHeading();
                    mMultiDownTime = e.getEventTime();
                    mMultiMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() >= 2 && mStartDist > 0) {
                    float d = distance(e);
                    float a = angle(e);
                    if (Math.abs(d - mStartDist) > 20 || Math.abs(a - mStartAngle) > 5) {
                        mMultiMoved = true;
                    }
                    if (mMultiMoved) {
                        mMineMap.setZoomLevel(mStartZoom + (float) (Math.log(d / mStartDist) / Math.log(2)));
                        mMineMap.setHeading(mStartHeading + a - mStartAngle);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (e.getPointerCount() == 2 && mStartDist > 0) {
                    if (!mMultiMoved && e.getEventTime() - mMultiDownTime < 300) {
                        onDoubleFingerClicked();
                    }
                    mStartDist = 0;
                }
                break;
            default:
                break;
        }
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    private boolean near(LatLng ll, float x, float y) {
        PointF p = mMineMap.latLngToScreen(ll);
        return Math.hypot(p.x - x, p.y - y) <= HIT_RADIUS_PX;
    }

    private void handleTap(float x, float y) {
        MineMap map = mMineMap;
        if (map == null) {
            return;
        }
        for (int i = map.mMarkerLayers.size() - 1; i >= 0; i--) {
            MarkerLayer layer = map.mMarkerLayers.get(i);
            if (!layer.isShownAt(map.getZoomLevel())) {
                continue;
            }
            for (MarkerItem item : layer.mOptions.items) {
                if (item.getPosition() != null && near(item.getPosition(), x, y)) {
                    deselectMarker(null);
                    for (MarkerLayer.Listener l : new ArrayList<>(layer.mListeners)) {
                        l.onMarkerClicked(item);
                    }
                    return;
                }
            }
        }
        for (PoiSearchResultLayer layer : new ArrayList<>(map.mPoiLayers)) {
            for (PoiItem poi : layer.mPois) {
                if (poi.location != null && near(new LatLng(poi.location.getLatitude(), poi.location.getLongitude()), x, y)) {
                    deselectMarker(null);
                    for (PoiSearchResultLayer.PoiClickedListener l : new ArrayList<>(layer.mListeners)) {
                        l.onPoiClicked(poi);
                    }
                    return;
                }
            }
        }
        for (int i = map.mMarkers.size() - 1; i >= 0; i--) {
            Marker m = map.mMarkers.get(i);
            if (m.mVisible && m.mPosition != null && near(m.mPosition, x, y)) {
                deselectMarker(m);
                mSelectedMarker = m;
                onMarkerClicked(m, 0);
                return;
            }
        }
        deselectMarker(null);
        if (map.mTrafficEventLayer) {
            for (TrafficEventInfo ev : trafficEvents()) {
                if (near(Tools.ndsPointToLatLng(ev.ndsPoint), x, y)) {
                    onTrafficEventIconClicked(ev.type, ev);
                    return;
                }
            }
        }
        PoiItem best = null;
        double bestDist = HIT_RADIUS_PX;
        for (PoiItem poi : PoiDataStore.all()) {
            if (poi.location == null) {
                continue;
            }
            PointF p = map.latLngToScreen(poi.location.getLatitude(), poi.location.getLongitude());
            double d = Math.hypot(p.x - x, p.y - y);
            if (d <= bestDist) {
                bestDist = d;
                best = poi;
            }
        }
        if (best != null) {
            MapPoiDetail detail = new MapPoiDetail();
            detail.mapPoint = Tools.latLonPointToPoint(best.location);
            detail.poiName = best.title;
            try {
                detail.poiLabelType = Integer.parseInt(best.typeCode);
            } catch (NumberFormatException e) {
                detail.poiLabelType = 0;
            }
            onPoiClicked(detail);
            return;
        }
        onSingleClick(map.screen2World(new PointF(x, y)), true);
    }

    private void deselectMarker(Marker next) {
        if (mSelectedMarker != null && mSelectedMarker != next) {
            Marker old = mSelectedMarker;
            mSelectedMarker = null;
            onMarkerDeselected(old);
        }
    }

    /** Traffic events of the stand-in's data file sdkdata/traffic_events.json. */
    private static List<TrafficEventInfo> trafficEvents() {
        if (sTrafficEvents == null) {
            sTrafficEvents = new ArrayList<>();
            try (InputStream in = MapView.class.getResourceAsStream("/sdkdata/traffic_events.json")) {
                JSONArray arr = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    NdsPoint p = new NdsPoint(Tools.latLngToPoint(o.getDouble("lat"), o.getDouble("lon")));
                    sTrafficEvents.add(new TrafficEventInfo(o.getInt("type"), o.getString("description"),
                            o.getString("roadName"), p.x, p.y, o.getString("eventId"), o.getInt("source")));
                }
            } catch (Exception e) {
                Logger.e(TAG, "traffic events not loaded: " + e);
            }
        }
        return sTrafficEvents;
    }

    // ---------------------------------------------------------------- drawing (plain shapes)
    @Override
    protected void onDraw(Canvas canvas) {
        MineMap map = mMineMap;
        canvas.drawColor(map != null && map.isSatelliteShown() ? 0xff3d5a3a : 0xfff2efe9);
        if (map == null) {
            return;
        }
        drawLines(canvas, map);
        mPaint.setStyle(Paint.Style.FILL);
        // the base map's POIs (a tap near one is a POI tap)
        mPaint.setColor(Color.GRAY);
        for (PoiItem poi : PoiDataStore.all()) {
            drawDot(canvas, map, new LatLng(poi.location.getLatitude(), poi.location.getLongitude()), 6);
        }
        mPaint.setColor(0x55ff3000);
        for (HeatMapLayer layer : map.mHeatMapLayers) {
            if (layer.mVisible) {
                for (HeatMapLayerOptions.HeatMapItem item : layer.mItems) {
                    drawDot(canvas, map, item.mLatLng, 20);
                }
            }
        }
        if (map.mTrafficEventLayer) {
            mPaint.setColor(0xffff8800);
            for (TrafficEventInfo ev : trafficEvents()) {
                PointF p = map.latLngToScreen(Tools.ndsPointToLatLng(ev.ndsPoint));
                canvas.drawRect(p.x - 12, p.y - 12, p.x + 12, p.y + 12, mPaint);
            }
        }
        mPaint.setColor(0xff2f6fd8);
        for (MarkerLayer layer : map.mMarkerLayers) {
            if (layer.isShownAt(map.getZoomLevel())) {
                for (MarkerItem item : layer.mOptions.items) {
                    drawDot(canvas, map, item.getPosition(), 12);
                }
            }
        }
        mPaint.setColor(0xffe05a00);
        for (PoiSearchResultLayer layer : map.mPoiLayers) {
            for (PoiItem poi : layer.mPois) {
                if (poi.location != null) {
                    drawDot(canvas, map, new LatLng(poi.location.getLatitude(), poi.location.getLongitude()), 12);
                }
            }
        }
        mPaint.setColor(Color.RED);
        for (Marker m : map.mMarkers) {
            if (m.mVisible) {
                drawDot(canvas, map, m.mPosition, 14);
            }
        }
        mPaint.setColor(0xff1e88e5);
        for (Overlay o : map.mOverlays) {
            if (o instanceof MyLocationStyle) {
                MyLocationStyle me = (MyLocationStyle) o;
                drawDot(canvas, map, me.mPosition, 16);
                if (me.mPosition != null) {
                    // the icon's heading: a stroke from the dot, turned with the map
                    PointF p = map.latLngToScreen(me.mPosition);
                    double a = Math.toRadians(map.getHeading() - me.mAngle);
                    mPaint.setStrokeWidth(6f);
                    canvas.drawLine(p.x, p.y, (float) (p.x + 30 * Math.sin(a)), (float) (p.y - 30 * Math.cos(a)), mPaint);
                }
            } else if (o instanceof Model) {
                drawDot(canvas, map, ((Model) o).mPosition, 18);
            }
        }
        if (mSmallViewVisible && mSmallMineMap != null) {
            // the small map: its route and car inside its viewport
            canvas.save();
            canvas.clipRect(mSmallMineMap.mViewport);
            canvas.drawColor(0xfff2efe9);
            drawLines(canvas, mSmallMineMap);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xff1e88e5);
            if (mSmallMineMap.mMyLocationStyle != null) {
                drawDot(canvas, mSmallMineMap, mSmallMineMap.mMyLocationStyle.mPosition, 8);
            }
            canvas.restore();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawRect(mSmallMineMap.mViewport, mPaint);
        }
    }

    private void drawLines(Canvas canvas, MineMap map) {
        mPaint.setStyle(Paint.Style.STROKE);
        for (Overlay o : map.mOverlays) {
            if (o instanceof Route && ((Route) o).getRouteBase() != null) {
                Route route = (Route) o;
                mPaint.setColor(route.mHighlighted || route.mZLevel > 0 ? 0xff2f80ed : 0xff9bb7d4);
                mPaint.setStrokeWidth(8f);
                Point[] shape = route.getRouteBase().getShapePoints();
                for (int i = 1; i < shape.length; i++) {
                    PointF a = map.latLngToScreen(shape[i - 1].y / 1e5, shape[i - 1].x / 1e5);
                    PointF b = map.latLngToScreen(shape[i].y / 1e5, shape[i].x / 1e5);
                    canvas.drawLine(a.x, a.y, b.x, b.y, mPaint);
                }
            } else if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                mPaint.setColor(line.mColor);
                mPaint.setStrokeWidth(Math.max(2f, line.mWidth));
                for (int i = 1; i < line.mPoints.size(); i++) {
                    PointF a = map.latLngToScreen(line.mPoints.get(i - 1));
                    PointF b = map.latLngToScreen(line.mPoints.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, mPaint);
                }
            }
        }
    }

    private void drawDot(Canvas canvas, MineMap map, LatLng ll, float radius) {
        if (ll != null) {
            PointF p = map.latLngToScreen(ll);
            canvas.drawCircle(p.x, p.y, radius, mPaint);
        }
    }

    // ---------------------------------------------------------------- overridable map callbacks
    @Override
    public void onCameraChanged(int reason) {
        if (mScaleView != null && mMineMap != null && (reason & MineMap.REASON_ZOOM) != 0) {
            mScaleView.updateScale(mMineMap.getZoomLevel());
        }
        postInvalidate();
    }

    public void onOverlayClicked(Overlay overlay) {
    }

    public void onSingleClick(Point point, boolean selectOnSpace) {
    }

    public void onPoiClicked(MapPoiDetail poiDetail) {
    }

    public void onScrollStarted() {
    }

    public void onScrollFinished(boolean isAborted) {
    }

    public void onDoubleFingerClicked() {
    }

    public void onRouteExplorerLayerClicked(int layerId) {
    }

    public void onMarkerClicked(Marker marker, int clickType) {
    }

    public void onMarkerDeselected(Marker marker) {
    }

    public void onTrafficEventIconClicked(int iconType, TrafficEventInfo info) {
    }

    protected void onMapGestureControllerRequestStoppingExternalAnimations() {
    }

    public interface OnMapReadyListener {
        void onMapReady(MineMap map);
    }

    public interface OnMapLongClickListener {
        void onLongPressDown(Point point, boolean isOnOverlay);

        void onLongPressDown(Point point);

        void onLongPressUp(Point point, boolean isOnOverlay);

        void onLongPressUp(Point point);
    }
}
