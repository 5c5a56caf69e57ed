/*
 * Presenter that connects a MyMapView to its MineMap renderers and manages what is drawn on the
 * main map and on a small inset map. initView registers this presenter as the view's controller
 * and waits for onMapReady, which stores the main renderer; the small map comes from
 * initSmallMapView. Map and gesture callbacks are forwarded to the contract view, and during
 * navigation a touch turns off the car lock. Most overlays are kept in fields, created on first
 * use, and removed and set to null by their delete methods so the next draw builds them again.
 * onDestroy clears both maps and drops them.
 */
package com.vallavia.minenavi.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.MapModelFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.widget.MyCheckImageView;
import com.vallavia.minenavi.widget.MyMapView;
import com.common.base.BaseActivity;
import com.common.base.RxPresenter;
import com.common.utils.DensityUtil;
import com.common.utils.ScreenUtils;
import com.talrirex.minenavi.map.CompassOverlay;
import com.talrirex.minenavi.map.DestinationLabel;
import com.talrirex.minenavi.map.HeatMapLayer;
import com.talrirex.minenavi.map.HeatMapLayerOptions;
import com.talrirex.minenavi.map.MapPoiDetail;
import com.talrirex.minenavi.map.MapView;
import com.talrirex.minenavi.map.Marker;
import com.talrirex.minenavi.map.MarkerItem;
import com.talrirex.minenavi.map.MarkerLayer;
import com.talrirex.minenavi.map.MarkerLayerOptions;
import com.talrirex.minenavi.map.MarkerOptions;
import com.talrirex.minenavi.map.MaskDrawer;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.map.Model;
import com.talrirex.minenavi.map.ModelOptions;
import com.talrirex.minenavi.map.MyLocationStyle;
import com.talrirex.minenavi.map.NavigateArrow;
import com.talrirex.minenavi.map.NavigateArrowOptions;
import com.talrirex.minenavi.map.Overlay;
import com.talrirex.minenavi.map.PoiSearchResultLayer;
import com.talrirex.minenavi.map.Polyline;
import com.talrirex.minenavi.map.PolylineOptions;
import com.talrirex.minenavi.map.Route;
import com.talrirex.minenavi.map.RouteOptions;
import com.talrirex.minenavi.map.Texture;
import com.talrirex.minenavi.map.TrafficEventInfo;
import com.talrirex.minenavi.map.Vector2DF;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.TiUpdater;
import com.talrirex.minenavi.navi.ArrowInfo;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.util.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MapPresenter extends RxPresenter<MapContract.View> implements MapContract.Presenter, MapContract.OnMapViewListener, MapContract.OnMapStyleChangeListener {

    /**
     * 3d图层的比例因子
     */
    private float[] mScaleFactorSize = new float[]{1.1f, 1.3f, 1.5f, 1.7f, 1.9f};
    /**
     * 当前文字大小的index
     */
    private int mTextSizeChangedIndex = 0;

    /**
     * Own-position icon, created on the first showMyPosition call and set back to null only by
     * removeMyPositionIconOverlay.
     */
    private MyLocationStyle mMyPositionIconOverlay;
    /*小地图上的图标*/
    private MyLocationStyle mSmallMapCar;
    /**
     * Start and end icons on the small map, both built in one pass of
     * drawStartAndEndMyLocationStyle, which runs only while the start icon is null.
     */
    private MyLocationStyle mSmallMapStartPoint;
    private MyLocationStyle mSmallMapEndPoint;
    /**
     * 3D car model on the main map; drawNavingCar creates it, showNavingCarPosition moves and
     * turns it, and deleteNavingCar releases it.
     */
    private Model mMapCar;

    /**
     * Main map renderer; null until the onMapReady callback from initView fires, and null again
     * after onDestroy.
     */
    private MineMap mMineMap;
    private CompassOverlay mNaviCompassOverlay;
    private DestinationLabel mDestinationLabel;
    private NavigateArrow mNavigateArrow;

    /*小地图*/
    private MineMap mSmallMineMap;
    private Route mSmallRoute;
    private MaskDrawer mSmallMapViewMaskDrawer;

    private MyMapView mMapView;
    private PoiSearchResultLayer mPoiSearchDataLayer;
    private PoiItem mSelectedPoiItem;
    private MarkerLayer mMarkerLayer;
    /**
     * Way point markers added by addWayPointsLayer, kept so clearWayPointsLayer can remove each
     * one.
     */
    private ArrayList<Marker> mWayPoiLayerLayer = new ArrayList<>();
    private Marker mSinglePoiItemLayer;
    private Marker mTrafficEventAnnotation;
    private HeatMapLayer mHeatMapLayer;

    private boolean mHeatSwitch = false;
    /**
     * Marker items built by showPoiSearchMarkerLayer; they build up across calls until
     * deleteMarkerLayer releases and clears them.
     */
    private List<MarkerItem> items = new ArrayList<>();
    /**
     * Time in milliseconds of the last resetMapViewTouchTime call, which ratherMapViewTouchTime
     * compares against a 15 second limit.
     */
    private long mLastTouchMapViewTime;
    public boolean isHeatSwitch() {
        return mHeatSwitch;
    }

    public void setHeatSwitch(boolean mHeatSwitch) {
        this.mHeatSwitch = mHeatSwitch;
    }

    public MyMapView getMapView() {
        return mMapView;
    }

    public MineMap getMapRenderer() {
        return mMineMap;
    }


    @Override
    public void initView(Context context, MyMapView mapView) {
        // mContext must be a BaseActivity, because onScrollFinished casts it to one.
        this.mContext = context;
        mMapView = mapView;
        mMapView.setController(this);
        // The renderer arrives later through this callback, so getMapRenderer() returns null until
        // then; it allows zoom 0 to 19, starts at 14, and only then tells the view the map is
        // ready.
        mMapView.addMapRenderCallback(new MapView.OnMapReadyListener() {
            @Override
            public void onMapReady(final MineMap map) {
                mMineMap = map;
                mMineMap.setMinZoomLevel(0f);
                mMineMap.setMaxZoomLevel(19f);
                mMineMap.setZoomLevel(14f);
                mView.onMapReady();
            }
        });
        mMapView.addOnMapLongClickListener(new MapView.OnMapLongClickListener() {
            @Override
            public void onLongPressDown(Point point, boolean isOnOverlay) {
            }

            // Of the four long-press callbacks, only this overload passes anything on to the view.
            @Override
            public void onLongPressDown(Point point) {
                mView.onPoiLongClicked(point);
            }

            @Override
            public void onLongPressUp(Point point, boolean isOnOverlay) {
            }

            @Override
            public void onLongPressUp(Point point) {
            }
        });

    }

    @Override
    public void onMapRendererCreated(GL10 gl10) {
        // Turns on updates when the GL renderer is created and starts the touch timer from this
        // moment.
        TiUpdater.getInstance().enableUpdate(true);
        resetMapViewTouchTime();
    }


    @Override
    public void onMapViewTouchEvent(MotionEvent event) {
        // The view hears about every touch; only during navigation with the car lock on does a
        // touch also switch off the lock, restart the idle timer and open fragment 1005.
        mView.onTouchMap();
        if (PresenterManager.getInstance().getNaviPresenter().isInNavigation()) {
            if (PresenterManager.getInstance().getNaviPresenter().isInLockCarMode()) {
                PresenterManager.getInstance().getNaviPresenter().enableLockCarModel(false);
                resetMapViewTouchTime();

                RouterBean routerBean = new RouterBean();
                EventFactory.getEventFactory().startFragment(1005, routerBean);
            }
        }
    }

    @Override
    public void onCameraChanged(int nReason) {
        mView.onCameraChanged(nReason);
    }

    @Override
    public void onClickOnSpace() {
        mView.onClickOnSpace();
    }

    @Override
    public void onPoiClicked(MapPoiDetail mapPoiDetail) {
        mView.onPoiClicked(mapPoiDetail);
    }

    @Override
    public void onScrollStarted() {

    }

    @Override
    public void onMapGestureControllerRequestStoppingExternalAnimations() {

    }

    @Override
    public void onDoubleFingerClicked() {

    }

    @Override
    public void onMapStyleChange() {

    }

    @Override
    public void onScrollFinished(boolean hasMoveCamera) {
        // A scroll only has an effect while SelectPointFragment is the top fragment, in which case
        // fragment 1009 is started.
        if (((BaseActivity) mContext).getTopFragment().getClass().equals(SelectPointFragment.class)) {
            RouterBean routerBean = new RouterBean();
            EventFactory.getEventFactory().startFragment(1009, routerBean);
        }
    }

    @Override
    public void onTrafficEventIconClicked(int eventId, TrafficEventInfo trafficEventInfo) {
        mView.onTrafficEventIconClicked(eventId, trafficEventInfo);
    }

    @Override
    public void onOverlayClicked(Overlay overlay) {

    }

    /**
     * 地图样式改变
     *
     * @param v 样式View
     */

    public void checkMapStyle(MyCheckImageView v) {
        // Picks the style by the clicked view's id; any other id leaves the map unchanged.
        int view_id = v.getId();
        if (view_id == R.id.iv_satellite) {
            switchSatelliteLayer();
        } else if (view_id == R.id.iv_map2d) {
            switch2D();
        } else if (view_id == R.id.iv_map3d) {
            switch3D();
        }
    }

    /**
     * 设置 view 显示/ 隐藏
     *
     * @param isVisibility
     */
    public void setViewVisibility(boolean isVisibility) {
        if (mView != null) {
            mView.onViewVisibility(isVisibility);
        }
    }

    @Override
    public void onRouteExplorerLayerClicked(int index) {

    }

    @Override
    public void onMarkerDeselected(Marker marker) {

    }

    @Override
    public void onMarkerClicked(Marker marker, int type) {

    }

    /**
     * 在大/小地图上画小车
     *
     * @param pt 小车位置
     */
    public void drawNavingCar(Point pt) {
        // Needs both the main renderer (onMapReady) and the small map (initSmallMapView), and
        // returns quietly otherwise.
        if (mMineMap == null || mSmallMineMap == null) {
            return;
        }

        // Built only once; later calls with a new point do not move it, because moving is done by
        // showNavingCarPosition.
        if (mMapCar == null) {
            ModelOptions modelOptions = new ModelOptions().
                    objFile("res/3d_car.obj").
                    position(Tools.pointToLatLng(pt)).
                    layer(4).
                    heading(0).
                    keepScaleSize(8.0f).
                    scaleFactor(0.15f).
                    visible(true);
            mMapCar = mMineMap.addModel(modelOptions);
        }
        if (mSmallMapCar == null) {
            mSmallMapCar = new MyLocationStyle("res/icons/carIconInSmallMap.png", true);
            mSmallMapCar.myLocationType(0);

            // Icon scale rounded to one decimal: with a dpi of 384, 10*(2*384)*10/7680 is 10,
            // which rounds to 10 and gives 1.0.
            int nRawSize = 2;
            float suitableTimes = 10 * (nRawSize * NativeEnv.getDpi()) * 10 / 7680;
            float scaleFactor = ((float) Math.round(suitableTimes)) / 10;
            mSmallMapCar.scaleFactor(scaleFactor);
            mSmallMapCar.anchor(0.5f, 0.5f);
            mSmallMapCar.setPosition(pt);
            mSmallMineMap.setMyLocationStyle(mSmallMapCar);
        }
    }

    public void initSmallMapView(MyMapView mapView) {
        // mMapView must already have been set by initView, because the last step here hides the
        // small view through it.
        mSmallMineMap = mapView.getSmallMineMap();

        // 小地图 zoom level 设定
        mSmallMineMap.setZoomLevelRange(new Vector2DF(0.0f, 12.0f));

        Texture texture = new Texture("res/small_map_stencil.png");
        mSmallMapViewMaskDrawer = new MaskDrawer(texture, 2);
        mSmallMapViewMaskDrawer.setRect(mSmallMineMap.getViewport());
        // The small map's dpi factor is 0.9 of dpi/160; at 320 dpi that is 1.8.
        mSmallMineMap.setDpiFactor((float) (NativeEnv.getDpi() * 0.9 / 160));
        mSmallMineMap.setMaskDrawer(mSmallMapViewMaskDrawer);
        mSmallMineMap.enableMaskDraw(true);

        // The small view starts hidden even after it is set up.
        mMapView.setSmallViewVisible(false);
    }

    public void setSmallMapView(int left, int top) {
        // Places a 100 dp square at the given corner and gives the mask drawer the same rectangle,
        // so the stencil stays over the viewport.
        Rect viewPort = new Rect(left, top, left + DensityUtil.dip2px(100), top + DensityUtil.dip2px(100));
        PresenterManager.getInstance().getMapPresenter().getMapView().setSmallViewport(viewPort);
        PresenterManager.getInstance().getMapPresenter().getSmallMapViewMaskDrawer().setRect(viewPort);
    }

    public void resetMapViewTouchTime() {
        mLastTouchMapViewTime = System.currentTimeMillis();
    }

    /**
     * True only when more than 15000 ms have passed since the last reset; exactly 15000 ms still
     * returns false.
     */
    public boolean ratherMapViewTouchTime() {
        long newTouchTime = System.currentTimeMillis();
        if (newTouchTime - mLastTouchMapViewTime > 15 * 1000) {
            return true;
        }
        return false;
    }

    public void switch2D() {
        // 2D and satellite use elevation 90 and 3D uses 0; switch2D and switch3D both go back to
        // the DEFAULT style with the satellite layer off.
        getMapRenderer().setElevation(90f);
        getMapRenderer().setStyleClass("DEFAULT");
        getMapRenderer().enableSatelliteLayer(false);
    }

    public void switchSatelliteLayer() {
        getMapRenderer().setElevation(90f);
        getMapRenderer().setSatelliteImageType(0);
        getMapRenderer().setStyleClass("SATELLITE");
        getMapRenderer().enableSatelliteLayer(true);
    }

    public void switch3D() {
        getMapRenderer().setElevation(0.0f);
        getMapRenderer().setStyleClass("DEFAULT");
        getMapRenderer().enableSatelliteLayer(false);
    }

    public void setMapTo2DNorth() {
        // Points north with elevation 90 but keeps the current style class, unlike switch2D.
        getMapRenderer().setHeading(0.0f);
        getMapRenderer().setElevation(90.0f);
    }

    public void showMyPosition(boolean isForceToCenter) {
        if (mMyPositionIconOverlay == null) {
            mMyPositionIconOverlay = new MyLocationStyle("res/icons/1408.png", true);
            mMyPositionIconOverlay.anchor(0.5f, 0.7f);
            // Scale is the screen's density dpi over 440, times 1.1; a 440 dpi screen gives 1.1.
            float my_position_owlay = (ScreenUtils.getDensityDpi(App.getInstance().getContext()) / 440f) * mScaleFactorSize[mTextSizeChangedIndex];
            mMyPositionIconOverlay.scaleFactor(my_position_owlay);                // 图标尺寸的缩放系数
            getMapRenderer().addOverlay(mMyPositionIconOverlay);
        }
        // The icon moves on every call, even when the camera is not recentred below.
        mMyPositionIconOverlay.setPosition(PresenterManager.getInstance().getLocationPresenter().getMyPosition());

        // Once the camera already sits on the user's position, auto-centring is turned off, so the
        // checks below return early.
        if (getMapRenderer().getWorldCenter().equals(PresenterManager.getInstance().getLocationPresenter().getMyPosition())) {
            PresenterManager.getInstance().getLocationPresenter().setIsMyPositionCanAutoMoveWorldCenter(false);
        }

        if (!PresenterManager.getInstance().getLocationPresenter().isMyPositionCanAutoMoveWorldCenter()) {
            return;
        }

        // Recentring happens only on a forced request while the location presenter still allows
        // it, and that permission is then cleared. A running animation gets the new centre
        // directly; otherwise a zero-length animation jumps there at once.
        if (isForceToCenter) {
            if (getMapRenderer().getMapAnimator().isInAnimation()) {
                getMapRenderer().getMapAnimator().setWorldCenter(PresenterManager.getInstance().getLocationPresenter().getMyPosition());
            } else {
                getMapRenderer().getMapAnimator().beginAnimation()
                        .setWorldCenter(PresenterManager.getInstance().getLocationPresenter().getMyPosition())
                        .setDuration(0f)
                        .commitAnimation();
            }
            PresenterManager.getInstance().getLocationPresenter().setIsMyPositionCanAutoMoveWorldCenter(false);
        }
    }

    public void setMyPositionOverlayAngle(float value) {
        if (mMyPositionIconOverlay != null) {
            mMyPositionIconOverlay.orientAngle(value);
        }
    }

    /**
     * Removes the icon from the map before releasing it; setting the field to null lets
     * showMyPosition build a new one.
     */
    public void removeMyPositionIconOverlay() {
        if (mMyPositionIconOverlay != null) {
            getMapRenderer().removeOverlay(mMyPositionIconOverlay);
            mMyPositionIconOverlay.release();
            mMyPositionIconOverlay = null;
        }
    }

    public void addHeatmapLayer() {
        HeatMapLayerOptions options = new HeatMapLayerOptions();
        // Needs the main renderer to exist, since mMineMap is used without a check.
        List<HeatMapLayerOptions.HeatMapItem> list = buildHeatmapDataSource(mContext, "navicore/other/merged1.cases.png");
        options.addAll(list);
        mHeatMapLayer = mMineMap.addHeatMapLayer(options);
    }

    public HeatMapLayer getHeatMapLayer() {
        return mHeatMapLayer;
    }

    /**
     * 从资源文件中按行读取坐标（首行跳过），生成热力点数据
     */
    public static List<HeatMapLayerOptions.HeatMapItem> buildHeatmapDataSource(Context context, String file) {
        String text = readAssetFile(context, file, "UTF-8");
        final String strs[] = text.split("\n");
        List<HeatMapLayerOptions.HeatMapItem> list = new ArrayList<>();
        for (int i = 1; i < strs.length; i++) {
            String l[] = strs[i].split(",");
            HeatMapLayerOptions.HeatMapItem item = new HeatMapLayerOptions.HeatMapItem();
            item.setLatLng(Tools.pointToLatLng(new Point(Integer.parseInt(l[0]), Integer.parseInt(l[1]))));
            list.add(item);
        }
        return list;
    }

    /**
     * Reads as many bytes as available() reports in a single read and decodes them with the given
     * charset; any exception is printed and the result stays an empty string.
     */
    public static String readAssetFile(Context context, String fileName, String encoding) {
        String res = "";
        try (InputStream is = context.getAssets().open(fileName)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            res = new String(buffer, encoding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public void deleteHeatMapLayer() {
        if (mHeatMapLayer != null) {
            mHeatMapLayer.release();
            mHeatMapLayer = null;
        }
    }

    /**
     * Needs initSmallMapView first; the new route draws at z-level 1 with the small-map style
     * added.
     */
    public void drawSmallRoute(RouteBase smallMapRouteBase) {
        RouteOptions routeOptions = new RouteOptions().routeBase(smallMapRouteBase).colorType(1).styleClass("DEFAULT");
        mSmallRoute = mSmallMineMap.addRoute(routeOptions);
        mSmallRoute.setZLevel(1);
        setRouteOverlayStyle(mSmallRoute, true);
    }

    public void deleteSmallRoute() {
        if (mSmallRoute != null) {
            mSmallMineMap.removeOverlay(mSmallRoute);
            mSmallRoute = null;
        }
    }

    public void setRouteOverlayStyle(Route toStyleRoute, boolean isSmallMapRoute) {
        // The small-map route adds a second style class, ",small-map", after DEFAULT.
        toStyleRoute.selectStyleClass(isSmallMapRoute ? "DEFAULT" + ",small-map" : "DEFAULT");
    }

    /**
     * Does nothing while the renderer is null; the label is made once and reused, and
     * disMissDestinationLabel calls this with a null route base.
     */
    public void showDestinationLabel(RouteBase smallMapRouteBase) {
        if (getMapRenderer() != null) {
            if (mDestinationLabel == null) {
                mDestinationLabel = new DestinationLabel(getMapRenderer());
            }

            mDestinationLabel.setRouteBase(smallMapRouteBase);

            mDestinationLabel.setArrivalTextSize(12);
            mDestinationLabel.setPlaceNameTextSize(15);
            mDestinationLabel.setArrivalLineHeight(0.9f);
            mDestinationLabel.setPlaceNameLineHeight(0.8f);
            mDestinationLabel.setShowArrivalTime(true);
        }

    }

    public void disMissDestinationLabel() {
        showDestinationLabel(null);
    }

    /**
     * 在大/小地图上删除小车
     */
    public void deleteNavingCar() {
        // The two maps are checked separately, so the car on one is still removed when the other
        // map or car is missing.
        if (mMineMap != null && mMapCar != null) {
            mMineMap.removeOverlay(mMapCar);
            mMapCar.release();
            mMapCar = null;
        }

        if (mSmallMineMap != null && mSmallMapCar != null) {
            mSmallMineMap.removeOverlay(mSmallMapCar);
            mSmallMapCar.release();
            mSmallMapCar = null;
        }
    }

    public void drawNavigateArrow(ArrowInfo info) {
        // Arrow look: z-level 10 with a border, sizes in the renderer's units and ARGB colours for
        // the top, side and border.
        NavigateArrowOptions options = new NavigateArrowOptions(info);
        options.zLevel(10);
        options.enableBorder(true);
        options.layer(0);
        options.width(15f);
        options.height(18f);
        options.topColor(0xffecfffd);
        options.borderWidth(6);
        options.borderColor(0xff367973);
        options.sideColor(0xff61b5ae);
        mNavigateArrow = mMineMap.addNavigateArrow(options);
    }


    public void deleteNavigateArrow() {
        if (mNavigateArrow != null) {
            mMineMap.removeOverlay(mNavigateArrow);
            mNavigateArrow.release();
            mNavigateArrow = null;
        }
    }

    public void requestRender() {
        // The two one-pixel pans cancel each other, so the camera ends where it began, with
        // onNeedsDisplay called between them.
        getMapRenderer().pan(new Point(1, 1));
        getMapView().onNeedsDisplay();
        getMapRenderer().pan(new Point(-1, -1));
    }

    private void createCompassOverlay() {
        Display dis = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        dis.getMetrics(metrics);
        // At density 480, width is 6240 and 6240*0.85*9*10/48000 is 9.945, which rounds to 10; the
        // scale is 1.0, multiplied by 1.1 when set.
        int compassWidth = 13 * metrics.densityDpi;
        float compassScale = (float) Math.round(compassWidth * 0.85 * 9 * 10 / 48000) / 10f;

        mNaviCompassOverlay = new CompassOverlay("map3d/compass", 105f);
        mNaviCompassOverlay.setScaleFactor(compassScale * mScaleFactorSize[mTextSizeChangedIndex]);
        mMineMap.addOverlay(mNaviCompassOverlay);
    }

    public void deleteNaviCompassOverlay() {
        if (mNaviCompassOverlay != null) {
            mMineMap.removeOverlay(mNaviCompassOverlay);
            mNaviCompassOverlay = null;
        }
    }

    public void setAutoZoomLevel() {
        // A result of -1 is taken as "no level available" and leaves the zoom alone.
        float autoZoomLevel = mMineMap.getAutomaticZoomLevelForMineMap(0.2f);
        if (autoZoomLevel != -1f) {
            mMineMap.setZoomLevel(autoZoomLevel);
        }
    }

    public void drawStartAndEndMyLocationStyle(Point mStartPoint, Point mEndPoint) {
        if (mSmallMineMap == null) {
            return;
        }

        // Both icons are created and placed only on the first call; later calls pass new points
        // that are ignored.
        if (mSmallMapStartPoint == null) {
            mSmallMapStartPoint = new MyLocationStyle("res/icons/startPointInSmallMap.png", true);
            mSmallMapStartPoint.myLocationType(0);

            int nRawSize = 4;
            // Same rounding as the small car icon but divided by 17280; a dpi of 432 gives
            // 10*(4*432)*10/17280 = 10, so the scale is 1.0.
            float suitableTimes = 10 * (nRawSize * NativeEnv.getDpi()) * 10 / 17280;
            float scaleFactor = ((float) Math.round(suitableTimes)) / 10;
            mSmallMapStartPoint.scaleFactor(scaleFactor);
            mSmallMapStartPoint.anchor(0.5f, 0.5f);
            mSmallMapStartPoint.setPosition(mStartPoint);
            mSmallMineMap.setMyLocationStyle(mSmallMapStartPoint);

            mSmallMapEndPoint = new MyLocationStyle("res/icons/endPointInSmallMap.png", true);
            mSmallMapEndPoint.myLocationType(0);

            suitableTimes = 10 * (nRawSize * NativeEnv.getDpi()) * 10 / 17280;
            scaleFactor = ((float) Math.round(suitableTimes)) / 10;
            mSmallMapEndPoint.scaleFactor(scaleFactor);
            mSmallMapEndPoint.anchor(0.5f, 0.5f);
            mSmallMapEndPoint.setPosition(mEndPoint);
            mSmallMineMap.setMyLocationStyle(mSmallMapEndPoint);
        }
    }

    public void showNavingCarPosition(NdsPoint mapPosition, final float fAngle) {
        // Holds NativeEnv.SyncObject while updating positions; a null position returns without
        // changes.
        synchronized (NativeEnv.SyncObject) {
            if (mapPosition == null) {
                return;
            }

            // The compass is built on first use, but mMapCar has no null check, so drawNavingCar
            // must have run before.
            if (mNaviCompassOverlay == null) {
                createCompassOverlay();
            }

            mNaviCompassOverlay.setPositionNds(mapPosition);
            mMapCar.setPositionNds(Tools.ndsPointToLatLng(mapPosition));
            mMapCar.setHeading(fAngle);

            // The small-map car is optional and only turned and moved when it exists.
            if (mSmallMapCar != null) {
                mSmallMapCar.orientAngle(fAngle);
                mSmallMapCar.setPositionNds(Tools.ndsPointToLatLng(mapPosition));
            }
        }
    }

    public MaskDrawer getSmallMapViewMaskDrawer() {
        return mSmallMapViewMaskDrawer;
    }

    public Rect getSmallMapViewRouteRect() {
        // Needs drawSmallRoute to have set mSmallRoute first.
        return mSmallRoute.getBoundingBox();
    }

    public MineMap getSmallMineMap() {
        return mSmallMineMap;
    }

    public void showPoiSearchMarkerLayer(List<PoiItem> poiItemList) {
        // Each POI becomes a marker item whose info is the POI id and whose icon key is "marker",
        // which the layer options below map to an image file. Items are added to the shared list,
        // so calling again without deleteMarkerLayer keeps the earlier ones.
        for (int i=0;i<poiItemList.size();i++){
            PoiItem poiItem = poiItemList.get(i);
            MarkerItem mi = new MarkerItem(new LatLng(poiItem.location.getLatitude(),poiItem.location.getLongitude()),"");
            mi.info(poiItem.getPoiId());
            mi.icon("marker");
            mi.iconHeading(30);
            items.add(mi);
        }
        // The layer shows at every zoom level the renderer allows, turns its icons with the map,
        // and draws overlapping markers without collision checks.
        MarkerLayerOptions markerLayerOptions = new MarkerLayerOptions().zoomlevelRange(new Vector2DF(getMapRenderer().getMinZoomLevel(), getMapRenderer().getMaxZoomLevel())).iconWithFile("marker", "res/icons/1416.png").enableIconRotatingWithMap(true).enableCollision(false);
        markerLayerOptions.addAll(items);
        mMarkerLayer = getMapRenderer().addMarkerLayer(markerLayerOptions);
        mMarkerLayer.addListener(new MarkerLayer.Listener() {
            @Override
            public void onMarkerClicked(MarkerItem markerItem) {
                String icon = markerItem.getIcon();
                String info = markerItem.getInfo();
                String title = markerItem.getText();
                float heading = markerItem.getIconHeading();
                // A clicked marker is turned back into a PoiItem from its position, text and info
                // (the POI id) before it goes to the view.
                mView.onMarkerClicked(MapModelFactory.getMapModelFactory().getPoiItem(markerItem.getPosition(),title,info));
            }
        });
    }

    /**
     * Returns null when the asset cannot be opened.
     */
    private Bitmap getBitmap(String path) {
        AssetManager am = App.getInstance().getContext().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(path);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void showPoiSearchDataLayer(List<PoiItem> poiItems) {
        // Passes a new ArrayList copy of the caller's list; initPoiSearchResultLayer must have
        // created the layer first.
        ArrayList<PoiItem> poiList = new ArrayList<>();
        poiList.addAll(poiItems);
        mPoiSearchDataLayer.syncPoiItems(poiList);
    }

    public void initPoiSearchResultLayer() {
        mPoiSearchDataLayer = new PoiSearchResultLayer(getMapRenderer());

        mPoiSearchDataLayer.addPoiClickListener(new PoiSearchResultLayer.PoiClickedListener() {
            @Override
            public void onPoiClicked(PoiItem poiItem) {
                // Click toggling: with nothing selected, A becomes selected; clicking A again
                // clears it; clicking B while A is selected moves the selection to B.
                if (mSelectedPoiItem == null) {
                    // set current clicked Poi as default selected POI
                    mPoiSearchDataLayer.setSelectedPoiItem(poiItem);
                    mSelectedPoiItem = poiItem;
                }
                else {
                    // unselected selected POI
                    mPoiSearchDataLayer.unselectPoiItem();

                    if (poiItem.weakEquals(mSelectedPoiItem)) {
                        // current poi is selected POI, now unselected it
                        mSelectedPoiItem = null;

                    }
                    else {
                        // current clicked Poi as selected POI
                        mPoiSearchDataLayer.setSelectedPoiItem(poiItem);
                        mSelectedPoiItem = poiItem;
                    }
                }
            }
        });
    }

    public void deletePoiSearchResultLayer() {
        // Needs initPoiSearchResultLayer first, because the layer field is used without a check.
        mPoiSearchDataLayer.clearAllPois();
    }

    /**
     * Releases the layer and then each of its marker items, and empties the list so the next
     * showPoiSearchMarkerLayer starts fresh.
     */
    public void deleteMarkerLayer() {
        if (mMarkerLayer != null) {
            mMarkerLayer.release();
            mMarkerLayer=null;
        }
        if (items.size()>0){
            for (int i=0;i<items.size();i++){
                items.get(i).release();
            }
            items.clear();
        }
    }

    public Rect calcBBoxOfPoints(List<Point> geoPoints) {
        // Starts as an inverted box so the first point sets all four edges; points (3,5) and (1,8)
        // give left 1, top 5, right 3, bottom 8. An empty list returns the inverted box unchanged.
        Rect rect = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        Iterator iterator = geoPoints.iterator();
        while (iterator.hasNext()) {
            Point geoPoint = (Point) iterator.next();
            unionPoint(rect, geoPoint);
        }

        return rect;
    }

    /**
     * Widens the box just enough to contain the point, using Android Rect with y growing downward
     * (top holds the smallest y).
     */
    private final void unionPoint(Rect rect, Point geoPoint) {
        if (geoPoint.x < rect.left) {
            rect.left = geoPoint.x;
        }
        if (geoPoint.x > rect.right) {
            rect.right = geoPoint.x;
        }
        if (geoPoint.y < rect.top) {
            rect.top = geoPoint.y;
        }
        if (geoPoint.y > rect.bottom) {
            rect.bottom = geoPoint.y;
        }
    }

    /**
     * 显示交通事件点图标
     *
     * @param position
     */
    public void showTrafficEventAnnotation(Point position) {
        // One marker is made and reused; clearTrafficEventAnnotation only hides it, and the next
        // call shows it again at the new spot.
        if (mTrafficEventAnnotation == null) {
            MarkerOptions options = new MarkerOptions().zLevel(7).position(Tools.pointToLatLng(position)).iconId(1415).anchor(0.5f, 0.9f);
            mTrafficEventAnnotation = getMapRenderer().addMarker(options);
            mTrafficEventAnnotation.enableAutoScale(true);
        }
        mTrafficEventAnnotation.setVisible(true);
        mTrafficEventAnnotation.setPosition(Tools.pointToLatLng(position));
    }

    /**
     * 清理交通事件点图标
     */
    public void clearTrafficEventAnnotation() {
        if (mTrafficEventAnnotation != null) {
            mTrafficEventAnnotation.setVisible(false);
        }
    }

    /**
     * 添加Marker
     *
     * @param position
     */
    public void addPoiMarker(LatLng position) {
        // A single marker is made once and moved by later calls instead of adding more.
        if (mSinglePoiItemLayer == null) {
            MarkerOptions options = new MarkerOptions().zLevel(7).iconId(1418).position(position);
            mSinglePoiItemLayer = getMapRenderer().addMarker(options);
        } else {
            mSinglePoiItemLayer.setPosition(position);
        }
    }

    /**
     * 删除Marker
     *
     */
    public void deletePoiMarker() {
        if (mSinglePoiItemLayer != null) {
            // Setting the field to null makes the next addPoiMarker build a new marker.
            mMineMap.removeMarker(mSinglePoiItemLayer);
            mSinglePoiItemLayer = null;
        }
    }
    public Polyline addPoiPolyline(List<LatLng> list){
        // Magenta square-dotted line of width 10 at z-level 3; the caller keeps the returned
        // Polyline and passes it to deletePolyline.
        PolylineOptions options=new PolylineOptions().addAll(list).width(10)
                .color(Color.argb(255, 255, 0, 255)).outlineColor(Color.argb(255, 255, 0, 255)).zLevel(3)
                .setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_SQUARE);
        return mMineMap.addPolyline(options);
    }

    public void deletePolyline(Polyline polyline) {
        if (polyline != null && getMapRenderer() != null) {
            getMapRenderer().removeOverlay(polyline);
        }
    }

    /**
     * Each call adds one more marker with the given tag and icon; nothing stops duplicates at the
     * same point.
     */
    public void addWayPointsLayer(int tag, int bitmapId, Point pt) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.rightIcon(101)
                .zLevel(12)
                .iconId(bitmapId)
                .anchor(0.5f, 1f)
                .title("")
                .titleSize(16)
                .setInfoWindowOffset(0.5f, 0f)
                .tag(tag)
                .position(Tools.pointToLatLng(pt));
        Marker marker = getMapRenderer().addMarker(markerOptions);
        mWayPoiLayerLayer.add(marker);
    }

    public void clearWayPointsLayer() {
        // Every stored marker is removed from the map before the list is emptied.
        for (Marker m : mWayPoiLayerLayer) {
            getMapRenderer().removeMarker(m);
        }
        mWayPoiLayerLayer.clear();
    }

    @Override
    public void onDestroy() {
        // Both maps must exist here, because neither is checked for null; afterwards they are
        // null, so methods that check for a missing map return early.
        mMineMap.removeAllMarkers();
        mMineMap.removeAllOverlays();
        mMineMap = null;

        mSmallMineMap.removeAllMarkers();
        mSmallMineMap.removeAllOverlays();
        mSmallMineMap = null;
    }
}
