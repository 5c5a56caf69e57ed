/*
 * Binds search-result PoiItems to rows that show a title, a snippet and a distance text, coloring
 * the part of the title that matches the current search key. setKey sets that key, and
 * LoadMoreModule adds load-more paging to the list. Distance is measured from the item's own navi
 * location when it has one, and otherwise from the device position held by the location presenter.
 */
package com.vallavia.minenavi.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.manager.PresenterManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.Tools;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> implements LoadMoreModule {
    Context mContext;
    /**
     * Starts empty, so nothing is highlighted until setKey passes a non-empty string. Changing the
     * key does not rebind rows already on screen.
     */
    private String key = "";

    public PoiAdapter(List<PoiItem> data, Context context) {
        super(R.layout.poi_select_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiItem poiItem) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(poiItem.getTitle());
        if (key != null && !key.equals("")) {
            // Only the first case-sensitive match is colored: the title "Park Road Park" with key
            // "Park" colors characters 0 to 4.
            int index = poiItem.getTitle().indexOf(key);
            if (index >= 0) {
                titleBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_1d)), index, index + key.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // The two branches differ only in the origin of the distance and the fixed prefix of the
        // distance text. Name and address are set the same way in both.
        if (poiItem.getNaviLocation() != null) {
                int distance = MineNaviUtil.distance(Tools.latLonPointToPoint(poiItem.getNaviLocation()), Tools.latLonPointToPoint(poiItem.getLatLonPoint()));
                baseViewHolder.setText(R.id.tv_name, titleBuilder)
                        .setText(R.id.tv_address, poiItem.getSnippet())
                        .setText(R.id.tv_distance, "距此" + MineNaviUtil.distance2String(distance, 1, false).distanceString);
        }else {
            int distance = MineNaviUtil.distance(PresenterManager.getInstance().getLocationPresenter().getMyPosition(), Tools.latLonPointToPoint(poiItem.getLatLonPoint()));
            baseViewHolder.setText(R.id.tv_name, titleBuilder)
                    .setText(R.id.tv_address, poiItem.getSnippet())
                    .setText(R.id.tv_distance, "距你" + MineNaviUtil.distance2String(distance, 1, false).distanceString);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }
}
