/*
 * Green-wave speed guidance indicator that inflates the v2x_green_speed layout into itself and
 * keeps its root in view. The two-argument constructor, used when inflating from XML, calls init.
 */
package com.vallavia.minenavi.v2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallavia.minenavi.R;

/**
 * 智能绿波引导显示器
 */
public class V2XGreenSpeedView extends ConstraintLayout {

    private Context mContext;
    View view;

    public V2XGreenSpeedView(Context context) {
        super(context);

    }

    public V2XGreenSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    public void init(Context context){
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.v2x_green_speed, this);
    }


}
