/*
 * Declares the map screen's contract as four nested interfaces. Presenter sets up and tears down
 * the map view. View is what the screen implements to receive map events as POIs, points and
 * traffic events. OnMapViewListener carries the map widget's own callbacks, and
 * OnMapStyleChangeListener reports style changes. MapFragment in this document implements View and
 * calls initView on its presenter during setup.
 */
package com.vallavia.minenavi.fragment;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.vallavia.minenavi.widget.MyMapView;
import com.common.base.BasePresenter;
import com.common.base.BaseView;
import com.talrirex.minenavi.map.MapPoiDetail;
import com.talrirex.minenavi.map.Marker;
import com.talrirex.minenavi.map.Overlay;
import com.talrirex.minenavi.map.TrafficEventInfo;
import com.talrirex.minenavi.mapdal.PoiItem;

import javax.microedition.khronos.opengles.GL10;

public class MapContract {


    interface Presenter extends BasePresenter<View> {

        /**
         * MapFragment calls this with its map widget before it binds the zoom, compass and lock
         * views to that same widget.
         */
        void initView(Context context, MyMapView dfbMapView);

        void onDestroy();

    }


    interface View extends BaseView {

        void onMapReady();

        void onPoiLongClicked(Point point);

        void onTrafficEventIconClicked(int eventID, TrafficEventInfo trafficEventInfo);

        void onViewVisibility(boolean isVisible);

        void onPoiClicked(MapPoiDetail poi);

        void onClickOnSpace();

        /**
         * cameraUpdateReason is read as bit flags; MapFragment acts only when the 4 bit is set.
         */
        void onCameraChanged(int cameraUpdateReason);

        void onMarkerClicked(PoiItem poi);

        void onTouchMap();
    }


    /**
     * Unlike View, these callbacks take the map widget's own types, such as a Marker paired with
     * an int type, an Overlay, a GL10 renderer or a raw MotionEvent.
     */
    interface OnMapViewListener extends BasePresenter<View> {

        void onMapGestureControllerRequestStoppingExternalAnimations();

        void onScrollStarted();

        void onScrollFinished(boolean result);

        void onDoubleFingerClicked();

        void onClickOnSpace();

        void onMarkerClicked(Marker marker, int type);

        void onMarkerDeselected(Marker marker);

        void onPoiClicked(MapPoiDetail poiDetail);

        /**
         * 图层被点击之后回调
         */
        void onRouteExplorerLayerClicked(int id);

        /**
         * 图层被点击之后回调
         */
        void onOverlayClicked(Overlay overlay);

        void onMapRendererCreated(GL10 mapRenderer);

        void onTrafficEventIconClicked(int eventID, TrafficEventInfo trafficEventInfo);

        void onMapViewTouchEvent(MotionEvent event);

        void onCameraChanged(int cameraUpdateReason);
    }


    interface OnMapStyleChangeListener extends BasePresenter<MapContract.View> {

        void onMapStyleChange();

    }
}
