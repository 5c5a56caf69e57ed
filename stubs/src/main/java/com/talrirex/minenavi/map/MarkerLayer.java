// Stand-in for the closed map SDK's MarkerLayer: a group of MarkerItems; a tap on an item (within the zoom range) reaches its listeners.
package com.talrirex.minenavi.map;

import java.util.ArrayList;
import java.util.List;

public class MarkerLayer {
    private final MineMap mMap;
    final MarkerLayerOptions mOptions;
    final List<Listener> mListeners = new ArrayList<>();

    MarkerLayer(MineMap map, MarkerLayerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    boolean isShownAt(float zoom) {
        return mOptions.zoomRange == null || (zoom >= mOptions.zoomRange.x && zoom <= mOptions.zoomRange.y);
    }

    public void release() {
        mMap.mMarkerLayers.remove(this);
        mListeners.clear();
    }

    public interface Listener {
        void onMarkerClicked(MarkerItem item);
    }
}
