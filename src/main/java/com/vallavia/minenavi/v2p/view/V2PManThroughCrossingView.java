/*
 * Crosswalk indicator that inflates the v2x_man_through_crossing layout into itself and has no
 * setters. The two-argument constructor, which XML layout inflation uses, calls init to do this.
 */
package com.vallavia.minenavi.v2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallavia.minenavi.R;

/**
 * 过人行道显示器
 */
public class V2PManThroughCrossingView extends ConstraintLayout {

    private Context mContext;

    public V2PManThroughCrossingView(Context context) {
        super(context);

    }

    public V2PManThroughCrossingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    public void init(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.v2x_man_through_crossing, this);
    }



}
