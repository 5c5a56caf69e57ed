// Stand-in for the closed map SDK's MarkerLayerOptions: items, icons by key, zoom range and layout switches of a MarkerLayer.
package com.talrirex.minenavi.map;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerLayerOptions {
    Vector2DF zoomRange;
    final Map<String, Object> icons = new HashMap<>();
    boolean iconRotatingWithMap;
    boolean collision;
    int preferredDirection;
    final List<MarkerItem> items = new ArrayList<>();

    public MarkerLayerOptions zoomlevelRange(Vector2DF range) {
        zoomRange = range;
        return this;
    }

    public MarkerLayerOptions iconWithFile(String key, String assetPath) {
        icons.put(key, assetPath);
        return this;
    }

    public MarkerLayerOptions iconWithBitmap(String key, Bitmap bitmap) {
        icons.put(key, bitmap);
        return this;
    }

    public MarkerLayerOptions enableIconRotatingWithMap(boolean enable) {
        iconRotatingWithMap = enable;
        return this;
    }

    public MarkerLayerOptions enableCollision(boolean enable) {
        collision = enable;
        return this;
    }

    public MarkerLayerOptions preferredDirection(int direction) {
        preferredDirection = direction;
        return this;
    }

    public MarkerLayerOptions addAll(List<MarkerItem> list) {
        items.addAll(list);
        return this;
    }
}
