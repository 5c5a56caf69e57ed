/*
 * Turns a list of monitors into one marker layer per call on the map renderer reached through
 * PresenterManager, and picks each marker's icon from the monitor's crossing type. Each new layer
 * is kept in a list, so onDestroy can release every layer added since the last release. Calls add
 * layers and never replace earlier ones.
 */
package com.vallavia.minenavi.main;

import android.graphics.Bitmap;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.v2p.mm.bean.Monitor;
import com.common.base.RxPresenter;
import com.common.utils.BitmapUtil;
import com.talrirex.minenavi.map.MarkerItem;
import com.talrirex.minenavi.map.MarkerLayer;
import com.talrirex.minenavi.map.MarkerLayerOptions;
import com.talrirex.minenavi.map.Vector2DF;
import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts monitor markers on the renderer held by PresenterManager and keeps every layer it adds,
 * until onDestroy releases them.
 */
public class CNMainPresenter extends RxPresenter<CNMainContract.View> implements CNMainContract.Presenter {

    /**
     * Grows by one layer for each addBusinessMarkerLayer call and is emptied only by onDestroy.
     */
    private List<MarkerLayer> markerLayers = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    public void addBusinessMarkerLayer(List<Monitor> monitorList) {
        List<MarkerItem> list = new ArrayList<>();
        for (int i = 0; i < monitorList.size(); i++) {
            Monitor model = monitorList.get(i);
            // Types other than the four listed get no marker, so three monitors typed 信号机, V2P and
            // anything else give two markers. The icon keys must match the names registered with
            // iconWithBitmap on the options below.
            if (model.getCrossType().equals("信号机")) {
                list.add(new MarkerItem(new LatLng(model.getLocation().getLatitude(), model.getLocation().getLongitude()), "").
                        icon("marker1"));
            } else if (model.getCrossType().equals("V2P")) {
                list.add(new MarkerItem(new LatLng(model.getLocation().getLatitude(), model.getLocation().getLongitude()), "").
                        icon("marker2"));
            } else if (model.getCrossType().equals("匝道汇入")|| model.getCrossType().equals("匝道汇出")) {
                list.add(new MarkerItem(new LatLng(model.getLocation().getLatitude(), model.getLocation().getLongitude()), "").
                        icon("marker3"));
            }
        }
        Bitmap bm = BitmapUtil.drawableToBitmap(App.getInstance().getContext(), R.mipmap.icon_v2x_traffic_light);
        Bitmap bm2 = BitmapUtil.drawableToBitmap(App.getInstance().getContext(), R.mipmap.icon_v2x_traffic_man);
        Bitmap bm3 = BitmapUtil.drawableToBitmap(App.getInstance().getContext(), R.mipmap.icon_v2x_ramp);
        // The zoom range runs from the renderer's own minimum to its maximum, so the layer is not
        // limited to a narrower band. Icons do not turn with the map.
        MarkerLayerOptions markerLayerOptions = new MarkerLayerOptions().zoomlevelRange(new Vector2DF(PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMinZoomLevel(), PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMaxZoomLevel()))
                .iconWithBitmap("marker1", bm).iconWithBitmap("marker2", bm2).iconWithBitmap("marker3", bm3)
                .enableIconRotatingWithMap(false).enableCollision(true).preferredDirection(4);
        markerLayerOptions.addAll(list);
        // An empty monitor list still creates and stores a layer, just with no items.
        MarkerLayer markerLayer = PresenterManager.getInstance().getMapPresenter().getMapRenderer().addMarkerLayer(markerLayerOptions);
        markerLayers.add(markerLayer);
        markerLayer.addListener(markerItem -> {
        });
    }

    @Override
    public void onDestroy() {
        // Releasing a layer takes it and its listeners off the renderer.
        for (MarkerLayer markerLayer : markerLayers) {
            markerLayer.release();
        }
        markerLayers.clear();
    }


}
