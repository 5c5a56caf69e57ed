/*
 * Drives the on-screen guidance for a real or simulated navigation session. Setup keeps the screen
 * on, registers this fragment as a listener on the shared navigation presenter, and starts
 * navigation with the isSimNavi argument. The presenter then pushes session data, progress data,
 * guidance text, turn distance, traffic sections and GPS events through the listener callbacks.
 * These refresh the guidance panel, speed view, bottom bar and traffic bar, and forward data to
 * other screens as router events. Arrival, the end of a simulation and the exit button all lead to
 * exitNavigation, which resets map and presenter state and pops the fragment.
 */
package com.vallavia.minenavi.fragment;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.databinding.FragmentNavingBinding;
import com.vallavia.minenavi.main.NavigationSettingActivity;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.presenter.NaviPresenter;
import com.vallavia.minenavi.widget.CommonDialog;
import com.vallavia.minenavi.widget.NaviBottomBarView;
import com.common.base.SimpleFragment;
import com.common.eventBus.EventMessage;
import com.common.logger.JLog;
import com.common.manager.ActivityUtils;
import com.common.utils.SPUtil;
import com.common.utils.ScreenUtils;
import com.common.utils.Utils;
import com.talrirex.minenavi.addons.DistanceBean;
import com.talrirex.minenavi.addons.SpannableBuilder;
import com.talrirex.minenavi.addons.TimeBean;
import com.talrirex.minenavi.location.GpsTracker;
import com.talrirex.minenavi.mapdal.DistanceStringInfo;
import com.talrirex.minenavi.navi.ExpandView3;
import com.talrirex.minenavi.navi.GuidanceText;
import com.talrirex.minenavi.navi.NaviProgressData;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.RouteCollection;
import com.talrirex.minenavi.navi.RouteDetailItem;
import com.talrirex.minenavi.navi.RouteExplorer;
import com.talrirex.minenavi.navi.RouteStatus;
import com.talrirex.minenavi.navi.TmcSections;
import com.talrirex.minenavi.tts.NaviSpeaker;
import com.talrirex.minenavi.util.MineNaviUtil;

import java.util.List;

public class NavigationFragment extends SimpleFragment<FragmentNavingBinding> implements View.OnClickListener, NaviPresenter.OnNaviPresenterListener {

    private NaviPresenter mNaviPresenter;
    private CommonDialog mLowVolumeAlertDialog;
    //GPS事件
    private int GPSEvent;
    /**
     * Delay in milliseconds passed to postDelayed before the main/side road switch bar is hidden
     * again, so 10000 keeps it visible for ten seconds.
     */
    private int roadSwitch = 10000;//切换按钮显示时间

    /**
     * The flag is stored under the key "isSimNavi", the same key initEventAndData reads back, with
     * false as the default, when it starts navigation.
     */
    public static NavigationFragment newInstance(boolean isSimNavi) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSimNavi", isSimNavi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_naving;
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initEventAndData() {
        //设置状态栏高度
        ScreenUtils.setStatusBarHeight(mContext, mBinding.viewStatus);
        //导航中不息屏
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The listener is registered before startNavigation is called further down, so updates
        // produced once navigation starts are delivered to this fragment.
        initPresenter();

        // The searching animation keeps running until the first session update hides the GPS
        // searching panel in onNaviSessionDataUpdated.
        showGpsSearchingView();
        //底部控制栏点击监听
        mBinding.flNavingInfoBottom.setOnBottomBarContentClickListener(mOnBottomBarContentClickListener);
        mBinding.flNavingInfoBottom.updateHideExitText(getResources().getString(R.string.exit_navi));
        mBinding.flNavingInfoBottom.updateLockText(getResources().getString(R.string.continue_navi));
        initView();
        initSettingView();

        //开始导航
        PresenterManager.getInstance().getNaviPresenter().startNavigation(getArguments().getBoolean("isSimNavi", false));
        //设置小地图范围
        mBinding.rlSmallMapViewContainer.post(new Runnable() {
            @Override
            public void run() {
                // This runs from a posted runnable, after layout, so getTop and getLeft hold the
                // container's laid-out position in its parent. Read during setup, before layout,
                // they would still be zero.
                int top = mBinding.rlSmallMapViewContainer.getTop();
                int left = mBinding.rlSmallMapViewContainer.getLeft();
                PresenterManager.getInstance().getMapPresenter().setSmallMapView(left, top);
            }
        });
    }

    @Override
    protected void registerListener() {
        // Both switch views share this fragment's onClick, which tells them apart by view id.
        mBinding.mainRoadView.setOnClickListener(this);
        mBinding.sideRoadView.setOnClickListener(this);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * The same presenter instance is looked up again in onDestroy to remove this listener.
     */
    private void initPresenter() {
        mNaviPresenter = PresenterManager.getInstance().getNaviPresenter();
        mNaviPresenter.addOnNaviPresenterListener(this);
    }

    private AnimationDrawable mGpsSearchingAnimationDrawable;

    /**
     * GPS加载状态
     */
    public void showGpsSearchingView() {
        // The drawable is created only on the first call. The cast assumes the gps_status resource
        // is an animation drawable. Later calls restart the cached instance.
        if (mGpsSearchingAnimationDrawable == null) {
            mBinding.guidanceText.rlNavingAttention.ivGpsSearching.setBackgroundResource(R.drawable.gps_status);
            mGpsSearchingAnimationDrawable = (AnimationDrawable) mBinding.guidanceText.rlNavingAttention.ivGpsSearching.getBackground();
        }
        mGpsSearchingAnimationDrawable.start();
    }

    private int currentEvent;

    /**
     * 显示辅路弹框
     *
     * @param data
     */
    public void onNaviSessionDataUpdated(NaviSessionData data) {
        /**漂移状态，使用自定义UI**/
        if (data.drifting) {
            //进入漂移状态
            if (mBinding.guidanceText.rlNavingAttention.rlDrifting.getVisibility() != View.VISIBLE) {
                // The visibility check means only the transition into drifting is acted on. The
                // panel swap and the router event with code 1010 do not repeat on every update
                // while drifting continues.
                mBinding.guidanceText.navingInfo.navingInfo.setVisibility(View.INVISIBLE);
                mBinding.guidanceText.rlNavingAttention.rlDrifting.setVisibility(View.VISIBLE);
                RouterBean bean = new RouterBean();
                EventFactory.getEventFactory().startFragment(1010, bean);
            }
        } else {
            //退出漂移状态
            if (mBinding.guidanceText.rlNavingAttention.rlDrifting.getVisibility() == View.VISIBLE) {
                // The same rule holds for leaving drift. The info panel returns and code 1008 is
                // sent only on the first non-drifting update after a drifting one.
                mBinding.guidanceText.rlNavingAttention.rlDrifting.setVisibility(View.GONE);
                mBinding.guidanceText.navingInfo.navingInfo.setVisibility(View.VISIBLE);
                RouterBean bean = new RouterBean();
                EventFactory.getEventFactory().startFragment(1008, bean);
            }
        }
        /**收到导航数据后隐藏GPS搜索提示**/
        if (mBinding.guidanceText.rlNavingAttention.rlGpsSearching.getVisibility() == View.VISIBLE) {
            // The null check is needed because the drawable only exists after showGpsSearchingView
            // has run.
            if (mGpsSearchingAnimationDrawable != null) {
                if (mGpsSearchingAnimationDrawable.isRunning()) {
                    mGpsSearchingAnimationDrawable.stop();
                }
            }
            // This block runs only on the first session update. Afterwards the searching panel
            // stays GONE and the check above fails.
            mBinding.guidanceText.rlNavingAttention.rlGpsSearching.setVisibility(View.GONE);
            // A first update while drifting keeps the drifting panel shown above.
            if (!data.drifting) {
                mBinding.guidanceText.rlNavingAttention.rlDrifting.setVisibility(View.GONE);
                mBinding.guidanceText.navingInfo.navingInfo.setVisibility(View.VISIBLE);
            }
        }

        //路名：隧道名、桥名优先
        String turnDisplayName = data.roadName;
        // A tunnel name takes precedence over a bridge name, and the bridge name over the road
        // name. For example, tunnel "A" with bridge "B" gives "A". The road name is used only when
        // both are empty.
        if (!TextUtils.isEmpty(data.tunnelName)) {
            turnDisplayName = data.tunnelName;
        } else if (!TextUtils.isEmpty(data.bridgeName)) {
            turnDisplayName = data.bridgeName;
        }
        //如果maneuvers为空，则不显示主辅路切换按钮
        if (data.maneuvers.length > 0) {
            JLog.e("路名：" + turnDisplayName + ":" + data.maneuvers[0].slopeHint);
            //离开上一次的坡道状态时，显示主辅路切换按钮
            if (currentEvent == 1) {
                // currentEvent holds the first maneuver's slopeHint from the previous update. The
                // switch bar appears only when that previous hint was 1, 4, 7 or 10 and the new
                // hint differs. For example, previous 4 and current 0 shows it, while previous 4
                // and current 4 does not. Each of the four blocks below applies the same rule to
                // one of these values.
                if (data.maneuvers[0].slopeHint != 1) {
                    mBinding.llMainSideView.setVisibility(View.VISIBLE);
                    mBinding.mainRoadView.showSwitchView(1);
                    mBinding.sideRoadView.showSwitchView(4);
                    // Each time the bar is shown, a runnable is queued to hide it after roadSwitch
                    // milliseconds.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.llMainSideView.setVisibility(View.GONE);
                        }
                    }, roadSwitch);
                }
            }
            if (currentEvent == 4) {
                if (data.maneuvers[0].slopeHint != 4) {
                    mBinding.llMainSideView.setVisibility(View.VISIBLE);
                    mBinding.mainRoadView.showSwitchView(1);
                    mBinding.sideRoadView.showSwitchView(4);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.llMainSideView.setVisibility(View.GONE);
                        }
                    }, roadSwitch);
                }
            }
            if (currentEvent == 7) {
                if (data.maneuvers[0].slopeHint != 7) {
                    mBinding.llMainSideView.setVisibility(View.VISIBLE);
                    mBinding.mainRoadView.showSwitchView(1);
                    mBinding.sideRoadView.showSwitchView(4);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.llMainSideView.setVisibility(View.GONE);
                        }
                    }, roadSwitch);
                }
            }
            if (currentEvent == 10) {
                if (data.maneuvers[0].slopeHint != 10) {
                    mBinding.llMainSideView.setVisibility(View.VISIBLE);
                    mBinding.mainRoadView.showSwitchView(1);
                    mBinding.sideRoadView.showSwitchView(4);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.llMainSideView.setVisibility(View.GONE);
                        }
                    }, roadSwitch);
                }
            }

            //更新当前状态
            currentEvent = data.maneuvers[0].slopeHint;
        } else {
            // With no maneuvers the bar is hidden and currentEvent keeps its old value. The next
            // non-empty update is therefore still compared against the last hint seen.
            mBinding.llMainSideView.setVisibility(View.GONE);
        }

        // 更新速度
        int displaySpeed = data.displaySpeed;

        // GPSEvent is the last value received by onGPSEvent. When it is 14 during real navigation,
        // a dash placeholder replaces the speed. Simulated navigation always shows the computed
        // speed.
        if (GPSEvent == 14 && !mNaviPresenter.isSimNavi()) {
            //该GPS事件下不显示当前速度
            mBinding.carSpeedView.setSpeed("- -");
        } else {
            mBinding.carSpeedView.setSpeed(displaySpeed + "");
        }

        //道路优先级为0或1时才显示超速
        int level = mNaviPresenter.getTakenRouteBase().getSegmentPriority(data.currentSegmentIndex);

        // The overspeed animation runs only on segments of priority 0 or 1, and only when the
        // speed strictly exceeds the limit. For example, 81 against a limit of 80 animates, and 80
        // does not. Every other case stops the animation, so it also ends when the car moves onto
        // another road priority.
        if (level == 0 || level == 1) {
            if (displaySpeed > data.speedLimit) {
                mBinding.carSpeedView.startSpeedAnimation();
            } else {
                //超速恢复常态
                mBinding.carSpeedView.stopSpeedAnimation();
            }
        } else {
            mBinding.carSpeedView.stopSpeedAnimation();
        }

        // Every session update, drifting or not, is forwarded to other screens as a router event
        // with code 1015 that carries the data.
        RouterBean bean = new RouterBean();
        bean.setNaviSessionData(data);
        EventFactory.getEventFactory().startFragment(1015, bean);
    }

    /**
     * 更新转向距离
     *
     * @param distance
     */
    public void onGuidanceTextDistanceChanged(int distance) {
        // The long unit names are used here. The value is drawn large in white and the unit
        // smaller in gray, built as one Spannable so both fit in a single text view.
        DistanceBean distanceBean = formatDistance(distance, false);

        Spannable turnDistance = SpannableBuilder.create(App.getInstance().getContext())
                .append(distanceBean.distanceValue, R.dimen.sp_32, R.color.white)
                .append(distanceBean.distanceUnit, R.dimen.sp_18, R.color.gray_96)
                .build();

        mBinding.guidanceText.navingInfo.tvTurnDistance.setText(turnDistance);
    }

    /**
     * 更新导航指导
     */
    public void onGuidanceTextTextChanged(GuidanceText text) {

        //设置路名、出口号
        if (text.icon == 1) {
            // The exit label is shown only for icon 1. An empty exitNumber falls back to the
            // exit_port string. Otherwise the number is passed through toDBC before being
            // formatted into the label.
            mBinding.guidanceText.navingInfo.tvNavingExitPort.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(text.exitNumber)) {
                mBinding.guidanceText.navingInfo.tvNavingExitPort.setText(getResources().getString(R.string.exit_port));
            } else {
                //需要转换为半角
                mBinding.guidanceText.navingInfo.tvNavingExitPort.setText(String.format("出口%s", Utils.getInstance().toDBC(text.exitNumber)));
            }
        } else {
            mBinding.guidanceText.navingInfo.tvNavingExitPort.setVisibility(View.GONE);
        }

        //设置左上图标
        RouterBean bean = new RouterBean();
        // The turn icon model reaches the icon view through a router event with code 1008, the
        // same code sent when drifting ends.
        bean.setTurnIconModel(text.turnIconModel);
        EventFactory.getEventFactory().startFragment(1008, bean);

        //设置tip
        mBinding.guidanceText.navingInfo.tvTurnAction.setText(text.action);
        // An empty name hides the road-name view instead of leaving an empty row.
        if (TextUtils.isEmpty(text.name)) {
            mBinding.guidanceText.navingInfo.tvTurnRoadName.setVisibility(View.GONE);
        } else {
            mBinding.guidanceText.navingInfo.tvTurnRoadName.setVisibility(View.VISIBLE);
            mBinding.guidanceText.navingInfo.tvTurnRoadName.setText(Utils.getInstance().toDBC(text.name));
        }

    }

    /**
     * 把距离数值和单位分离
     *
     * @param distance
     * @param isShort
     * @return
     */
    public DistanceBean formatDistance(int distance, boolean isShort) {
        // distance2String is called with 3 for the short form and 1 for the long form. The
        // returned unit code (1 to 4) picks the matching label, and the numeric text is whatever
        // precedes the first occurrence of that label. For example, if distanceString were "1.2公里"
        // with unit 2 in long form, the value would be "1.2" and the unit "公里".
        DistanceStringInfo distanceInfo = MineNaviUtil.distance2String(distance,
                isShort ? 3 : 1, false);
        // If the unit code matches no case, the label stays empty. Splitting on an empty string
        // breaks the text into single characters, so only the first character becomes the value.
        String distanceUnit = "";
        switch (distanceInfo.unit) {
            case 1:
                distanceUnit = isShort ? "m" : "米";
                break;
            case 2:
                distanceUnit = isShort ? "km" : "公里";
                break;
            case 3:
                distanceUnit = isShort ? "mile" : "英里";
                break;
            case 4:
                distanceUnit = isShort ? "ft" : "英尺";
                break;
        }
        String distanceValue = distanceInfo.distanceString.split(distanceUnit)[0];
        return new DistanceBean(distanceValue, distanceUnit);
    }

    /**
     * 退出导航
     */
    public void exitNavigation() {
        // Once setInNavigation(false) has run, this guard turns later calls into no-ops, for
        // example arrival followed by an exit click.
        if (mNaviPresenter.isInNavigation()) {
            // Speech in progress is stopped first, so the end notice queued next is not delayed
            // behind it.
            if (NaviSpeaker.isPlaying()) {
                NaviSpeaker.stopPlaying();
                NaviSpeaker.stop();
            }

            if (!mNaviPresenter.isSimNavi()) {
                // The spoken end notice is queued only for real navigation.
                NaviSpeaker.enqueue("导航结束");
            }

            // 通知其他界面退出导航
            RouterBean bean = new RouterBean();
            // Other screens are notified with codes 1010 and 1015, using an empty bean that
            // carries no data.
            EventFactory.getEventFactory().startFragment(1010, bean);
            EventFactory.getEventFactory().startFragment(1015, bean);
            //退出导航时TMC收起
            mBinding.tmcBarView.setVisibility(View.INVISIBLE);

            //取消锁车模式
            PresenterManager.getInstance().getNaviPresenter().enableLockCarModel(false);
            //地图层加载:缩放等级恢复到14，图为2D北朝上的状态
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().setZoomLevel(14.0f);
            ExpandView3.closeOnce();
            // Elevation 0 and the 2D north-up call, together with zoom 14 above, return the main
            // map to its browsing view.
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().setElevation(0f);
            PresenterManager.getInstance().getMapPresenter().setMapTo2DNorth();

            //删除导航车标、指南针和导航箭头
            PresenterManager.getInstance().getMapPresenter().deleteNavingCar();
            PresenterManager.getInstance().getMapPresenter().deleteNaviCompassOverlay();
            PresenterManager.getInstance().getMapPresenter().deleteNavigateArrow();

            // 隐藏小地图并删除小地图路线
            PresenterManager.getInstance().getMapPresenter().getMapView().setSmallViewVisible(false);
            // The small map is hidden first and its route deleted afterwards.
            PresenterManager.getInstance().getMapPresenter().deleteSmallRoute();

            PresenterManager.getInstance().getMapPresenter().getMapRenderer().enableEnrouteSignLayer(false);

            //清除导航小车标识
            mNaviPresenter.clearNavingCarPositionIcon();
            //设置导航结束标识
            mNaviPresenter.setInNavigation(false);
            //直接结束导航
            mNaviPresenter.endNavi();

            // pop runs last, after every map and presenter reset above.
            pop();
        }
    }

    /**
     * 导航进展更新
     *
     * @param progress
     */
    public void onNaviProgressDataUpdated(NaviProgressData progress) {
        // Progress is ignored once navigation has ended, so late updates do not touch the views.
        // Remaining distance is routeLength minus curDistance, for example 12000 minus 4500 gives
        // 7500.
        if (mNaviPresenter.isInNavigation()) {
            //更新当前位置剩余里程
            setResidualDistance(progress.routeLength - progress.curDistance);
            //更新路径Fit在小地图的大小
            fitRouteInSmallMap();
            //更新预计到达时间
            setResidualTime();
            //计算剩余路线包含的红绿灯数量
            int trafficNumber = mNaviPresenter.getTakenRouteBase().calculateTrafficLightCountInDistanceRange(progress.curDistance, progress.routeLength);
            //剩余距离小于100000时显示红绿灯数量
            RouteStatus routeStatus = RouteExplorer.getInstance().getStatusByRoute(mNaviPresenter.getTakenRouteBase());
            // The traffic-light count covers the stretch from curDistance to routeLength. It is
            // shown only when a route status exists and its remaining distance is below 100000.
            // Otherwise the traffic message is hidden.
            if (routeStatus != null && routeStatus.remainingDistance < 100000) {
                mBinding.flNavingInfoBottom.updateTrafficNumber(trafficNumber);
            } else {
                mBinding.flNavingInfoBottom.setTrafficMessageVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新剩余里程和剩余时间
     *
     * @param distance
     */
    private void setResidualDistance(int distance) {
        // The time part comes from the presenter's own progress data, not from the distance
        // argument. For example, remainingTime 3725 becomes 63 minutes in calcTimeBean, which is 1
        // hour and 3 minutes, shown as "1小时3分钟".
        DistanceBean distanceBean = formatDistance(distance, false);
        TimeBean timeBean = calcTimeBean(mNaviPresenter.getNaviProgressData().remainingTime);
        // The hour part is omitted when it is zero, but minutes always appear, so a remaining time
        // of 0 yields "0分钟".
        String timeString = (timeBean.hour == 0 ? "" : timeBean.hour + "小时") + timeBean.minute + "分钟";
        String distanceMessage = distanceBean.distanceValue + distanceBean.distanceUnit + "，" + timeString;
        mBinding.flNavingInfoBottom.updateDistanceMessage("剩余" + distanceMessage);
    }

    /**
     * 更新预计到达时间
     */
    private void setResidualTime() {
        NaviProgressData progress = mNaviPresenter.getNaviProgressData();
        // The null return leaves the previous arrival text on screen.
        if (progress == null) {
            return;
        }

        // The clock format follows the device's 24-hour setting.
        String timeMessage = MineNaviUtil.relativeTimeStringFromNow(progress.remainingTime, Utils.getInstance().is24Hour());

        StringBuilder timeMessageBuilder = new StringBuilder();
        // The 天 and 日 branches split the string just after that character and append both halves
        // back to back. All three branches therefore produce 预计, the full timeMessage, then 到达.
        if (timeMessage.contains("天")) {
            timeMessageBuilder.append("预计");
            timeMessageBuilder.append(timeMessage.substring(0, timeMessage.indexOf("天") + 1));
            timeMessageBuilder.append(timeMessage.substring(timeMessage.indexOf("天") + 1, timeMessage.length()));
            timeMessageBuilder.append("到达");
        } else if (timeMessage.contains("日")) {
            timeMessageBuilder.append("预计");
            timeMessageBuilder.append(timeMessage.substring(0, timeMessage.indexOf("日") + 1));
            timeMessageBuilder.append(timeMessage.substring(timeMessage.indexOf("日") + 1, timeMessage.length()));
            timeMessageBuilder.append("到达");
        } else {
            timeMessageBuilder.append("预计");
            timeMessageBuilder.append(timeMessage);
            timeMessageBuilder.append("到达");
        }

        mBinding.flNavingInfoBottom.updateTimeMessage(timeMessageBuilder.toString());
    }

    /**
     * 把秒数转化为小时和分钟
     *
     * @param time
     * @return
     */
    public TimeBean calcTimeBean(int time) {
        //计算分钟
        int minute = (time + 59) / 60;//不足一分钟按一分钟算
        // Seconds are first rounded up to whole minutes and then split. For example, 61 s gives
        // (61+59)/60 = 2 minutes, and 3600 s gives 3659/60 = 60, which is 1 hour 0 minutes. Zero
        // stays 0 minutes.
        int hour = minute / 60;
        int remainingMinute = minute % 60;
        return new TimeBean(hour, remainingMinute);
    }

    /**
     * 信息刷新，底部栏
     *
     * @param data
     */
    @Override
    public void onDataUpdated(NaviProgressData data) {
        // Bottom-bar updates go through onNaviProgressDataUpdated, so its in-navigation guard
        // applies.
        onNaviProgressDataUpdated(data);
    }

    /**
     * 信息刷新，上部栏
     *
     * @param data
     */
    @Override
    public void onDataUpdated(NaviSessionData data) {
        // Top-panel updates go through onNaviSessionDataUpdated, which has no in-navigation guard
        // of its own.
        onNaviSessionDataUpdated(data);
    }

    /**
     * 导航开始
     */
    @Override
    public void onNaviBegin() {

    }

    /**
     * 模拟导航开始
     */
    @Override
    public void onSimNaviBegin() {

    }

    /**
     * 重新算路失败
     *
     * @param info
     */
    @Override
    public void onRerouteFailed(String info) {

    }

    /**
     * 算路成功
     *
     * @param routes
     */
    @Override
    public void onCalculateRouteSuccess(RouteCollection routes) {

    }

    /**
     * 算路失败
     *
     * @param info
     */
    @Override
    public void onCalculateRouteFailed(String info) {

    }

    /**
     * 新路线加载完成
     *
     * @param take
     */
    @Override
    public void onNewRouteTaken(RouteBase take) {

    }

    /**
     * 路况条更新
     *
     * @param data
     */
    @Override
    public void onTiBarUpdated(TmcSections data) {
        // View.post runs the update on the UI thread after pending view work. The isInNavigation
        // check happens when the runnable runs, so an update queued just before exit does not show
        // the bar again after exitNavigation hid it.
        mBinding.tmcBarView.post(() -> {
            if (mNaviPresenter.isInNavigation()) {
                //有tmc数据信息需要设置，没有则不设置
                if (data != null) {
                    //设置tmc信息
                    mBinding.tmcBarView.setTmcSections(data);
                }

                //显示TmcBarView
                if (mBinding.tmcBarView.getVisibility() != View.VISIBLE) {
                    mBinding.tmcBarView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onTextChanged(GuidanceText text) {
        onGuidanceTextTextChanged(text);
    }

    @Override
    public void onDistanceChanged(int distance) {
        onGuidanceTextDistanceChanged(distance);
    }

    /**
     * 到达目的地时退出导航
     */
    @Override
    public void onArriveDestination() {
        // Arrival and the end of a simulation both use exitNavigation, whose guard keeps teardown
        // to a single run.
        exitNavigation();
    }

    /**
     * 模拟导航结束
     */
    @Override
    public void onSimNaviEnd() {
        exitNavigation();
    }

    /**
     * 进度条刷新
     *
     * @param ratio
     */
    @Override
    public void onTracking(float ratio) {
        // Ratio updates are dropped once navigation has ended, matching the traffic bar being
        // hidden at exit.
        if (mNaviPresenter.isInNavigation()) {
            mBinding.tmcBarView.updateRatio(ratio);
        }
    }

    @Override
    public void onGPSEvent(int event) {
        // The event is only stored here. It takes effect on the next session update's speed
        // display.
        GPSEvent = event;
    }

    @Override
    public void onNaviEnd() {

    }

    /**
     * Of these callbacks, only the hide-exit click ends navigation. Cancel and show-exit only play
     * the bar's exit animation, and the settings click opens the navigation settings screen.
     */
    private NaviBottomBarView.OnBottomBarContentClickListener mOnBottomBarContentClickListener = new NaviBottomBarView.OnBottomBarContentClickListener() {
        @Override
        public void onPauseClick() {

        }

        @Override
        public void onHideExitContainerShow() {

        }

        @Override
        public void onHideExitClick() {
            // The animation is started before exitNavigation, which ends by popping this fragment.
            mBinding.flNavingInfoBottom.exitAnimation();
            exitNavigation();
        }

        @Override
        public void onLockClick() {

        }

        @Override
        public void onSettingClick() {
            ActivityUtils.start(mContext, NavigationSettingActivity.class);
        }

        @Override
        public void onSpeedClick() {

        }

        @Override
        public void onCancelClick() {
            mBinding.flNavingInfoBottom.exitAnimation();
        }

        @Override
        public void onMessageContainerClick() {

        }

        @Override
        public void onShowExitClick() {
            mBinding.flNavingInfoBottom.exitAnimation();
        }
    };

    @Override
    public void onRouteDetailBrowserLoaded(List<RouteDetailItem> items) {

    }

    public void initView() {
        // Lane events are ignored outside navigation. Type 1 shows the lane view, type 2 hides it,
        // and other types do nothing.
        mBinding.laneView.addListener((type, data) -> {
            if (!mNaviPresenter.isInNavigation()) {
                return;
            }
            switch (type) {
                case 1:
                    //显示车道线
                    if (mBinding.laneView != null) {
                        mBinding.laneView.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.laneView.setVisibility(View.GONE);
                    }
                    break;
                case 2: {
                    //隐藏车道线
                    if (mBinding.laneView != null) {
                        mBinding.laneView.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        });
    }

    /**
     * 初始化弹框按钮数据
     */
    public void initSettingView() {
        // The low-volume prompt appears when the volume is at most 40 percent of the maximum. For
        // example, with a maximum of 15 the limit is 6.0, so volumes 0 to 6 trigger it. It is also
        // skipped when the "lowVolume" preference, which defaults to true, is false.
        int volume = Utils.getInstance().getCurrentVolume();//当前音量
        int maxVolume = Utils.getInstance().getMaxVolume();//最大音量
        //当前导航音量不超过最大音量的40%
        if (maxVolume * 0.4 >= volume) {
            boolean lowVolume = (Boolean) SPUtil.get(mContext, "lowVolume", true);
            if (lowVolume) {
                // The dialog is built once and reused on later calls, which is why the checkbox is
                // reset before each show.
                if (mLowVolumeAlertDialog == null) {
                    mLowVolumeAlertDialog = new CommonDialog(mContext);
                    mLowVolumeAlertDialog.setShouldShowNeverWarnCheckbox(true);
                    mLowVolumeAlertDialog.setMessage("提示", "当前导航音量较小，需要调到最大吗?", "不需要", "需要", new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClickListener() {
                            // The stored preference is the inverse of the never-warn checkbox.
                            // Ticking it and choosing 不需要 stores false, which suppresses future
                            // prompts. Choosing 需要 raises the volume to the maximum without
                            // changing the preference.
                            SPUtil.put(mContext, "lowVolume", !mLowVolumeAlertDialog.getCheckBox().isChecked());
                            mLowVolumeAlertDialog.dismiss();
                        }

                        @Override
                        public void onRightCLickListener() {
                            Utils.getInstance().setVolume(maxVolume);
                            mLowVolumeAlertDialog.dismiss();
                        }
                    });
                }
                mLowVolumeAlertDialog.getCheckBox().setChecked(false);
                mLowVolumeAlertDialog.show();
            }
        }
    }

    /**
     * Fit路线大小在小地图上
     */
    public void fitRouteInSmallMap() {
        // Nothing is fitted until the small map exists.
        if (PresenterManager.getInstance().getMapPresenter().getSmallMineMap() != null) {
            //小地图路线的范围
            Rect realTimeRouteRect = PresenterManager.getInstance().getMapPresenter().getSmallMapViewRouteRect();
            Rect originVp = PresenterManager.getInstance().getMapPresenter().getSmallMineMap().getViewport();

            // The margin is a tenth of the viewport width and is applied to all four sides. For
            // example, viewport 0,0,300,200 gives a gap of 30 and a target rectangle of
            // 30,30,270,170.
            int gap = (originVp.right - originVp.left) / 10;//在上下左右预留1/10的地图
            Rect smallViewport = new Rect(originVp.left + gap, originVp.top + gap, originVp.right - gap, originVp.bottom - gap);
            //拟合矩形框
            PresenterManager.getInstance().getMapPresenter().getSmallMineMap().fitWorldAreaToRect(realTimeRouteRect, smallViewport);
        }
    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    public void onClick(View v) {
        // A toast is shown and the tracker's switch choice is set, to 4 for the main road view or
        // 8 for the side road view. Clicks from other views are ignored.
        if (v.getId() == R.id.main_road_view) {
            showToast("切换成功");
            GpsTracker.getInstance().setSwitchChoice(4);
        } else if (v.getId() == R.id.side_road_view) {
            showToast("切换成功");
            GpsTracker.getInstance().setSwitchChoice(8);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onMessage(EventMessage msg) {
        // Only codes 1005, 1003 and 1006 are handled. 1005 plays the bottom bar's exit animation,
        // 1003 hides the 3D real-view container and 1006 shows it again.
        if (msg.getCode() == 1005) {
            mBinding.flNavingInfoBottom.exitAnimation();
        } else if (msg.getCode() == 1003) {
            mBinding.guidanceText.rl3dRealContainer.setVisibility(View.GONE);
        } else if (msg.getCode() == 1006) {
            mBinding.guidanceText.rl3dRealContainer.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroy() {
        // The keep-screen-on flag added in initEventAndData is cleared. The listener is removed so
        // the shared presenter stops calling into this fragment's views after it is destroyed.
        super.onDestroy();
        //导航结束，恢复息屏
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (PresenterManager.getInstance().getNaviPresenter() != null) {
            PresenterManager.getInstance().getNaviPresenter().removeOnNaviPresenterListener(this);
        }
    }
}
