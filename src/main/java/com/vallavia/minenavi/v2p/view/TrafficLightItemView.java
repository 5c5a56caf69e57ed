/*
 * Traffic light indicator. Both constructors inflate traffic_light_item into this layout and keep
 * its three child views. setLightInfo then shows a countdown text and picks a background, text
 * colour and direction icon from the light colour and turn type. The stored context is used to
 * resolve colour resources. setLightInfo relies on the views found in init, so it works once
 * construction has finished.
 */
package com.vallavia.minenavi.v2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.v2p.mm.bean.TrafficLightEnum;

/**
 * 自定义信号灯显视器
 */
public class TrafficLightItemView extends ConstraintLayout {

    private Context mContext;

    /**
     * light_bg holds the colour background and light_turn_iv holds the direction icon for the turn
     * type.
     */
    private ImageView light_bg,light_turn_iv;

    private TextView light_text;


    public TrafficLightItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TrafficLightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflating with this view as root attaches the layout, so the IDs are looked up in the
     * attached hierarchy.
     */
    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.traffic_light_item, this);
        light_bg = view.findViewById(R.id.light_bg);
        light_turn_iv = view.findViewById(R.id.light_turn_iv);
        light_text = view.findViewById(R.id.light_text);
    }

    /**
     * The time text is set for every colour. A colour other than RED, YELLOW or GREEN changes
     * nothing else, so the previous background, text colour and icon remain.
     */
    public void setLightInfo(String time ,TrafficLightEnum.ColorLightType type,TrafficLightEnum.TrueType trueType){
        light_text.setText(time);
        switch (type){
            case RED:
                light_bg.setImageResource(R.drawable.light_red_bg);
                // ContextCompat resolves the colour resource to a colour int for setTextColor. The
                // same steps repeat for yellow and green.
                light_text.setTextColor(ContextCompat.getColor(mContext,R.color.light_red));
                // Within each colour, HEAD, LEFT and RIGHT map to their own icons. Any other turn
                // type, null included, falls back to that colour's car icon.
                if(trueType == TrafficLightEnum.TrueType.HEAD) {
                    light_turn_iv.setImageResource(R.drawable.light_head_red_icon);
                }else if(trueType == TrafficLightEnum.TrueType.LEFT){
                    light_turn_iv.setImageResource(R.drawable.light_turnleft_red_icon);
                }else if(trueType == TrafficLightEnum.TrueType.RIGHT){
                    light_turn_iv.setImageResource(R.drawable.light_turnright_red_icon);
                }else{
                    light_turn_iv.setImageResource(R.drawable.light_car_red_icon);
                }
                break;
            case YELLOW:
                light_bg.setImageResource(R.drawable.light_yellow_bg);
                light_text.setTextColor(ContextCompat.getColor(mContext,R.color.light_yellow));
                if(trueType == TrafficLightEnum.TrueType.HEAD) {
                    light_turn_iv.setImageResource(R.drawable.light_head_yellow_icon);
                }else if(trueType == TrafficLightEnum.TrueType.LEFT){
                    light_turn_iv.setImageResource(R.drawable.light_turnleft_yellow_icon);
                }else if(trueType == TrafficLightEnum.TrueType.RIGHT){
                    light_turn_iv.setImageResource(R.drawable.light_turnright_yellow_icon);
                }else{
                    light_turn_iv.setImageResource(R.drawable.light_car_yellow_icon);
                }
                break;
            case GREEN:
                light_bg.setImageResource(R.drawable.light_green_bg);
                light_text.setTextColor(ContextCompat.getColor(mContext,R.color.light_green));
                if(trueType == TrafficLightEnum.TrueType.HEAD) {
                    light_turn_iv.setImageResource(R.drawable.light_head_green_icon);
                }else if(trueType == TrafficLightEnum.TrueType.LEFT){
                    light_turn_iv.setImageResource(R.drawable.light_turnleft_green_icon);
                }else if(trueType == TrafficLightEnum.TrueType.RIGHT){
                    light_turn_iv.setImageResource(R.drawable.light_turnright_green_icon);
                }else{
                    light_turn_iv.setImageResource(R.drawable.light_car_green_icon);
                }
                break;
            default:
                break;
        }
    }



}
