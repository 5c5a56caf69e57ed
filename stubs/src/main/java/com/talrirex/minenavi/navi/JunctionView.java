// Stand-in for the closed navigation SDK's JunctionView (a GL junction picture view): a plain view
// that runs no GL thread and calls its renderer callbacks itself once it is sized. The stand-in has
// no junction pictures, so its event handlers (1 show, 2 update, 3 hide) are kept but never told.
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JunctionView extends View implements GLSurfaceView.Renderer {
    private final List<EventHandler> mHandlers = new ArrayList<>();
    private boolean mSurfaceCreated;

    public interface EventHandler {
        void onEvent(int eventId);
    }

    public JunctionView(Context context) {
        super(context);
    }

    public JunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            if (!mSurfaceCreated) {
                mSurfaceCreated = true;
                onSurfaceCreated(null, null);
            }
            onSurfaceChanged(null, w, h);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public void addEventHandler(EventHandler handler) {
        mHandlers.add(handler);
    }

    public void onDestory() {
        mHandlers.clear();
    }
}
