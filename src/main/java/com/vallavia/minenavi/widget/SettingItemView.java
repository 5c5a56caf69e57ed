/*
 * A settings row that inflates its layout and shows, in its name text view, the title from the
 * title_name XML attribute.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.minenavi.R;

public class SettingItemView extends RelativeLayout {
    private String mTitleName;//item左侧文字
    private TextView mSettingItemName;
    Context mContext;

    public SettingItemView(Context context) {
        this(context, null);
    }

    /**
     * The shorter constructors chain to the three-argument one, so every path reads the attribute
     * before init.
     */
    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The title is read before init because init puts mTitleName into the text view; if the
        // attribute is absent, mTitleName is null.
        TypedArray typedArray =context.obtainStyledAttributes(attrs,R.styleable.SettingItemView);
        mTitleName = typedArray.getString(R.styleable.SettingItemView_title_name);
        typedArray.recycle();
        init(context);
    }


    public void init(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.setting_item_view,this);
        mSettingItemName = view.findViewById(R.id.tv_name);
        mSettingItemName.setText(mTitleName);
    }

}
