/*
 * Fills three red quadrilaterals stacked down the view, sized from the last measured width and
 * height. The left instance slants them one way and the right instance draws their left-right
 * mirror image. setLeft picks the direction and forces a redraw; CameraOverSpeedView sets it once
 * on each of its two instances.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vallavia.minenavi.R;

/**
 * 超速提示的小方块控件。
 */
public class CameraOverSpeedSquareView extends View {

    private static final String TAG = CameraOverSpeedSquareView.class.getSimpleName();
    private Context mContext;

    private Paint mPaint;

    /**
     * Cached in onMeasure and read by onDraw. Both stay 0 until the first measure pass, so nothing
     * visible is drawn before layout.
     */
    private int mWidth, mHeight;

    /**
     * True draws shapes whose right edge sits higher than their left edge; false draws the
     * left-right mirror image.
     */
    private boolean mIsLeft = true;

    public CameraOverSpeedSquareView(Context context) {
        this(context, null);
    }

    public CameraOverSpeedSquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraOverSpeedSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.camera_speed_limit_red));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        Path path = new Path();
        if (mIsLeft) {
            // 画左边的三个方块
            path.reset();
            // Fractions multiply before the int division. For a height of 100, mHeight / 7 is 14
            // and mHeight * 3 / 7 is 42, so the first shape runs from (0,14) up to (w,0), down to
            // (w,28) and back to (0,42). The default Paint style fills, so the open path is closed
            // implicitly.
            path.moveTo(0, mHeight / 7);
            path.lineTo(mWidth, 0);
            path.lineTo(mWidth, mHeight * 2 / 7);
            path.lineTo(0, mHeight * 3 / 7);
            canvas.drawPath(path, mPaint);

            path.reset();
            path.moveTo(0, mHeight * 4 / 7);
            path.lineTo(mWidth, mHeight * 3 / 7);
            path.lineTo(mWidth, mHeight * 4 / 7);
            path.lineTo(0, mHeight * 5 / 7);
            canvas.drawPath(path, mPaint);

            path.reset();
            path.moveTo(0, mHeight * 6 / 7);
            path.lineTo(mWidth, mHeight * 5 / 7);
            path.lineTo(mWidth, mHeight * 6 / 7);
            path.lineTo(0, mHeight);
            canvas.drawPath(path, mPaint);
        } else {
            // 画右边的三个方块
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(mWidth, mHeight / 7);
            path.lineTo(mWidth, mHeight * 3 / 7);
            path.lineTo(0, mHeight * 2 / 7);
            canvas.drawPath(path, mPaint);

            path.reset();
            path.moveTo(0, mHeight * 3 / 7);
            path.lineTo(mWidth, mHeight * 4 / 7);
            path.lineTo(mWidth, mHeight * 5 / 7);
            path.lineTo(0, mHeight * 4 / 7);
            canvas.drawPath(path, mPaint);

            path.reset();
            path.moveTo(0, mHeight * 5 / 7);
            path.lineTo(mWidth, mHeight * 6 / 7);
            path.lineTo(mWidth, mHeight);
            path.lineTo(0, mHeight * 6 / 7);
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * Stores the direction and redraws through invalidate, so it works before or after layout.
     */
    public void setLeft(boolean left) {
        mIsLeft = left;
        invalidate();
    }
}
