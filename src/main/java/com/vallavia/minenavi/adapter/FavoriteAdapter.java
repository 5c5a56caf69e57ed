/*
 * Binds favorite items to rows of the item_favorite layout, filling a name line and an address
 * line from each item in convert.
 */
package com.vallavia.minenavi.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.FavoriteData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteData.FavoriteItem, BaseViewHolder> {
    Context mContext;

    public FavoriteAdapter(List<FavoriteData.FavoriteItem> data, Context context) {
        super(R.layout.item_favorite, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FavoriteData.FavoriteItem item) {
        // Null or empty names fall back to a fixed label, so every row shows some title.
        if (TextUtils.isEmpty(item.getName())) {
            baseViewHolder.setText(R.id.tv_name, "收藏点");
        } else {
            baseViewHolder.setText(R.id.tv_name, item.getName());
        }
        // The address falls back independently of the name, so an item can show its own name with
        // the placeholder address, or the reverse.
        if (TextUtils.isEmpty(item.getFormatAddress())) {
            baseViewHolder.setText(R.id.tv_address, "地图上的点");
        } else {
            baseViewHolder.setText(R.id.tv_address, item.getFormatAddress());
        }

    }
}
