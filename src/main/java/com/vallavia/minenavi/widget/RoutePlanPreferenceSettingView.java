/*
 * A route preference panel with four selectable rows, where a row's selected state is the only
 * record of the choice. Each row's click passes a fixed code from 1 to 4 into clickItem. clickItem
 * toggles that row and clears rows that conflict with it: ll_highway against ll_avoid_toll and
 * ll_avoid_highway. saveRoutePlanPreference reads the four selected states, builds a code string
 * and hands it to the navigation presenter taken from PresenterManager.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.manager.PresenterManager;

public class RoutePlanPreferenceSettingView extends RelativeLayout {
    private View mContentView;
    LinearLayout ll_avoid_jam;//躲避拥堵
    LinearLayout ll_avoid_toll;//避免收费
    LinearLayout ll_avoid_highway;//不走高速
    LinearLayout ll_highway;//高速优先


    public RoutePlanPreferenceSettingView(Context context) {
        super(context);
        init(context);
    }

    public RoutePlanPreferenceSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoutePlanPreferenceSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each row sends its fixed code to clickItem, and saveRoutePlanPreference writes the same
     * codes.
     */
    public void init(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.route_plan_preference_setting_view, this);
        ll_avoid_jam = mContentView.findViewById(R.id.ll_avoid_jam);
        ll_avoid_toll = mContentView.findViewById(R.id.ll_avoid_toll);
        ll_avoid_highway = mContentView.findViewById(R.id.ll_avoid_highway);
        ll_highway = mContentView.findViewById(R.id.ll_highway);
        ll_avoid_jam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(1);
            }
        });
        ll_avoid_toll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(2);
            }
        });
        ll_avoid_highway.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(3);
            }
        });
        ll_highway.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(4);
            }
        });
    }

    /**
     * -1 clears all four rows, and 1 to 4 toggle one row; any other value falls through the switch
     * and changes nothing.
     */
    public void clickItem(int item) {
        switch (item) {
            case -1:
                ll_avoid_jam.setSelected(false);
                ll_avoid_toll.setSelected(false);
                ll_avoid_highway.setSelected(false);
                ll_highway.setSelected(false);
                break;
            // ll_avoid_jam has no conflicts, so it toggles on its own.
            case 1:
                if (ll_avoid_jam.isSelected()) {
                    ll_avoid_jam.setSelected(false);
                } else {
                    ll_avoid_jam.setSelected(true);
                }
                break;
            // Selecting ll_avoid_toll clears ll_highway; deselecting it clears nothing.
            case 2:
                if (ll_avoid_toll.isSelected()) {
                    ll_avoid_toll.setSelected(false);
                } else {
                    ll_avoid_toll.setSelected(true);
                    ll_highway.setSelected(false);
                }
                break;
            // Selecting ll_avoid_highway clears ll_highway; deselecting it clears nothing.
            case 3:
                if (ll_avoid_highway.isSelected()) {
                    ll_avoid_highway.setSelected(false);
                } else {
                    ll_avoid_highway.setSelected(true);
                    ll_highway.setSelected(false);
                }
                break;
            // Selecting ll_highway clears both avoid rows, so through clickItem it is never
            // selected together with ll_avoid_toll or ll_avoid_highway.
            case 4:
                if (ll_highway.isSelected()) {
                    ll_highway.setSelected(false);
                } else {
                    ll_highway.setSelected(true);
                    ll_avoid_toll.setSelected(false);
                    ll_avoid_highway.setSelected(false);
                }
                break;
        }
    }

    /**
     * Codes are appended in fixed order from 1 to 4, each led by a comma. For example,
     * ll_avoid_jam plus ll_avoid_highway gives ",1,3", and no selection gives an empty string.
     */
    public void saveRoutePlanPreference() {
        StringBuilder prefStringBuilder = new StringBuilder();
        if (ll_avoid_jam.isSelected()) {
            prefStringBuilder.append(",1");
        }
        if (ll_avoid_toll.isSelected()) {
            prefStringBuilder.append(",2");
        }
        if (ll_avoid_highway.isSelected()) {
            prefStringBuilder.append(",3");
        }
        if (ll_highway.isSelected()) {
            prefStringBuilder.append(",4");
        }
        PresenterManager.getInstance().getNaviPresenter().saveRoutePlanPreference(prefStringBuilder.toString());
    }
}
