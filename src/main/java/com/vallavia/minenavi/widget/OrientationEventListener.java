/*
 * Forwards each rotation the platform orientation listener reports to the single
 * OrientationChangeListener set through setOrientationChangeListener.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;

/**
 * 重力感应器
 */
public class OrientationEventListener extends android.view.OrientationEventListener {
    private OrientationChangeListener orientationChangeListener;

    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener){
        this.orientationChangeListener = orientationChangeListener;
    }

    public OrientationEventListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int rotation) {
        // The callback is invoked directly, so it has to be set before the listener is enabled.
        orientationChangeListener.orientationChanged(rotation);
    }

    public interface OrientationChangeListener{
        void orientationChanged(int rotation);
    }
}
