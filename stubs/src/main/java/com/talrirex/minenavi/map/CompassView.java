// Stand-in for the closed map SDK's CompassView: a round compass button whose needle follows the map heading;
// it shows itself when the heading is not north, and a click goes to the custom click listener.
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CompassView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapView mMapView;
    private View.OnClickListener mCustomOnClickListener;
    private float mHeading;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mCustomOnClickListener != null) {
                mCustomOnClickListener.onClick(v);
            }
        });
    }

    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    public void setCustomOnClickListener(View.OnClickListener listener) {
        mCustomOnClickListener = listener;
    }

    public void updateHeading(float heading) {
        mHeading = heading;
        if (heading != 0 && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, mPaint);
        canvas.save();
        canvas.rotate(mHeading, cx, cy);
        mPaint.setColor(Color.RED);
        canvas.drawRect(cx - r * 0.1f, cy - r * 0.8f, cx + r * 0.1f, cy, mPaint);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRect(cx - r * 0.1f, cy, cx + r * 0.1f, cy + r * 0.8f, mPaint);
        canvas.restore();
    }
}
