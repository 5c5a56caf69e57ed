// Stand-in for the closed map SDK's ModelOptions: builder for a 3D model overlay (obj file, position, heading, scale).
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

public class ModelOptions {
    String objFile;
    LatLng position;
    int layer;
    float heading;
    float keepScaleSize;
    float scaleFactor = 1f;
    boolean visible = true;

    public ModelOptions objFile(String objFile) {
        this.objFile = objFile;
        return this;
    }

    public ModelOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public ModelOptions layer(int layer) {
        this.layer = layer;
        return this;
    }

    public ModelOptions heading(float heading) {
        this.heading = heading;
        return this;
    }

    public ModelOptions keepScaleSize(float keepScaleSize) {
        this.keepScaleSize = keepScaleSize;
        return this;
    }

    public ModelOptions scaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        return this;
    }

    public ModelOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
