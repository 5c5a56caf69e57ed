/*
 * Hosts the main map screen: it binds the layout's map widget and tool views, hands the map to its
 * MapPresenter, and answers the presenter's callbacks by opening other screens through
 * EventFactory.startFragment with a numeric code and a RouterBean. Setup runs in two stages.
 * initEventAndData wires the zoom, compass and lock views as soon as the layout exists. onMapReady
 * registers the presenter with PresenterManager, applies renderer defaults and attaches the scale
 * bar. Most tap callbacks first ask getVisibleFragment whether another screen is already shown and
 * do nothing if so. The fragment's resume, pause and destroy are forwarded to the map widget.
 */
package com.vallavia.minenavi.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.databinding.FragmentMapCnBinding;
import com.vallavia.minenavi.main.CNAbout;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.MapModelFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.common.base.BaseFragment;
import com.common.eventBus.EventMessage;
import com.common.manager.ActivityUtils;
import com.common.utils.ScreenUtils;
import com.gyf.immersionbar.SupportRequestBarManagerFragment;
import com.talrirex.minenavi.map.MapPoiDetail;
import com.talrirex.minenavi.map.TrafficEventInfo;
import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.List;

public class MapFragment
        extends BaseFragment<FragmentMapCnBinding, MapPresenter>
        implements View.OnClickListener, MapContract.View {

    /**
     * The arguments bundle is created empty, and nothing in this class reads it back.
     */
    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        // Opts into the event bus; onMessage below handles code 1012.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_cn;
    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initEventAndData() {

        //将父控件高度设置成状态栏的高度
        ScreenUtils.setStatusBarHeight(mContext,
                mBinding.viewStatus);

        // The map widget goes to the presenter before the tool views below are bound to the same
        // widget instance.
        mPresenter.initView(mContext, mBinding.map);
        initZoomView();
        initCompassView();
        initLockPositionView();
    }

    @Override
    protected void registerListener() {
        mBinding.rlMapViewToolContainer.ivTmc.setOnClickListener(this);
        mBinding.rlMapViewToolContainer.ivLayer.setOnClickListener(this);
        mBinding.rlMapViewToolContainer.llEnterRoutePlanView.setOnClickListener(this);
        mBinding.rlMapViewToolContainer.ivUserIcon.setOnClickListener(this);
        // Tapping the search keyword box opens the screen for code 1000 with an empty RouterBean.
        mBinding.rlMapViewToolContainer.tvKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterBean routerBean=new RouterBean();
                EventFactory.getEventFactory().startFragment(1000,routerBean);
            }
        });
    }

    /**
     * 初始化自定义缩放尺寸view
     */
    public void initZoomView() {
        // 地图改变时,缩放尺寸view需要更新或刷新
        mBinding.rlMapViewToolContainer.zoomView.setMapView(mBinding.map);

        // 点击缩放时的资源
        String[] zoomOutPic = new String[]{"navicore/res/zoomButton/zoom_out_normal.png",
                "navicore/res/zoomButton/zoom_out_disable.png",
                "navicore/res/zoomButton/zoom_out_pressed.png"};

        // Three asset paths, listed in the same order as zoomOutPic, so that the shared type array
        // below lines up with both.
        String[] zoomInPic = new String[]{"navicore/res/zoomButton/zoom_in_normal.png",
                "navicore/res/zoomButton/zoom_in_disable.png",
                "navicore/res/zoomButton/zoom_in_pressed.png"};

        // One entry per image path; the same array is passed for both buttons, so both path arrays
        // must keep the same three-item order.
        int[] type = new int[]{2, 1, 0};
        mBinding.rlMapViewToolContainer.zoomView.setZoomOutBackground(zoomOutPic, type);
        mBinding.rlMapViewToolContainer.zoomView.setZoomInBackground(zoomInPic, type);
    }

    /**
     * 初始化指南针..
     */
    private void initCompassView() {
        // 地图改变时,指南针view需要更新或刷新
        mBinding.rlMapViewToolContainer.compassView.setMapView(mBinding.map);

        // Tapping the compass resets the map to 2D north-up through the presenter. If a camera
        // change with the 4 bit then reports heading 0, onCameraChanged hides the compass.
        mBinding.rlMapViewToolContainer.compassView.setCustomOnClickListener(view -> mPresenter.setMapTo2DNorth());
    }

    /**
     * 初始化锁车状态...
     */
    private void initLockPositionView() {
        mBinding.rlMapViewToolContainer.lockPositionView.setOnLockStateChangeListener(isLock -> {

        });
    }

    @Override
    public void onMapReady() {
        // Registering here makes the presenter reachable by other screens; PoiEventFragment
        // fetches it through getMapPresenter to annotate and centre the map.
        PresenterManager.getInstance().setMapPresenter(mPresenter);
        mPresenter.initSmallMapView(mBinding.map);
        // Renderer defaults are applied before setScaleView reads the zoom level, and the screen
        // for code 1014 opens only after all of this setup has run.
        loadMapViewSetting();
        setScaleView();
        RouterBean routerBean = new RouterBean();
        EventFactory.getEventFactory().startFragment(1014, routerBean);
    }

    @Override
    public void onCameraChanged(int cameraUpdateReason) {
        // Bit test on the reason flags: reason 5 gives 5 & 4 = 4 and updates the compass, while
        // reason 3 gives 0 and leaves it untouched. With the bit set, heading 0 hides a visible
        // compass and heading 45 shows it again.
        if ((cameraUpdateReason & 4) == 4) {
            // 朝向角或者俯仰角更新，更新指南针方向
            mBinding.rlMapViewToolContainer.compassView.updateHeading(mPresenter.getMapRenderer().getHeading());

            // Hides the compass only when the heading is exactly 0, and shows it again at any
            // other heading.
            if (mBinding.rlMapViewToolContainer.compassView.getVisibility() == View.VISIBLE && mPresenter.getMapRenderer().getHeading() == 0) {
                mBinding.rlMapViewToolContainer.compassView.setVisibility(View.GONE);
            } else if (mPresenter.getMapRenderer().getHeading() != 0) {
                mBinding.rlMapViewToolContainer.compassView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTouchMap() {
        // Any touch on the map takes the lock-position view out of its locked state.
        mBinding.rlMapViewToolContainer.lockPositionView.unLock();
    }

    @Override
    public void onClickOnSpace() {
        // Opens the code 1002 screen only when getVisibleFragment finds no other screen already
        // shown.
        if (getVisibleFragment() == null) {
            RouterBean routerBean=new RouterBean();
            EventFactory.getEventFactory().startFragment(1002,routerBean);
        }
    }

    @Override
    public void onPoiClicked(MapPoiDetail poiDetail) {
        if (getVisibleFragment() == null) {
            RouterBean routerBean=new RouterBean();
            // MapModelFactory turns the tapped map POI into a PoiItem for code 1011. The
            // long-press handler below sends the same code with a PoiItem built from a screen
            // point instead.
            routerBean.setPoiItem(MapModelFactory.getMapModelFactory().getPoiItem(poiDetail));
            EventFactory.getEventFactory().startFragment(1011, routerBean);
        }
    }

    @Override
    public void onMarkerClicked(PoiItem poi) {
        // Unlike the other tap handlers, this opens its screen without checking getVisibleFragment
        // and passes only the POI id as info.
        RouterBean routerBean=new RouterBean();
        routerBean.setInfo(poi.poiId);
        EventFactory.getEventFactory().startFragment(1007, routerBean);
    }

    @Override
    public void onPoiLongClicked(Point point) {
        if (getVisibleFragment() == null) {
            RouterBean routerBean=new RouterBean();
            routerBean.setPoiItem(MapModelFactory.getMapModelFactory().getPoiItem(point));
            EventFactory.getEventFactory().startFragment(1011, routerBean);
        }
    }

    @Override
    public void onTrafficEventIconClicked(int eventId,TrafficEventInfo trafficEventInfo) {
        if (getVisibleFragment() == null) {
            RouterBean routerBean=new RouterBean();
            // The event id travels in the bean's type field, alongside the full event info.
            routerBean.setType(eventId);
            routerBean.setTrafficEventInfo(trafficEventInfo);
            EventFactory.getEventFactory().startFragment(1013,routerBean);
        }
    }

    @Override
    public void onViewVisibility(boolean isVisible) {
        setViewVisibility(isVisible);
    }

    public void loadMapViewSetting() {
        // Traffic display is switched off each time the map becomes ready. The TMC button image is
        // set only in onClick and onMessage, which read the renderer's state.
        mPresenter.getMapRenderer().enableTmc(false);
        // 卫星图
        mPresenter.getMapRenderer().setSatelliteImageType(1);
        // 2D北向
        mPresenter.setMapTo2DNorth();
    }

    /**
     * 设置比例尺
     */
    public void setScaleView() {
        // 地图改变时，比例尺view需要更新或刷新
        mBinding.map.setScaleView(mBinding.rlMapViewToolContainer.customScaleView.getScaleView());
        // The link runs both ways: the map holds the scale view and the scale view holds the map.
        // customScaleView is also added as a camera listener so it receives later camera changes.
        mBinding.rlMapViewToolContainer.customScaleView.getScaleView().setMapView(mBinding.map);
        // 设置比例尺绘制位置
        mBinding.rlMapViewToolContainer.customScaleView.getScaleView().setDrawPos(1 );
        mBinding.map.addOnCameraChangedListener(mBinding.rlMapViewToolContainer.customScaleView);
        // 设置当前比例尺对应的地图级别
        mBinding.rlMapViewToolContainer.customScaleView.getScaleView().updateScale(mPresenter.getMapRenderer().getZoomLevel());
        mBinding.rlMapViewToolContainer.customScaleView.showLogo();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tmc) {
            // isShow holds the state before the toggle. The icon uses the new state !isShow, while
            // the toast wording is chosen from the old one, so a map that had traffic on reports
            // it as turned off.
            boolean isShow = mPresenter.getMapRenderer().isTmcEnabled();
            mPresenter.getMapRenderer().enableTmc(!isShow);
            mBinding.rlMapViewToolContainer.ivTmc.setImageResource(!isShow ? R.drawable.tmc_open :
                    R.drawable.tmc_close);
            showToast("路况已" + (isShow ? "关闭" : "开启"));
        } else if (v.getId() == R.id.iv_layer) {
            RouterBean routerBean=new RouterBean();
            EventFactory.getEventFactory().startFragment(1004,routerBean);
        } else if (v.getId() == R.id.ll_enterRoutePlanView) {
            RouterBean routerBean=new RouterBean();
            EventFactory.getEventFactory().startFragment(1001,routerBean);
        } else if (v.getId() == R.id.iv_user_icon) {
            ActivityUtils.start(mContext, CNAbout.class);
        }

    }

    /**
     * 设置底部view显示隐藏状态
     */
    public void setViewVisibility(boolean isVisible) {
        if (isVisible) {
            mBinding.rlMapViewToolContainer.rlMapViewToolContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlMapViewToolContainer.rlMapViewToolContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前显示的Fragment
     */
    public Fragment getVisibleFragment() {
        // Scans the activity's fragments in list order and returns the first that is not a
        // MapFragment, PoiFragment, PoiEventFragment, SupportRequestBarManagerFragment or
        // NavigationFragment. A null result means only those are present, which the tap handlers
        // take as leave to open a new screen.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && !fragment.getClass().equals(MapFragment.class) && !fragment.getClass().equals(PoiFragment.class) && !fragment.getClass().equals(PoiEventFragment.class) && !fragment.getClass().equals(SupportRequestBarManagerFragment.class) && !fragment.getClass().equals(NavigationFragment.class)) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onMessage(EventMessage msg) {
        // Code 1012 only repaints the icon from the renderer's current TMC state; it does not
        // change that state.
        if (msg.getCode()==1012){
            //更新TMC开关按钮
            boolean isTmcShow=mPresenter.getMapRenderer().isTmcEnabled();
            mBinding.rlMapViewToolContainer.ivTmc.setImageResource(isTmcShow?R.drawable.tmc_open:R.drawable.tmc_close);
        }
    }

    @Override
    public void onResume() {
        // The map widget is resumed before the base class runs; the null check skips forwarding
        // when the binding has no map.
        if (mBinding.map != null) {
            mBinding.map.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mBinding.map != null) {
            mBinding.map.onPause();
        }
        super.onPause();

    }

    @Override
    public void onDestroy() {
        if (mBinding.map != null) {
            mBinding.map.onDestroy();
        }
        super.onDestroy();
    }

}
