// Stand-in for the closed map SDK's Model: a 3D model overlay (the car); keeps its options, position and heading.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

public class Model extends Overlay {
    final ModelOptions mOptions;
    LatLng mPosition;
    float mHeading;

    Model(ModelOptions options) {
        mOptions = options;
        mPosition = options.position;
        mHeading = options.heading;
        mZLevel = options.layer;
    }

    public void setPositionNds(LatLng position) {
        mPosition = position;
    }

    public void setHeading(float heading) {
        mHeading = heading;
    }
}
