/*
 * Image toggle whose two state images are supplied by the caller. setImageResIds must receive an
 * array before enableChecked, which reads index 0 for unchecked and index 1 for checked;
 * construction only clears the flag and sets no image.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyCheckImageView extends AppCompatImageView {

    private int[] mImageResIds;

    private boolean isChecked;

    public MyCheckImageView(Context context) {
        super(context);
        init();
    }

    public MyCheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        isChecked = false;
    }

    /**
     * For example, after setImageResIds(new int[]{off, on}), enableChecked(true) shows on and
     * enableChecked(false) shows off.
     */
    public void enableChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            setImageResource(mImageResIds[1]);
        } else {
            setImageResource(mImageResIds[0]);
        }
    }

    public boolean isEnableChecked() {
        return isChecked;
    }

    public void setImageResIds(int[] mImageResIds) {
        this.mImageResIds = mImageResIds;
    }
}
