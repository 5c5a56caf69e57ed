/*
 * Reusable settings row that inflates setting_item_view into this RelativeLayout and shows the XML
 * title_name attribute in its tv_name text view. The shorter constructors delegate to the
 * three-argument one.
 */
package com.vallavia.minenavi.v2p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.minenavi.R;

/**
 * 设置列表项复用组件
 * */
public class SettingItemView extends RelativeLayout{

    Context mContext;

    private TextView mSettingItemName; //名称

    private String mTitleName;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SettingItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The title is read and the typed array recycled before init runs, because init copies
        // mTitleName into the text view. A missing attribute leaves the title null.
        TypedArray tArray = context.obtainStyledAttributes(attributeSet, R.styleable.SettingItemView);

        mTitleName = tArray.getString(R.styleable.SettingItemView_title_name);

        tArray.recycle();
        init(context);
    }

    public void init(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.setting_item_view, this);
        mSettingItemName = view.findViewById(R.id.tv_name);
        mSettingItemName.setText(mTitleName);
    }


}
