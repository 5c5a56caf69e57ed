// Stand-in for the closed map SDK's ScaleView: the scale bar. From the zoom level it picks a round distance
// (5 m .. 1000 km) that fits about 80 dp, and draws the bar and its text (also given as content description).
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScaleView extends View {
    private static final int[] STEPS = {5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000,
            100000, 200000, 500000, 1000000};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapView mMapView;
    private int mDrawPos;
    private int mBorderColor = Color.BLACK;
    private int mScaleColor = Color.BLACK;
    private int mTextColor = Color.BLACK;
    private String mText = "";
    private float mBarLength;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    public void setDrawPos(int pos) {
        mDrawPos = pos;
        invalidate();
    }

    public void updateScale(float zoomLevel) {
        float density = getResources().getDisplayMetrics().density;
        MineMap map = mMapView == null ? null : mMapView.mMineMap;
        double mpp = map != null ? map.metersPerPixel(zoomLevel)
                : 40075016.686 * Math.cos(Math.toRadians(39.915)) / (256 * Math.pow(2, zoomLevel) * density);
        double maxMeters = mpp * 80 * density;
        int meters = STEPS[0];
        for (int step : STEPS) {
            if (step <= maxMeters) {
                meters = step;
            }
        }
        mBarLength = (float) (meters / mpp);
        mText = meters < 1000 ? meters + "米" : (meters / 1000) + "公里";
        setContentDescription(mText);
        invalidate();
    }

    public void setScaleBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setScaleColor(int color) {
        mScaleColor = color;
        invalidate();
    }

    public void updateScaleTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float left = mDrawPos == 1 ? 4 * density : getWidth() - mBarLength - 4 * density;
        float y = getHeight() - 4 * density;
        mPaint.setStrokeWidth(4 * density);
        mPaint.setColor(mBorderColor);
        canvas.drawLine(left, y, left + mBarLength, y, mPaint);
        mPaint.setStrokeWidth(2 * density);
        mPaint.setColor(mScaleColor);
        canvas.drawLine(left, y, left + mBarLength, y, mPaint);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(11 * density);
        canvas.drawText(mText, left, y - 6 * density, mPaint);
    }
}
