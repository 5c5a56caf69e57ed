// Stand-in for the closed map SDK's MarkerOptions: builder for a single map Marker.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

public class MarkerOptions {
    int zLevel;
    LatLng position;
    int iconId;
    float anchorX = 0.5f;
    float anchorY = 1f;
    int rightIcon;
    String title;
    int titleSize;
    float infoWindowOffsetX;
    float infoWindowOffsetY;
    int tag;

    public MarkerOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions iconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions rightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions titleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MarkerOptions setInfoWindowOffset(float x, float y) {
        infoWindowOffsetX = x;
        infoWindowOffsetY = y;
        return this;
    }

    public MarkerOptions tag(int tag) {
        this.tag = tag;
        return this;
    }
}
