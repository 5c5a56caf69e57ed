/*
 * Extends the library junction view so outside code can learn when its drawing surface is created.
 * The library's own setup runs first, then the registered listener receives the same GL and config
 * objects. With no listener set, only the base class handles the event.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talrirex.minenavi.navi.JunctionView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyJunctionView extends JunctionView {

    private OnJunctionViewListener onJunctionViewListener;

    public MyJunctionView(Context context) {
        super(context);
    }

    public MyJunctionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        if (onJunctionViewListener != null) {
            onJunctionViewListener.onSurfaceCreated(gl, config);
        }
    }

    public void setOnJunctionViewListener(OnJunctionViewListener listener) {
        onJunctionViewListener = listener;
    }

    public interface OnJunctionViewListener {
        void onSurfaceCreated(GL10 gl, EGLConfig config);
    }
}
