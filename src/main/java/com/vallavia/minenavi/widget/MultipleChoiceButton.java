/*
 * Builds a row of equally sized text options from a string array and highlights one of them at a
 * time. setContent creates and sizes the option views, then setChoice paints their backgrounds and
 * text colours; the options only get their styled backgrounds once setChoice runs. Tapping an
 * option selects it and reports its index to the listener, while selecting from code stays silent.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.minenavi.R;

/**
 * 多选择按钮
 */
public class MultipleChoiceButton extends LinearLayout {

    private Context mContext;

    // 单个选项的最大宽度
    private int mSingleContentMaxWidth;
    // 选项视图
    private TextView[] mContentViews;

    /**
     * Receives only selections made by tapping; when it is null, taps just repaint the options.
     */
    private OnChoiceChangeListener mOnChoiceChangeListener;

    public MultipleChoiceButton(Context context) {
        super(context);
        init(context);
    }

    public MultipleChoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultipleChoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * 测量单个选项所需的最大宽度
     *
     * @param contentArray
     */
    public void measureSingleContentMaxWidth(String[] contentArray) {
        // The longest string by character count is measured, and the first one is kept on ties. A
        // shorter string with wider characters can therefore still need more width than the one
        // picked.
        String maxContent = "";
        for (int i = 0; i < contentArray.length; i++) {
            if (maxContent.length() < contentArray[i].length()) {
                maxContent = contentArray[i];
            }
        }
        TextView measureTv = new TextView(mContext);
        measureTv.setGravity(Gravity.CENTER);
        measureTv.setText(maxContent);
        // An UNSPECIFIED spec lets the throwaway TextView report its natural width with no limit
        // from a parent.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);// 无限制
        measureTv.measure(unspecified, unspecified);
        // The extra dimension gives horizontal room around the measured text.
        mSingleContentMaxWidth = measureTv.getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.nz_px_40);
    }

    /**
     * 设置选项集
     *
     * @param contentArray
     */
    public void setContent(String[] contentArray) {
        int contentCount = contentArray.length;
        measureSingleContentMaxWidth(contentArray);
        mContentViews = new TextView[contentCount];
        // Once the view is laid out, its current width is shared evenly, e.g. 600 px over 3
        // options gives 200 px each. Before layout getWidth() is 0, so each option falls back to
        // the measured widest-text width.
        int singleContentWidth = getWidth() == 0 ? mSingleContentMaxWidth : getWidth()/contentCount;
        // Clears earlier options so that repeated calls replace the row rather than append to it.
        removeAllViews();
        for (int i = 0; i < contentArray.length; i++) {
            final int finalI = i;
            TextView contentTv = new TextView(mContext);
            contentTv.setGravity(Gravity.CENTER);
            contentTv.setText(contentArray[i]);
            contentTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing true makes taps notify the listener.
                    setChoice(finalI, true);
                }
            });
            LayoutParams lp = new LayoutParams(singleContentWidth, LayoutParams.MATCH_PARENT);
            mContentViews[i] = contentTv;
            addView(contentTv, lp);
        }
    }

    /**
     * Selecting from code repaints the options without calling the listener. Like the private
     * overload, it needs setContent to have run first, because mContentViews is only created
     * there.
     */
    public void setChoice(int choiceIndex) {
        setChoice(choiceIndex, false);
    }


    /**
     * 设置选中项
     *
     * @param choiceIndex 选择的索引
     * @param isTriggerCallback 是否触发回调事件
     */
    private void setChoice(int choiceIndex, boolean isTriggerCallback) {

        // The first view gets the left-edge background, the last gets the right-edge one and the
        // rest get the middle one; with a single option only the left pair applies. An index
        // outside 0..count-1 leaves every option shown as unselected.
        int contentViewCount = mContentViews.length;
        for (int i = 0; i < contentViewCount; i++) {
            TextView currentTv = mContentViews[i];
            if (i == 0) {
                if (i == choiceIndex) {
                    currentTv.setBackground(getResources().getDrawable(R.drawable.multiple_choice_button_left_choice_bg));
                } else {
                    currentTv.setBackground(getResources().getDrawable(R.drawable.multiple_choice_button_left_unchoice_bg));
                }
            } else if (i == contentViewCount-1) {
                if (i == choiceIndex) {
                    currentTv.setBackground(getResources().getDrawable(R.drawable.multiple_choice_button_right_choice_bg));
                } else {
                    currentTv.setBackground(getResources().getDrawable(R.drawable.multiple_choice_button_right_unchoice_bg));
                }
            } else {
                if (i == choiceIndex) {
                    currentTv.setBackground(getResources().getDrawable(R.drawable.multiple_choice_button_middle_choice_bg));
                } else {
                    currentTv.setBackground(getResources().getDrawable(R.drawable.multiple_choice_button_middle_unchoice_bg));
                }
            }

            if (i == choiceIndex) {
                currentTv.setTextColor(getResources().getColor(R.color.MultipleChoiceButtonChoiceText));
            } else {
                currentTv.setTextColor(getResources().getColor(R.color.MultipleChoiceButtonUnChoiceText));
            }
        }

        // The listener fires after the repaint, even when the tapped index was already selected.
        if (mOnChoiceChangeListener != null && isTriggerCallback) {
            mOnChoiceChangeListener.onChoiceChange(choiceIndex);
        }

    }

    /**
     * 设置选择改变监听器
     *
     * @param listener
     */
    public void setOnChoiceListener(OnChoiceChangeListener listener) {
        mOnChoiceChangeListener = listener;
    }

    /**
     * 选择改变Listener
     */
    public interface OnChoiceChangeListener {
        void onChoiceChange(int choiceIndex);
    }
}
