/*
 * Lays children out left to right and wraps to a new row when the next child plus its margins
 * would pass the content width. Each row is as tall as its tallest child, margins included.
 * onMeasure works out the wrapped size for wrap_content and stops adding rows once the line limit
 * is reached. onLayout regroups the visible children into rows, caches them in mAllViews and
 * mLineHeight, and places only the first mLimitLineCount rows. Children must carry
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */

public class FlowLayout extends ViewGroup {

    /**
     * Effectively unlimited by default; setLineCountLimit lowers it, and the new value applies on
     * the next measure and layout pass.
     */
    private int mLimitLineCount = 10000;

    /**
     * 存储所有的View，按行记录
     */
    private List<List<View>> mAllViews = new ArrayList<List<View>>();

    /**
     * 记录每一行的最大高度
     */
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    public FlowLayout(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        // These totals are used only for a dimension whose mode is not EXACTLY.
        int height = 0;

        // 记录每一行的宽度和高度
        int lineWidth = 0;
        int lineHeight = 0;

        // 获得子View的个数
        int cCount = getChildCount();
        // 用于计算行数
        int lines = 1;

        // 遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量每个子View的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //MarginLayoutParams实现一组用于在ViewGroups布局中定义边距的布局参数
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // 得到子View的宽和高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A GONE child takes no room in its row.
            boolean gone = child.getVisibility() == View.GONE;
            int childUsedWidth = gone ? 0 : childWidth + lp.leftMargin + lp.rightMargin;
            // Example: the content width is 300 and the row already holds 120 + 150 = 270; a
            // 60-wide child would make 330, which is more than 300, so it starts a new row.
            int childUsedHeight = gone ? 0 : childHeight + lp.topMargin + lp.bottomMargin;
            //如果宽度累加超过界面宽度
            if (lineWidth + childUsedWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                //这里处理行数限制
                if (lines == mLimitLineCount) {
                    // 取当前最大值
                    width = Math.max(lineWidth, width);
                    // At the limit, the row just filled is counted and measuring stops, so later
                    // children add no size. This also skips the last-row step below.
                    height += lineHeight;
                    break;
                }
                // 取最大宽度
                width = Math.max(width, lineWidth);
                // 重新开启新行，开始记录
                lineWidth = childUsedWidth;
                height += lineHeight;//累加高度
                //重置行高
                lineHeight = childUsedHeight;
                lines++;
            } else {
                // 未超出行宽,则累加宽
                lineWidth += childUsedWidth;
                // 取最大高度
                lineHeight = Math.max(lineHeight, childUsedHeight);
            }
            // The last row is never closed by a wrap, so its width and height are added here. With
            // no children the loop never runs and the size is just the padding.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // EXACTLY keeps the parent's size. AT_MOST and UNSPECIFIED both take the computed content
        // size plus padding, with no clamping to the AT_MOST bound.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                        : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height
                        + getPaddingTop() + getPaddingBottom());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The rows are rebuilt from the measured sizes on every layout pass, so the caches only
        // hold the current children.
        mAllViews.clear();
        mLineHeight.clear();

        // FlowLayout的宽度
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        // 存储每一行所有的childView
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                    - getPaddingLeft() - getPaddingRight()) {
                // 记录LineHeight
                mLineHeight.add(lineHeight);
                // 记录当前行的Views
                mAllViews.add(lineViews);
                // 重置行的宽高
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置view的集合
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        //这里处理行数限制进行布局
        int lineNums = Math.min(mAllViews.size(),mLimitLineCount);
        int curLineNum = 0;
        while (curLineNum < lineNums) {
            // 当前行的所有的View
            lineViews = mAllViews.get(curLineNum);
            lineHeight = mLineHeight.get(curLineNum);
            // 遍历当前行所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its own margins. left moves on by the child's width plus
                // both margins and top moves down by the row height, so rows stack with no extra
                // spacing.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            left = getPaddingLeft();
            top += lineHeight;
            curLineNum++;
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params built from XML attributes are MarginLayoutParams, so the casts in measure and
        // layout hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting any other params type makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added.
        return p instanceof MarginLayoutParams;
    }

    public void setLineCountLimit(int limit) {
        mLimitLineCount = limit;
    }
}
