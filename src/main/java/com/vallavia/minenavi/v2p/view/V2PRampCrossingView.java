/*
 * Ramp indicator. init inflates v2x_ramp_crossing into this layout and keeps the root view.
 * setViewType then swaps the crossing_icon image between ramp entry and ramp exit.
 */
package com.vallavia.minenavi.v2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallavia.minenavi.R;

/**
 * 匝道口显示器
 */
public class V2PRampCrossingView extends ConstraintLayout {

    private Context mContext;
    View view;

    public V2PRampCrossingView(Context context) {
        super(context);

    }

    public V2PRampCrossingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    public void init(Context context){
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.v2x_ramp_crossing, this);
    }

    /**
     * 设置视图type（20：进匝道，21：出匝道）
     * */
    public void setViewType(int type){
        // Type 20 shows ramp_in_bg and 21 shows ramp_out_bg. Any other value leaves the current
        // icon untouched. The lookup goes through view, so init must have run first.
        if(type == 20){
            ImageView icon = view.findViewById(R.id.crossing_icon);
            icon.setImageResource(R.drawable.ramp_in_bg);
        }else if(type == 21){
            ImageView icon = view.findViewById(R.id.crossing_icon);
            icon.setImageResource(R.drawable.ramp_out_bg);
        }
    }


}
