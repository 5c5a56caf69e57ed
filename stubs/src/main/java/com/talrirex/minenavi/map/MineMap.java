// Stand-in for the closed map SDK's MineMap (the map renderer): keeps the camera (centre, zoom, heading,
// elevation, view shift, style), converts world <-> screen points from it (Web-Mercator, 256-px tiles times
// the dpi factor, rotated by the heading) and keeps markers, layers and overlays in lists. No drawing engine.
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class MineMap {
    /** Camera change reasons (bits) given to Listener.onCameraChanged. */
    static final int REASON_CENTER = 1;
    static final int REASON_HEADING_ELEVATION = 4;
    static final int REASON_ZOOM = 0x80;
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;

    private final Listener mListener;
    final boolean mIsMainMap;
    double mLat = 39.915153;
    double mLon = 116.403888;
    private float mZoom = 14f;
    private float mMinZoom = 0f;
    private float mMaxZoom = 19f;
    private float mHeading;
    private float mElevation = 90f;
    private float mFovy = 30f;
    private float mShiftX;
    private float mShiftY;
    float mDpiFactor;
    final Rect mViewport = new Rect();
    private String mStyleClass = "DEFAULT";
    private boolean mTmc;
    boolean mTrafficEventLayer;
    private boolean mSatellite;
    private int mSatelliteImageType;
    private boolean mEnrouteSign;
    private MaskDrawer mMaskDrawer;
    private boolean mMaskDraw;
    private MapAnimator mAnimator;

    final List<Overlay> mOverlays = new ArrayList<>();
    final List<Marker> mMarkers = new ArrayList<>();
    final List<MarkerLayer> mMarkerLayers = new ArrayList<>();
    final List<HeatMapLayer> mHeatMapLayers = new ArrayList<>();
    final List<PoiSearchResultLayer> mPoiLayers = new ArrayList<>();
    MyLocationStyle mMyLocationStyle;

    public MineMap(Context context, Listener listener, boolean isMainMap) {
        mListener = listener;
        mIsMainMap = isMainMap;
        mDpiFactor = context.getResources().getDisplayMetrics().density;
    }

    void notifyCamera(int reason) {
        if (mListener != null) {
            mListener.onCameraChanged(reason);
        }
    }

    void redraw() {
        if (mListener != null) {
            mListener.onNeedsDisplay();
        }
    }

    void setViewport(Rect viewport) {
        mViewport.set(viewport);
        redraw();
    }

    // ---------------------------------------------------------------- camera
    public void setMinZoomLevel(float level) {
        mMinZoom = level;
        setZoomLevel(mZoom);
    }

    public void setMaxZoomLevel(float level) {
        mMaxZoom = level;
        setZoomLevel(mZoom);
    }

    public float getMinZoomLevel() {
        return mMinZoom;
    }

    public float getMaxZoomLevel() {
        return mMaxZoom;
    }

    public void setZoomLevelRange(Vector2DF range) {
        mMinZoom = range.x;
        mMaxZoom = range.y;
        setZoomLevel(mZoom);
    }

    public void setZoomLevel(float level) {
        float z = Math.max(mMinZoom, Math.min(mMaxZoom, level));
        if (z != mZoom) {
            mZoom = z;
            notifyCamera(REASON_ZOOM);
        }
    }

    public float getZoomLevel() {
        return mZoom;
    }

    public void setHeading(float heading) {
        float h = heading % 360f;
        if (h < 0) {
            h += 360f;
        }
        if (h != mHeading) {
            mHeading = h;
            notifyCamera(REASON_HEADING_ELEVATION);
        }
    }

    public float getHeading() {
        return mHeading;
    }

    public void setElevation(float elevation) {
        float e = Math.max(0f, Math.min(90f, elevation));
        if (e != mElevation) {
            mElevation = e;
            notifyCamera(REASON_HEADING_ELEVATION);
        }
    }

    float elevation() {
        return mElevation;
    }

    public void setFovy(float fovy) {
        mFovy = fovy;
    }

    public void setViewShift(float shiftY) {
        setViewShiftXY(0f, shiftY);
    }

    public void setViewShiftXY(float shiftX, float shiftY) {
        mShiftX = shiftX;
        mShiftY = shiftY;
        notifyCamera(REASON_CENTER);
    }

    void setCenter(double lat, double lon) {
        if (lat != mLat || lon != mLon) {
            mLat = Math.max(-85, Math.min(85, lat));
            mLon = lon;
            notifyCamera(REASON_CENTER);
        }
    }

    public Point getWorldCenter() {
        return Tools.latLngToPoint(mLat, mLon);
    }

    public void setWorldCenterNds(NdsPoint point) {
        LatLng ll = Tools.ndsPointToLatLng(point);
        setCenter(ll.latitude, ll.longitude);
    }

    public void setNdsPointToCenter(int x, int y) {
        NdsPoint p = new NdsPoint(new Point());
        p.x = x;
        p.y = y;
        setWorldCenterNds(p);
    }

    public void setPointToCenter(int x, int y) {
        setCenter(y / 1e5, x / 1e5);
    }

    /** Moves the camera by a screen offset in pixels. */
    public void pan(Point offset) {
        PointF a = anchor();
        double[] ll = screenToLatLng(a.x + offset.x, a.y + offset.y);
        setCenter(ll[0], ll[1]);
    }

    public MapAnimator getMapAnimator() {
        if (mAnimator == null) {
            mAnimator = new MapAnimator(this);
        }
        return mAnimator;
    }

    public Rect getViewport() {
        return new Rect(mViewport);
    }

    public void setDpiFactor(float factor) {
        mDpiFactor = factor;
        notifyCamera(REASON_ZOOM);
    }

    /** Fits the world rect (x = lon * 1e5, y = lat * 1e5) into the screen rect. */
    public void fitWorldAreaToRect(Rect world, Rect screen) {
        if (world == null || screen == null || world.left > world.right || world.top > world.bottom
                || screen.width() <= 0 || screen.height() <= 0) {
            return;
        }
        double w0 = Math.abs(mercX(world.right / 1e5) - mercX(world.left / 1e5)) * 256 * mDpiFactor;
        double h0 = Math.abs(mercY(world.bottom / 1e5) - mercY(world.top / 1e5)) * 256 * mDpiFactor;
        if (w0 > 0 || h0 > 0) {
            double zx = w0 > 0 ? log2(screen.width() / w0) : Double.MAX_VALUE;
            double zy = h0 > 0 ? log2(screen.height() / h0) : Double.MAX_VALUE;
            setZoomLevel((float) Math.min(zx, zy));
        }
        setCenter((world.top + world.bottom) / 2e5, (world.left + world.right) / 2e5);
        PointF a = anchor();
        double[] ll = screenToLatLng(2 * a.x - screen.exactCenterX(), 2 * a.y - screen.exactCenterY());
        setCenter(ll[0], ll[1]);
    }

    /** A zoom level that shows about 400 m ahead above the car, below a top padding ratio; -1 without a viewport. */
    public float getAutomaticZoomLevelForMineMap(float topPaddingRatio) {
        if (mViewport.height() <= 0) {
            return -1f;
        }
        double avail = mViewport.height() * (0.5 + mShiftY / 2) * (1 - topPaddingRatio);
        double mpp0 = EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(mLat)) / (256 * mDpiFactor);
        float z = (float) log2(mpp0 / (400.0 / Math.max(1, avail)));
        return Math.max(mMinZoom, Math.min(mMaxZoom, z));
    }

    // ---------------------------------------------------------------- projection
    double metersPerPixel(float zoom) {
        return EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(mLat)) / (256 * Math.pow(2, zoom) * mDpiFactor);
    }

    private double mapSize() {
        return 256 * Math.pow(2, mZoom) * mDpiFactor;
    }

    private static double mercX(double lon) {
        return (lon + 180) / 360;
    }

    private static double mercY(double lat) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private PointF anchor() {
        return new PointF(mViewport.exactCenterX() + mShiftX * mViewport.width() / 2f,
                mViewport.exactCenterY() + mShiftY * mViewport.height() / 2f);
    }

    PointF latLngToScreen(double lat, double lon) {
        double size = mapSize();
        double dx = (mercX(lon) - mercX(mLon)) * size;
        double dy = (mercY(lat) - mercY(mLat)) * size;
        double h = Math.toRadians(mHeading);
        PointF a = anchor();
        return new PointF((float) (a.x + dx * Math.cos(h) - dy * Math.sin(h)), (float) (a.y + dx * Math.sin(h) + dy * Math.cos(h)));
    }

    PointF latLngToScreen(LatLng ll) {
        return latLngToScreen(ll.latitude, ll.longitude);
    }

    /** Returns {lat, lon} of a screen point. */
    double[] screenToLatLng(float sx, float sy) {
        PointF a = anchor();
        double h = Math.toRadians(mHeading);
        double rx = sx - a.x;
        double ry = sy - a.y;
        double size = mapSize();
        double mx = mercX(mLon) + (rx * Math.cos(h) + ry * Math.sin(h)) / size;
        double my = mercY(mLat) + (-rx * Math.sin(h) + ry * Math.cos(h)) / size;
        double lon = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new double[]{lat, lon};
    }

    public Point screen2World(PointF screenPoint) {
        double[] ll = screenToLatLng(screenPoint.x, screenPoint.y);
        return Tools.latLngToPoint(ll[0], ll[1]);
    }

    // ---------------------------------------------------------------- style and layers
    public void setMaskDrawer(MaskDrawer maskDrawer) {
        mMaskDrawer = maskDrawer;
    }

    public void enableMaskDraw(boolean enable) {
        mMaskDraw = enable;
    }

    public void setStyleClass(String styleClass) {
        mStyleClass = styleClass;
        redraw();
    }

    public void enableSatelliteLayer(boolean enable) {
        mSatellite = enable;
        redraw();
    }

    public void setSatelliteImageType(int type) {
        mSatelliteImageType = type;
    }

    public void enableTmc(boolean enable) {
        mTmc = enable;
        redraw();
    }

    public boolean isTmcEnabled() {
        return mTmc;
    }

    public void enableTrafficEventLayer(boolean enable) {
        mTrafficEventLayer = enable;
        redraw();
    }

    public boolean isTrafficEventLayerEnable() {
        return mTrafficEventLayer;
    }

    public void enableEnrouteSignLayer(boolean enable) {
        mEnrouteSign = enable;
    }

    boolean isSatelliteShown() {
        return mSatellite;
    }

    // ---------------------------------------------------------------- overlays and markers
    public void addOverlay(Overlay overlay) {
        if (!mOverlays.contains(overlay)) {
            mOverlays.add(overlay);
            redraw();
        }
    }

    public void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        if (overlay == mMyLocationStyle) {
            mMyLocationStyle = null;
        }
        redraw();
    }

    public void removeAllOverlays() {
        mOverlays.clear();
        mHeatMapLayers.clear();
        mMyLocationStyle = null;
        redraw();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
        redraw();
    }

    public Model addModel(ModelOptions options) {
        Model model = new Model(options);
        addOverlay(model);
        return model;
    }

    public Route addRoute(RouteOptions options) {
        Route route = new Route(options.routeBase);
        route.setColorType(options.colorType);
        route.selectStyleClass(options.styleClass);
        addOverlay(route);
        return route;
    }

    public NavigateArrow addNavigateArrow(NavigateArrowOptions options) {
        NavigateArrow arrow = new NavigateArrow(options);
        addOverlay(arrow);
        return arrow;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        addOverlay(polyline);
        return polyline;
    }

    public HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
        HeatMapLayer layer = new HeatMapLayer(this, options);
        mHeatMapLayers.add(layer);
        redraw();
        return layer;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        redraw();
        return marker;
    }

    public void removeMarker(Marker marker) {
        mMarkers.remove(marker);
        redraw();
    }

    public void removeAllMarkers() {
        mMarkers.clear();
        mMarkerLayers.clear();
        redraw();
    }

    public MarkerLayer addMarkerLayer(MarkerLayerOptions options) {
        MarkerLayer layer = new MarkerLayer(this, options);
        mMarkerLayers.add(layer);
        redraw();
        return layer;
    }

    /** Told of camera changes and of anything that needs a redraw (MapView implements it). */
    public interface Listener {
        void onCameraChanged(int reason);

        void onNeedsDisplay();
    }
}
