/*
 * Map view that relays the base map's events to a MapPresenter and to a list of camera listeners.
 * Each override runs the base handling first, then the presenter, then, for size, touch and camera
 * events, every registered listener in the order it was added. setController must be called before
 * the surface is created or any event arrives, since the presenter is used without a null check;
 * listeners are optional.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallavia.minenavi.fragment.MapPresenter;
import com.talrirex.minenavi.map.MapPoiDetail;
import com.talrirex.minenavi.map.MapView;
import com.talrirex.minenavi.map.Marker;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.map.Overlay;
import com.talrirex.minenavi.map.TrafficEventInfo;
import com.talrirex.minenavi.mapdal.InitializationException;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyMapView extends MapView {


    private ArrayList<OnCameraChangedListener> mOnCameraChangedListeners = new ArrayList<>();
    private MapPresenter mapPresenter;

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnCameraChangedListener(OnCameraChangedListener listener) {
        // The equals check keeps a repeated registration from firing one listener twice per event.
        if (!mOnCameraChangedListeners.contains(listener)) {
            mOnCameraChangedListeners.add(listener);
        }
    }

    public void removeOnCameraChangedListener(OnCameraChangedListener listener) {
        mOnCameraChangedListeners.remove(listener);
    }

    public void setController(MapPresenter presenter) {
        mapPresenter = presenter;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Hands the new GL context to the presenter after the base view has set up its own
        // rendering.
        mapPresenter.onMapRendererCreated(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        // Only the listeners hear about size changes; the presenter is not told here.
        for (OnCameraChangedListener listener : mOnCameraChangedListeners) {
            listener.onSurfaceChanged();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The presenter and the listeners see the event first, but whether it counts as consumed
        // is decided by the base view's return value.
        mapPresenter.onMapViewTouchEvent(event);
        for (OnCameraChangedListener listener : mOnCameraChangedListeners) {
            listener.onMapViewTouchEvent(event);
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onOverlayClicked(Overlay overlay) {
        super.onOverlayClicked(overlay);
        mapPresenter.onOverlayClicked(overlay);
    }

    @Override
    public void onCameraChanged(int reason) {
        super.onCameraChanged(reason);
        mapPresenter.onCameraChanged(reason);
        for (OnCameraChangedListener listener : mOnCameraChangedListeners) {
            listener.onCameraChanged(reason);
        }
    }

    @Override
    public void onSingleClick(Point point, boolean selectOnSpace) {
        super.onSingleClick(point, selectOnSpace);
        // Only taps that the base reports as landing on empty space reach the presenter; other
        // single taps go no further than the base class.
        if (selectOnSpace) {
            mapPresenter.onClickOnSpace();
        }
    }

    @Override
    public void onPoiClicked(MapPoiDetail poiDetail) {
        super.onPoiClicked(poiDetail);
        mapPresenter.onPoiClicked(poiDetail);
    }

    @Override
    public void onScrollStarted() {
        super.onScrollStarted();
        mapPresenter.onScrollStarted();
    }

    @Override
    public void onScrollFinished(boolean isAborted) {
        super.onScrollFinished(isAborted);
        mapPresenter.onScrollFinished(isAborted);
    }

    @Override
    public void onDoubleFingerClicked() {
        super.onDoubleFingerClicked();
        mapPresenter.onDoubleFingerClicked();
    }

    @Override
    public void onRouteExplorerLayerClicked(int layerId) {
        super.onRouteExplorerLayerClicked(layerId);
        mapPresenter.onRouteExplorerLayerClicked(layerId);
    }

    @Override
    public void onMarkerClicked(Marker marker, int clickType) {
        super.onMarkerClicked(marker, clickType);
        mapPresenter.onMarkerClicked(marker, clickType);
    }

    @Override
    public void onMarkerDeselected(Marker marker) {
        super.onMarkerDeselected(marker);
        mapPresenter.onMarkerDeselected(marker);
    }

    @Override
    public void onTrafficEventIconClicked(int iconType, TrafficEventInfo info) {
        super.onTrafficEventIconClicked(iconType, info);
        mapPresenter.onTrafficEventIconClicked(iconType, info);
    }

    @Override
    protected void onMapGestureControllerRequestStoppingExternalAnimations() {
        super.onMapGestureControllerRequestStoppingExternalAnimations();
        mapPresenter.onMapGestureControllerRequestStoppingExternalAnimations();
    }

    @Override
    protected MineMap createMineMap(Rect initialMapRect, MineMap.Listener listener) {
        // If the map engine fails to initialise, the stack trace is printed and null is returned
        // to the base view in place of a map.
        MineMap mineMap = null;
        try {
            mineMap = new MineMap(getContext(), listener, true);
        } catch (InitializationException e) {
            e.printStackTrace();
        }
        return mineMap;
    }

    /**
     * Each callback here runs after the base view has handled the event and, for touch and camera
     * changes, after the presenter.
     */
    public interface OnCameraChangedListener {
        void onSurfaceChanged();

        void onMapViewTouchEvent(MotionEvent event);

        void onCameraChanged(int reason);
    }
}
