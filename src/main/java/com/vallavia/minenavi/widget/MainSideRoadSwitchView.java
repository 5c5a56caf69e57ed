/*
 * Shows one icon-and-label indicator chosen by an integer code, and reads back the label currently
 * shown. The view inflates its own layout into itself during construction, so the child views are
 * looked up once and then reused by later calls.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.minenavi.R;
import com.common.ui.SquareLinearLayout;

public class MainSideRoadSwitchView extends LinearLayout {

    private Context mContext;

    private SquareLinearLayout mContent;
    private ImageView iv_switchIcon;
    private TextView tv_switchInfo;

    public MainSideRoadSwitchView(Context context) {
        super(context);
        init(context);
    }

    public MainSideRoadSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainSideRoadSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. Inflating with this as the root attaches the layout's
     * children directly under this LinearLayout, which is why findViewById can find them straight
     * after.
     */
    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.main_side_road_switch_view, this);
        mContent = findViewById(R.id.content);
        iv_switchIcon = findViewById(R.id.iv_switchIcon);
        tv_switchInfo = findViewById(R.id.tv_switchInfo);
    }


    /**
     * Codes 1, 4, 2 and 5 each set a matching icon and Chinese label. Any other code changes
     * nothing, so the previous icon and text stay visible.
     */
    public void showSwitchView(int type) {
        if (type == 1) {
            iv_switchIcon.setImageResource(R.drawable.to_main_road);
            tv_switchInfo.setText("在主路");
        }
        if (type == 4) {
            iv_switchIcon.setImageResource(R.drawable.to_side_road);
            tv_switchInfo.setText("在辅路");
        }
        if (type == 2) {
            iv_switchIcon.setImageResource(R.drawable.to_down_bridge);
            tv_switchInfo.setText("在桥下");
        }
        if (type == 5) {
            iv_switchIcon.setImageResource(R.drawable.to_up_bridge);
            tv_switchInfo.setText("在桥上");
        }
    }

    /**
     * Returns whatever the label holds, which is the layout's initial text until showSwitchView
     * has matched a code.
     */
    public String getSwitchText() {
        return tv_switchInfo.getText().toString();
    }
}
