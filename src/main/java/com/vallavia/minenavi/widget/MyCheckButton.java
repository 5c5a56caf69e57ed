/*
 * Image toggle that shows one of two fixed drawables for its checked state and starts unchecked
 * from every constructor. enableChecked stores the flag and swaps the image together, so
 * isEnableChecked reports the state whose drawable was last set.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallavia.minenavi.R;

public class MyCheckButton extends AppCompatImageView {

    private boolean mIsChecked;

    public MyCheckButton(Context context) {
        super(context);
        init();
    }

    public MyCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.drawable.uncheck);
        mIsChecked = false;
    }

    public void enableChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
        if (mIsChecked) {
            setImageResource(R.drawable.check);
        } else {
            setImageResource(R.drawable.uncheck);
        }
    }

    public boolean isEnableChecked() {
        return mIsChecked;
    }
}
