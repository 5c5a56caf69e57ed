/*
 * Shows a list of city name strings as rows of the item_common layout. BaseQuickAdapter calls
 * convert once per bound row, and convert writes the name into tv_name.
 */
package com.vallavia.minenavi.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.vallavia.minenavi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public CityAdapter(List<String> data, Context context) {
        super(R.layout.item_common, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String city) {
        // TextUtils.isEmpty is true for both null and "", so such entries show a fixed placeholder
        // label instead of a blank row.
        if(TextUtils.isEmpty(city)){
            baseViewHolder.setText(R.id.tv_name,"其他");
        }else {
            baseViewHolder.setText(R.id.tv_name,city);
        }
    }
}
