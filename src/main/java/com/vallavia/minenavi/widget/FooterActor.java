/*
 * A footer row that inflates its layout into itself and shows a caller-supplied string in one
 * TextView.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.minenavi.R;

public class FooterActor extends LinearLayout {

    private TextView textView;
    private String footTV;


    public FooterActor(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v= inflater.inflate(R.layout.foot_hite,this,true);
        textView= v.findViewById(R.id.foot_tv);
    }
    public void setFootTV(String s) {
        // The text is also kept in footTV, and the null check covers a layout that has no foot_tv
        // view.
        footTV=s;
        if(textView !=null) {
            textView.setText(s);
        }
    }
}
