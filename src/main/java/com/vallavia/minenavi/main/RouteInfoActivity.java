/*
 * Shows the details of the route taken by the navigation presenter: start and end texts from the
 * intent, total length, estimated time and one row per turn. Length, time and turn rows all come
 * from the presenter's taken RouteBase. When it is null, the length and time keep their layout
 * text and the list is empty. Tapping the simulated navigation area returns RESULT_OK and closes
 * the screen.
 */
package com.vallavia.minenavi.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.databinding.ActivityRouteInfoBinding;
import com.vallavia.minenavi.manager.PresenterManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.base.SimpleActivity;
import com.common.manager.ActivityUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.Utils;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.RouteDetailItem;
import com.talrirex.minenavi.util.MineNaviUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线详情页面：起终点、总里程、预计用时和逐段转向说明。
 * Started for result by RouteFragment (request 1001); "模拟导航" answers RESULT_OK, which starts
 * simulated navigation there.
 */
public class RouteInfoActivity extends SimpleActivity<ActivityRouteInfoBinding> implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_route_info;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarHeight(this, mBinding.header.viewStatus);
        setStatusBar(true);
        mBinding.header.title.setText("路线详情");
        // The two extras are the texts of the start and end boxes, in that order.
        mBinding.tvRouteStart.setText("起点：" + getIntent().getStringExtra(ActivityUtils.EXTRA_PREFIX + 0));
        mBinding.tvRouteEnd.setText("终点：" + getIntent().getStringExtra(ActivityUtils.EXTRA_PREFIX + 1));

        List<RouteDetailItem> detailItems = new ArrayList<>();
        // Read once here, so a route replaced after the screen opens is not reflected.
        RouteBase routeBase = PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase();
        if (routeBase != null) {
            mBinding.tvRouteLength.setText(MineNaviUtil.distance2String(routeBase.getLength(), 1, false).distanceString);
            mBinding.tvRouteTime.setText(Utils.getInstance().formatTime(routeBase.getEstimatedTime()));
            // The items are copied into a new list, so the adapter does not share the route's own
            // list object.
            detailItems.addAll(routeBase.getDetailItems());
        }
        mBinding.rvRouteDetail.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvRouteDetail.setAdapter(new RouteDetailAdapter(detailItems));
    }

    @Override
    protected void registerListener() {
        mBinding.header.rlBack.setOnClickListener(this);
        mBinding.llStartSimNavi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.ll_start_sim_Navi) {
            // The Intent carries no extras, so the result code alone is the answer.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * 转向说明列表，一行一个转向：动作和道路，右侧为距上一个转向的里程
     */
    private static class RouteDetailAdapter extends BaseQuickAdapter<RouteDetailItem, BaseViewHolder> {

        RouteDetailAdapter(List<RouteDetailItem> data) {
            super(R.layout.route_info_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, RouteDetailItem item) {
            // getItemPosition looks the item up in the adapter's data so that the row before it
            // can be read.
            int position = getItemPosition(item);
            // Item distances count from the route start, so a row shows the gap to the previous one.
            double previous = position > 0 ? getItem(position - 1).distance : 0;
            holder.setText(R.id.tv_route_detail_desc, item.action + " " + item.roadName);
            // For example, items at 1200 and 1500 give the second row Math.round(1500 - 1200) =
            // 300 for distance2String. The first row, with previous set to 0, shows its full 1200.
            holder.setText(R.id.tv_route_detail_distance, MineNaviUtil.distance2String((int) Math.round(item.distance - previous), 1, false).distanceString);
        }
    }
}
