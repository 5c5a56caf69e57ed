// Stand-in for the closed map SDK's TmcBar: the vertical traffic bar of the route ahead. It keeps the route's
// TMC sections and draws a plain bar with the travelled part (ratio 0..1, from the bottom) greyed and a car mark.
package com.talrirex.minenavi.addons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talrirex.minenavi.navi.TmcSections;

public class TmcBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TmcSections mSections;
    private float mRatio;

    public TmcBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTmcSections(TmcSections sections) {
        mSections = sections;
        invalidate();
    }

    public void updateRatio(float ratio) {
        mRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float passed = h * mRatio;
        mPaint.setColor(mSections == null ? Color.LTGRAY : 0xff2ecc71);
        canvas.drawRect(0, 0, w, h - passed, mPaint);
        mPaint.setColor(Color.GRAY);
        canvas.drawRect(0, h - passed, w, h, mPaint);
        mPaint.setColor(Color.BLUE);
        canvas.drawCircle(w / 2, h - passed, w / 2, mPaint);
    }
}
