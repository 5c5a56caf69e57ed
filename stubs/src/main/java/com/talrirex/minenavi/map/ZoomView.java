// Stand-in for the closed map SDK's ZoomView: the zoom buttons; a tap on the upper half zooms in by one level,
// on the lower half out, within the map's zoom range. Each half draws the asset picture given for its state
// (type 2 normal, 1 disabled at the end of the zoom range, 0 pressed); plain "+" / "-" boxes without pictures.
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class ZoomView extends View {
    private static final int PRESSED = 0;
    private static final int DISABLED = 1;
    private static final int NORMAL = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapView mMapView;
    private final Bitmap[] mZoomOutPics = new Bitmap[3];
    private final Bitmap[] mZoomInPics = new Bitmap[3];
    /** 1 while the upper half is pressed, -1 the lower half, 0 none. */
    private int mPressed;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    public void setZoomOutBackground(String[] assetPaths, int[] types) {
        load(mZoomOutPics, assetPaths, types);
    }

    public void setZoomInBackground(String[] assetPaths, int[] types) {
        load(mZoomInPics, assetPaths, types);
    }

    private void load(Bitmap[] pics, String[] assetPaths, int[] types) {
        for (int i = 0; i < assetPaths.length && i < types.length; i++) {
            try (InputStream in = getContext().getAssets().open(assetPaths[i])) {
                pics[types[i]] = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                pics[types[i]] = null;
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean zoomIn = event.getY() < getHeight() / 2f;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressed = zoomIn ? 1 : -1;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPressed = 0;
            if (action == MotionEvent.ACTION_UP && mMapView != null && mMapView.mMineMap != null) {
                MineMap map = mMapView.mMineMap;
                map.getMapAnimator().beginAnimation().setZoomLevel(Math.round(map.getZoomLevel()) + (zoomIn ? 1 : -1))
                        .setDuration(0.3f).commitAnimation();
                performClick();
                postInvalidateDelayed(350);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        MineMap map = mMapView == null ? null : mMapView.mMineMap;
        boolean inEnabled = map == null || map.getZoomLevel() < map.getMaxZoomLevel();
        boolean outEnabled = map == null || map.getZoomLevel() > map.getMinZoomLevel();
        Bitmap in = mZoomInPics[!inEnabled ? DISABLED : mPressed == 1 ? PRESSED : NORMAL];
        Bitmap out = mZoomOutPics[!outEnabled ? DISABLED : mPressed == -1 ? PRESSED : NORMAL];
        if (in != null && out != null) {
            canvas.drawBitmap(in, null, new RectF(0, 0, w, h / 2), mPaint);
            canvas.drawBitmap(out, null, new RectF(0, h / 2, w, h), mPaint);
            return;
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setStrokeWidth(Math.max(2f, w / 16));
        canvas.drawLine(w * 0.3f, h * 0.25f, w * 0.7f, h * 0.25f, mPaint);
        canvas.drawLine(w * 0.5f, h * 0.25f - w * 0.2f, w * 0.5f, h * 0.25f + w * 0.2f, mPaint);
        canvas.drawLine(w * 0.3f, h * 0.75f, w * 0.7f, h * 0.75f, mPaint);
    }
}
