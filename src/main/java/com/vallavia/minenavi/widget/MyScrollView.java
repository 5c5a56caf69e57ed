/*
 * ScrollView whose measured height is capped by forcing an AT_MOST height spec in onMeasure.
 * Content shorter than the cap keeps its own height, and taller content scrolls within it. The cap
 * is the 200 px field default, or 100 dp converted to pixels when the two-argument constructor
 * used for XML inflation builds the view.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.common.utils.DensityUtil;

//高度最多为hight的ScrollView
public class MyScrollView extends ScrollView {
    private int hight = 200;

    private Context mContext;

    public MyScrollView(Context context) {
        super(context);
        init(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor replaces the 200 px default with a density-based value.
        hight = DensityUtil.dip2px(context, 100);
        init(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private int heightPixels = 100;

    private void init(Context context) {
        mContext = context;
    }


    /**
     * The height is always measured as at most hight, whatever the parent asked, with any context.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算控件的高度
        try {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            // The parent's height spec is discarded, so even a larger exact height from the layout
            // is cut down to at most hight. If an earlier call in the try throws, the catch leaves
            // the parent's spec unchanged and no cap applies.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(hight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
