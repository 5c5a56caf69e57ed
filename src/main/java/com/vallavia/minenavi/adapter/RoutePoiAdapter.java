/*
 * Binds PoiItems to route-search rows and colors the first match in the title of the key set by
 * setKey. Each row shows the same title in one of two layouts: centered on its own, or above an
 * address. The choice depends on whether the item has a snippet.
 */
package com.vallavia.minenavi.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.vallavia.minenavi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.List;

public class RoutePoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> implements LoadMoreModule {
    Context mContext;
    private String key = "";

    public RoutePoiAdapter(List<PoiItem> data, Context context) {
        super(R.layout.route_search_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiItem poiItem) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(poiItem.getTitle());
        if (key != null && !key.equals("")) {
            int index = poiItem.getTitle().indexOf(key);
            if (index >= 0) {
                titleBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_1d)), index, index + key.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // The title goes into both name views so that either one can be shown without rebinding.
        baseViewHolder.setText(R.id.tv_name, titleBuilder)
                .setText(R.id.tv_address, poiItem.getSnippet())
                .setText(R.id.tv_name_center, titleBuilder);
        // Every branch sets all three views, so a recycled row never keeps the visibility of its
        // previous item. A null or empty snippet shows only the centered title.
        if (TextUtils.isEmpty(poiItem.getSnippet())) {
            baseViewHolder.setVisible(R.id.tv_name_center, true).setVisible(R.id.tv_name, false).setVisible(R.id.tv_address, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_name_center, false).setVisible(R.id.tv_name, true).setVisible(R.id.tv_address, true);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }
}
