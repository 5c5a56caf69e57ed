// Stand-in for the closed navigation SDK's TurnIconView: shows the next manoeuvre's icon, drawn as
// plain shapes (turn arrow, U-turn, waypoint ring, destination dot).
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TurnIconView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIconId;

    public TurnIconView(Context context) {
        this(context, null);
    }

    public TurnIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setTurnIconModel(TurnIconModel model) {
        if (model != null) {
            setTurnIconId(model.iconId);
        }
    }

    public void setTurnIconId(int iconId) {
        mIconId = iconId;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), s = Math.min(w, h);
        if (s <= 0) {
            return;
        }
        float cx = w / 2, cy = h / 2;
        mPaint.setStrokeWidth(s / 10);
        mPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        switch (mIconId) {
            case RouteDetailItem.ICON_LEFT:
            case RouteDetailItem.ICON_RIGHT:
                int dir = mIconId == RouteDetailItem.ICON_LEFT ? -1 : 1;
                path.moveTo(cx, cy + s * 0.35f);
                path.lineTo(cx, cy - s * 0.1f);
                path.lineTo(cx + dir * s * 0.3f, cy - s * 0.1f);
                path.moveTo(cx + dir * s * 0.15f, cy - s * 0.25f);
                path.lineTo(cx + dir * s * 0.3f, cy - s * 0.1f);
                path.lineTo(cx + dir * s * 0.15f, cy + s * 0.05f);
                break;
            case RouteDetailItem.ICON_UTURN:
                path.moveTo(cx + s * 0.15f, cy + s * 0.35f);
                path.lineTo(cx + s * 0.15f, cy - s * 0.15f);
                path.quadTo(cx, cy - s * 0.4f, cx - s * 0.15f, cy - s * 0.15f);
                path.lineTo(cx - s * 0.15f, cy + s * 0.2f);
                path.moveTo(cx - s * 0.3f, cy + s * 0.05f);
                path.lineTo(cx - s * 0.15f, cy + s * 0.2f);
                path.lineTo(cx, cy + s * 0.05f);
                break;
            case RouteDetailItem.ICON_WAYPOINT:
                path.addCircle(cx, cy, s * 0.3f, Path.Direction.CW);
                break;
            case RouteDetailItem.ICON_DESTINATION:
                mPaint.setStyle(Paint.Style.FILL);
                path.addCircle(cx, cy, s * 0.3f, Path.Direction.CW);
                break;
            default:
                path.moveTo(cx, cy + s * 0.35f);
                path.lineTo(cx, cy - s * 0.35f);
                path.moveTo(cx - s * 0.15f, cy - s * 0.2f);
                path.lineTo(cx, cy - s * 0.35f);
                path.lineTo(cx + s * 0.15f, cy - s * 0.2f);
        }
        canvas.drawPath(path, mPaint);
    }
}
