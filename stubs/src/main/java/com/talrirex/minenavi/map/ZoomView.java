// Stand-in for the closed map SDK's ZoomView: the zoom buttons; a tap on the upper half zooms in by one level,
// on the lower half out, within the map's zoom range. Drawn as plain "+" / "-" boxes (no button images).
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZoomView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapView mMapView;
    private String[] mZoomOutPics;
    private int[] mZoomOutTypes;
    private String[] mZoomInPics;
    private int[] mZoomInTypes;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    public void setZoomOutBackground(String[] assetPaths, int[] types) {
        mZoomOutPics = assetPaths;
        mZoomOutTypes = types;
    }

    public void setZoomInBackground(String[] assetPaths, int[] types) {
        mZoomInPics = assetPaths;
        mZoomInTypes = types;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mMapView != null && mMapView.mMineMap != null) {
            MineMap map = mMapView.mMineMap;
            boolean zoomIn = event.getY() < getHeight() / 2f;
            map.getMapAnimator().beginAnimation().setZoomLevel(Math.round(map.getZoomLevel()) + (zoomIn ? 1 : -1))
                    .setDuration(0.3f).commitAnimation();
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setStrokeWidth(Math.max(2f, w / 16));
        canvas.drawLine(w * 0.3f, h * 0.25f, w * 0.7f, h * 0.25f, mPaint);
        canvas.drawLine(w * 0.5f, h * 0.25f - w * 0.2f, w * 0.5f, h * 0.25f + w * 0.2f, mPaint);
        canvas.drawLine(w * 0.3f, h * 0.75f, w * 0.7f, h * 0.75f, mPaint);
    }
}
