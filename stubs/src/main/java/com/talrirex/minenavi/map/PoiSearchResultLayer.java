// Stand-in for the closed map SDK's PoiSearchResultLayer: shows POI search results on a MineMap; a tap on one reaches the listeners.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchResultLayer {
    final List<PoiItem> mPois = new ArrayList<>();
    final List<PoiClickedListener> mListeners = new ArrayList<>();
    PoiItem mSelected;

    public PoiSearchResultLayer(MineMap map) {
        map.mPoiLayers.add(this);
    }

    public void syncPoiItems(ArrayList<PoiItem> pois) {
        mPois.clear();
        mPois.addAll(pois);
    }

    public void addPoiClickListener(PoiClickedListener listener) {
        mListeners.add(listener);
    }

    public void setSelectedPoiItem(PoiItem poi) {
        mSelected = poi;
    }

    public void unselectPoiItem() {
        mSelected = null;
    }

    public void clearAllPois() {
        mPois.clear();
        mSelected = null;
    }

    public interface PoiClickedListener {
        void onPoiClicked(PoiItem poi);
    }
}
