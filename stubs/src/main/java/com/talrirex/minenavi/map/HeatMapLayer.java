// Stand-in for the closed map SDK's HeatMapLayer: keeps its points and visibility; release takes it off its map.
package com.talrirex.minenavi.map;

import java.util.ArrayList;
import java.util.List;

public class HeatMapLayer {
    private final MineMap mMap;
    final List<HeatMapLayerOptions.HeatMapItem> mItems;
    boolean mVisible = true;

    HeatMapLayer(MineMap map, HeatMapLayerOptions options) {
        mMap = map;
        mItems = new ArrayList<>(options.mItems);
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mMap.redraw();
    }

    public void release() {
        mMap.mHeatMapLayers.remove(this);
        mItems.clear();
    }
}
