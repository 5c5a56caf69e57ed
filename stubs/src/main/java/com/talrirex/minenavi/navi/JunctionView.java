// Stand-in for the closed navigation SDK's JunctionView (a GL junction picture view): a plain view
// that runs no GL thread and calls its renderer callbacks itself once it is sized. ExpandView3 tells
// it when a junction opens (event 1) or is passed (event 3); the picture is plain shapes: the road
// ahead and the branch the route takes.
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JunctionView extends View implements GLSurfaceView.Renderer {
    private final List<EventHandler> mHandlers = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mSurfaceCreated, mOpen;

    public interface EventHandler {
        void onEvent(int eventId);
    }

    public JunctionView(Context context) {
        super(context);
        ExpandView3.attach(this);
    }

    public JunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ExpandView3.attach(this);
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

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mOpen) {
            return;
        }
        float w = getWidth(), h = getHeight(), x = w / 2, y = h * 0.75f;
        canvas.drawColor(0xff2b3340);
        mPaint.setStrokeWidth(w / 8);
        mPaint.setColor(0xff8a94a6);
        canvas.drawLine(x, h, x, 0, mPaint);
        float side = ExpandView3.sTurnIcon == RouteDetailItem.ICON_LEFT ? 0 : w;
        mPaint.setColor(0xff2f80ed);
        canvas.drawLine(x, h, x, y, mPaint);
        canvas.drawLine(x, y, side, y - h * 0.25f, mPaint);
    }

    void onJunctionEvent(int eventId) {
        mOpen = eventId == 1;
        invalidate();
        for (EventHandler handler : new ArrayList<>(mHandlers)) {
            handler.onEvent(eventId);
        }
    }

    public void addEventHandler(EventHandler handler) {
        mHandlers.add(handler);
    }

    public void onDestory() {
        mHandlers.clear();
        ExpandView3.detach(this);
    }
}
