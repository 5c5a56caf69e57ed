/*
 * Lists saved routes as single text rows of the history_route_item layout, each showing the start
 * and end names joined by an arrow.
 */
package com.vallavia.minenavi.adapter;

import android.content.Context;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.db.bean.PoiRoute;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PoiHistoryAdapter extends BaseQuickAdapter<PoiRoute, BaseViewHolder> {
    Context mContext;

    public PoiHistoryAdapter(List<PoiRoute> data, Context context) {
        super(R.layout.history_route_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiRoute poiRoute) {
        // Plain string concatenation turns a null name into "null", so start "A" with no end name
        // gives "A->null".
        baseViewHolder.setText(R.id.tv_route, poiRoute.getSName() + "->" + poiRoute.getEName());
    }
}
