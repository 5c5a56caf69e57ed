/*
 * Hosts the main navigation screen: a map root fragment, a settings drawer, overlay fragments
 * opened by event-bus codes, and a V2X alert panel. The server's device list becomes monitors in a
 * ProximityRecognizer. Car positions sent with code 1015 feed the recognizer. A Towards
 * notification starts the repeating runnable, which polls light or merge data once per v2xTime and
 * redraws the panel or speaks alerts; a Backwards notification stops it. The flags, crossing
 * fields and orientation form state shared between the listener, the runnable and the response
 * handlers. initRecognizerData must run before codes 1014 and 1015 arrive, because both use
 * recognizer and monitorList.
 */
package com.vallavia.minenavi.main;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.EventsBean;
import com.vallavia.minenavi.bean.GroupListBean;
import com.vallavia.minenavi.bean.LightInfoListBean;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.bean.TrafficJoinBean;
import com.vallavia.minenavi.bean.TrafficLightBean;
import com.vallavia.minenavi.databinding.ActivityCnMainBinding;
import com.vallavia.minenavi.fragment.MapFragment;
import com.vallavia.minenavi.fragment.NavigationFragment;
import com.vallavia.minenavi.fragment.PoiEventFragment;
import com.vallavia.minenavi.fragment.PoiFragment;
import com.vallavia.minenavi.fragment.PoiSearchFragment;
import com.vallavia.minenavi.fragment.RouteFragment;
import com.vallavia.minenavi.manager.Config;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.HttpManager;
import com.vallavia.minenavi.manager.MapModelFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.presenter.LocationPresenter;
import com.vallavia.minenavi.presenter.NaviPresenter;
import com.vallavia.minenavi.v2p.mm.bean.Monitor;
import com.vallavia.minenavi.v2p.mm.bean.MonitorType;
import com.vallavia.minenavi.v2p.mm.bean.Orientation;
import com.vallavia.minenavi.v2p.mm.bean.Position;
import com.vallavia.minenavi.v2p.mm.bean.Proximity;
import com.vallavia.minenavi.v2p.mm.bean.TrafficLightEnum;
import com.vallavia.minenavi.v2p.mm.recognizer.ProximityListener;
import com.vallavia.minenavi.v2p.mm.recognizer.ProximityRecognizer;
import com.vallavia.minenavi.v2p.view.TrafficLightItemView;
import com.vallavia.minenavi.widget.MyJunctionView;
import com.common.base.AppUtils;
import com.common.base.BaseActivity;
import com.common.eventBus.EventMessage;
import com.common.logger.JLog;
import com.common.manager.ActivityUtils;
import com.common.utils.CacheClearUtils;
import com.common.utils.DensityUtil;
import com.common.utils.ScreenUtil;
import com.common.utils.ScreenUtils;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.navi.ExpandView3;
import com.talrirex.minenavi.navi.TurnIconModel;
import com.talrirex.minenavi.tts.NaviSpeaker;
import com.talrirex.minenavi.util.Tools;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

public class CNMainActivity extends BaseActivity<ActivityCnMainBinding, CNMainPresenter> implements View.OnClickListener {
    /**
     * Monitors built from the device list on message 1014; the same list is handed to the
     * recognizer and to the presenter's marker layer, and it is cleared by initRecognizerData.
     */
    private List<Monitor> monitorList;
    /**
     * Approach direction taken from the Towards notification; calculationLightDirection maps it to
     * an enter_pos code, and it is reset to null whenever polling stops.
     */
    private Orientation orientation;
    /**
     * Holds the latest pedestrian, ramp-in and ramp-out positions; showTrafficJoinInfo resets all
     * three per response and sets at most one of them.
     */
    private LatLng manPosition;
    private LatLng privateCarInPosition;
    private LatLng privateCarOutPosition;
    /**
     * Crossing name and device id captured at the Towards notification; every poll of the runnable
     * reuses them until the next entry.
     */
    private String crossName;
    private String deviceName;
    private MyJunctionView junctionView;
    private ProximityRecognizer recognizer;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press
     * within 1500 ms of it exits the app.
     */
    private long exitTime = 0;
    /**
     * True while the runnable chain is scheduled. It lets only the first Towards start a chain and
     * only the first Backwards stop it, so two chains never run at once.
     */
    private boolean runnableDoingFlag = false;
    /**
     * Event type of the entered monitor; the runnable compares it against three literal types to
     * choose what to poll.
     */
    private String event = "";
    /**
     * Set after the first spoken merge alert of a crossing; later polls play the notification
     * sound instead. It is reset when polling stops or a merge request fails.
     */
    private boolean speakFirstDoneFlag = false;
    private int maxTime = 300000;
    /**
     * Delay in milliseconds between polls, so data is requested once per second while inside a
     * crossing.
     */
    private int v2xTime = 1000;
    /**
     * Runs on mHandler and posts itself again at the end of each run. It keeps polling until
     * removeCallbacks is called on leaving a crossing or when no navigation session is reported.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (event.equals("Cst_state_beat")) {
                requestTrafficLightData(deviceName, crossName, event);
            } else if (event.equals("Cst_traffic_event_begin")) {
                requestTrafficJoinData(deviceName, crossName, event);
            } else if (event.equals("Cst_state_speed")) {
                // The speed event needs no request; it only switches the panel to the green-wave
                // speed view, hiding the light, pedestrian and ramp views.
                mBinding.viewLight.setVisibility(View.VISIBLE);
                mBinding.llLight.setVisibility(View.GONE);
                mBinding.v2pManThroughCrossing.setVisibility(View.GONE);
                mBinding.v2pRampCrossing.setVisibility(View.GONE);
                mBinding.v2xGreenSpeed.setVisibility(View.VISIBLE);
            }
            mHandler.postDelayed(this, v2xTime);
        }
    };
    MediaPlayer mp;

    /**
     * Locks the drawer closed whenever it closes and unlocks it while open, so it can only be
     * opened by code (message 1004) and not by an edge swipe.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            // Refreshes the cache size label each time the drawer opens, so it reflects clears
            // made elsewhere.
            getCacheSize();
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    @Override
    protected CNMainPresenter createPresenter() {
        return new CNMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cn_main;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Order matters: the drawer and map-style icons are set up before the map fragment loads,
        // PresenterManager is initialised before its location presenter, and the recognizer is
        // loaded before any V2X message can use it.
        setStatusBar(true);
        initDrawerLayout();
        initMyCheckImageView();
        // Loads MapFragment as the root of the content container. getVisibleFragment skips this
        // class, so it counts as "no overlay".
        loadRootFragment(R.id.content, MapFragment.newInstance(), true, false);
        setFragmentAnimator(new DefaultNoAnimator());
        //初始化Presenter
        PresenterManager.getInstance().init(App.getInstance().getContext());
        PresenterManager.getInstance().setLocationPresenter(new LocationPresenter());
        PresenterManager.getInstance().getLocationPresenter().init(mContext);
        //屏幕管理显示
        PresenterManager.getInstance().setScreenUtil(new ScreenUtil());
        PresenterManager.getInstance().getScreenUtil().init(this, getWindow());
        PresenterManager.getInstance().setNaviPresenter(new NaviPresenter());
        ScreenUtils.setStatusBarHeight(this, mBinding.viewStatus);
        init3DRealView();
        initRecognizerData();
        // Notification
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // One player is created here, reused for every repeated join alert and released in
        // onDestroy.
        mp = MediaPlayer.create(App.getInstance().getContext(), notification);
    }

    @Override
    protected void registerListener() {
        mBinding.rlMapSettingView.ivMap2d.setOnClickListener(this);
        mBinding.rlMapSettingView.ivMap3d.setOnClickListener(this);
        mBinding.rlMapSettingView.ivSatellite.setOnClickListener(this);
        mBinding.rlMapSettingView.llTrafficEvent.setOnClickListener(this);
        mBinding.rlMapSettingView.llHotEvent.setOnClickListener(this);
        mBinding.rlMapSettingView.llSettingView.setOnClickListener(this);
        mBinding.rlMapSettingView.rlClear.setOnClickListener(this);
    }

    /**
     * 初始化3d实景视图
     */
    public void init3DRealView() {
        // Adds the junction view full-size to its container. Tapping it closes ExpandView3 once,
        // hides the container and starts fragment 1003.
        junctionView = new MyJunctionView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.rl3dRealContainer.addView(junctionView, layoutParams);
        junctionView.setOnClickListener(v -> {
            ExpandView3.closeOnce();
            mBinding.rl3dRealContainer.setVisibility(View.INVISIBLE);
            RouterBean routerBean = new RouterBean();
            EventFactory.getEventFactory().startFragment(1003, routerBean);
        });
        junctionView.setOnJunctionViewListener(new MyJunctionView.OnJunctionViewListener() {
            @Override
            public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
                // The event handler is registered only after the GL surface exists. Event 1 shows
                // the view only while navigating, event 3 hides it, and event 2 is ignored.
                ExpandView3.enableV4(true);
                ExpandView3.setDataPreference(Config.online ? 3 : 2);
                junctionView.addEventHandler(eventId -> {
                    RouterBean routerBean = new RouterBean();
                    switch (eventId) {
                        case 1:
                            if (PresenterManager.getInstance().getNaviPresenter().isInNavigation()) {
                                mBinding.rl3dRealContainer.setVisibility(View.VISIBLE);
                                EventFactory.getEventFactory().startFragment(1006, routerBean);
                                junctionView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            break;
                        case 3:
                            mBinding.rl3dRealContainer.setVisibility(View.INVISIBLE);
                            EventFactory.getEventFactory().startFragment(1003, routerBean);
                            junctionView.setVisibility(View.INVISIBLE);
                            break;
                    }
                });
            }
        });
    }

    //V2X初始化数据
    private void initRecognizerData() {
        // The recognizer is created and its PBF data loaded only on the first call, starting in
        // non-elevated mode; a second call reuses it and only empties monitorList.
        if (recognizer == null) {
            recognizer = new ProximityRecognizer();
            recognizer.loadPBF(App.getInstance().getContext(), "v2x/v2x.pbf");
            recognizer.switchToElevated(false);
        }
        if (monitorList == null) {
            monitorList = new ArrayList<>();
        } else {
            monitorList.clear();
        }
        // Each call registers a listener on the recognizer. Only Towards and Backwards are
        // handled, and any other direction is ignored.
        recognizer.addListener(new ProximityListener() {
            @Override
            public void notify(Proximity prox) {
                switch (prox.getDirection()) {
                    case Backwards:
                        // Leaving acts only if polling is running: it clears the speech flag and
                        // orientation, stops the runnable and hides the alert panel.
                        if (runnableDoingFlag) {
                            runnableDoingFlag = false;
                            speakFirstDoneFlag = false;
                            orientation = null;
                            mHandler.removeCallbacks(runnable);
                            mBinding.viewLight.setVisibility(View.GONE);
                            showToast("驶离:" + crossName);
                            JLog.s("驶离:" + crossName);
                            //驶离了所有路口则隐藏数据
                        }
                        break;
                    case Towards:
                        // Only the first Towards starts polling. Another Towards while active is
                        // ignored, even for a different monitor, until a Backwards or a 1015
                        // message without session data resets the flag.
                        if (!runnableDoingFlag) {
                            runnableDoingFlag = true;
                            crossName = prox.getMonitor().getName();
                            deviceName = prox.getMonitor().getId();
                            event = prox.getMonitor().getEvent_type();
                            orientation = prox.getOrientation();
                            // post rather than postDelayed, so the first request goes out at once
                            // instead of after v2xTime.
                            mHandler.post(runnable);
                            showToast("驶入:" + crossName);
                            JLog.s("驶入:" + crossName);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 从服务器请求交通灯数据
     */
    private void requestTrafficLightData(String deviceName, String crossName, String event) {
        // Results are delivered on the main thread and bound to this activity's lifecycle. Errors
        // are swallowed, and the next tick of the runnable simply requests again.
        HttpManager.getTrafficLightData(deviceName, event)
                .to(RxLife.toMain(this))
                .subscribe(data -> showLightInfo(data, crossName), error -> {
                });
    }

    /**
     * 从服务器请求交通汇入数据
     */
    private void requestTrafficJoinData(String deviceName, String crossName, String event) {
        // On failure the panel is hidden and the speech flag cleared, so the next successful
        // response speaks its alert again instead of only playing the tone.
        HttpManager.getTrafficJoinData(deviceName, event)
                .to(RxLife.toMain(this))
                .subscribe(data -> showTrafficJoinInfo(data, crossName), error -> {
                    speakFirstDoneFlag = false;
                    mBinding.viewLight.setVisibility(View.GONE);
                });
    }

    /**
     * 展示红绿灯信息
     */
    private void showLightInfo(TrafficLightBean bean, String crossName) {
        // Only the entry for the current approach direction is drawn. Empty lists, or no entry
        // matching enter_pos, leave the panel as it was.
        mBinding.crossingName.setText(crossName);
        List<LightInfoListBean> lightInfoList = bean.getLight_info_list();
        if (lightInfoList != null && lightInfoList.size() > 0) {
            // 通过计算获得当前是哪个方向的路口
            LightInfoListBean lightInfoListBean = calculationLightDirection(lightInfoList);
            if (lightInfoListBean == null) {
                JLog.e("未获得正确的路口方向：" + bean.getDevice_sn());
                return;
            }
            List<GroupListBean> groupList = lightInfoListBean.getGroup_list();
            if (groupList != null && groupList.size() > 0) {
                // Shows the light row and hides the other V2X views, because the panel shares one
                // container for all alert kinds.
                mBinding.viewLight.setVisibility(View.VISIBLE);
                mBinding.llLight.setVisibility(View.VISIBLE);
                mBinding.v2pManThroughCrossing.setVisibility(View.GONE);
                mBinding.v2pRampCrossing.setVisibility(View.GONE);
                mBinding.v2xGreenSpeed.setVisibility(View.GONE);
                //集合、光色编码、灯的形状、灯现在的时间、灯接下来的光色、灯接下来的灯的形状、灯接下来的语音、灯接下来的时间
                drawLightView(groupList, 1, mBinding.lightItem1);
                drawLightView(groupList, 2, mBinding.lightItem2);
                drawLightView(groupList, 3, mBinding.lightItem3);
            }
        }
    }

    /**
     * 绘制红绿灯
     *
     * @param groupList 灯列表
     * @param index     灯的位置
     * @param itemView  灯需放置的view
     */
    private void drawLightView(List<GroupListBean> groupList, int index, TrafficLightItemView itemView) {
        // index is 1-based. For example, with a group list of size 2, lightItem3 is hidden because
        // 2 >= 3 is false.
        if (groupList.size() >= index && groupList.get(index - 1) != null) {
            GroupListBean groupBean = groupList.get(index - 1);
            // 集合、光色编码、灯的形状、灯现在的时间、灯接下来的光色、灯接下来的灯的形状、灯接下来的语音、灯接下来的时间
            // 1为可通行绿灯，2为可通行绿闪，3为红灯，4为黄灯，5为黄闪，6为特殊灯（天窗期，黑屏黄闪，红闪等）
            if (getLightType(groupBean.getG_type()) == TrafficLightEnum.TrueType.UNKNOW) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // The countdown is drawn as text, so a g_time of 12 shows as "12"; color and shape
            // come from the two code tables below.
            itemView.setLightInfo("" + groupBean.getG_time(), getLightColor(groupBean.getG_color()),
                    getLightType(groupBean.getG_type()));
            // 播报接下来要改变的状态
            getPreLight(groupBean);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * 计算当前应该获得哪个路口方向的红绿灯
     *
     * @param list 请求的所有方向列表
     */
    private LightInfoListBean calculationLightDirection(List<LightInfoListBean> list) {
        // Maps orientation to the server's enter_pos code and returns the first entry with that
        // code. For example, South gives "2", and a list with enter_pos "0","2" returns the second
        // entry.
        JLog.e("--LCY:orientation:" + orientation);
        // 进入方向 0表示北，1表示东，2表示南，3表示西
        String enterPos = "";
        // The comment below defines 0 to 3 as north, east, south and west; the diagonals use 4 for
        // NorthEast, 5 for SouthEast, 6 for SouthWest and 7 for NorthWest.
        switch (orientation) {
            case East:
                // 东
                enterPos = "1";
                break;
            case West:
                // 西
                enterPos = "3";
                break;
            case North:
                // 北
                enterPos = "0";
                break;
            case South:
                // 南
                enterPos = "2";
                break;
            case NorthEast:
                // 东北
                enterPos = "4";
                break;
            case NorthWest:
                // 西北
                enterPos = "7";
                break;
            case SouthEast:
                // 东南
                enterPos = "5";
                break;
            case SouthWest:
                // 西南
                enterPos = "6";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + orientation);
        }
        // Stays -1 when the list is empty or no entry matches, which makes the method return null;
        // showLightInfo then logs the device and draws nothing.
        int arrayIndex = -1;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getEnter_pos().equals(enterPos)) {
                    arrayIndex = i;
                    break;
                }
            }
        }
        // 返回所需要的方向
        JLog.e("获得路口方向：" + arrayIndex);
        if (arrayIndex != -1) {
            return list.get(arrayIndex);
        } else {
            return null;
        }
    }

    /**
     * 通过颜色编码获得红绿灯颜色
     *
     * @param colorCode 颜色编码
     */
    private TrafficLightEnum.ColorLightType getLightColor(String colorCode) {
        // Folds the six color codes into three colors: 1 and 2 green, 4 and 5 yellow, 3 and 6 red.
        // Any other number gives UNKNOW. A non-numeric code makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        TrafficLightEnum.ColorLightType colorEnum;
        // 1为可通行绿灯，2为可通行绿闪，3为红灯，4为黄灯，5为黄闪，6为特殊灯（天窗期，黑屏黄闪，红闪等）
        switch (Integer.parseInt(colorCode)) {
            case 1:
            case 2:
                // 绿色
                colorEnum = TrafficLightEnum.ColorLightType.GREEN;
                break;
            case 4:
            case 5:
                // 黄色
                colorEnum = TrafficLightEnum.ColorLightType.YELLOW;
                break;
            case 3:
            case 6:
                // 红色
                colorEnum = TrafficLightEnum.ColorLightType.RED;
                break;
            default:
                colorEnum = TrafficLightEnum.ColorLightType.UNKNOW;
        }
        return colorEnum;
    }

    /**
     * 通过类型编码获得灯的形状
     *
     * @param typeCode 类型编码
     */
    private TrafficLightEnum.TrueType getLightType(String typeCode) {
        // Shape codes: 0 straight (HEAD), 1 left, 3 circular. Any other number, including 2, gives
        // UNKNOW. Like getLightColor, it parses with Integer.parseInt.
        TrafficLightEnum.TrueType type;
        // 码表：0直行，1左转，3圆形灯
        switch (Integer.parseInt(typeCode)) {
            case 0:
                // 直行
                type = TrafficLightEnum.TrueType.HEAD;
                break;
            case 1:
                // 左转
                type = TrafficLightEnum.TrueType.LEFT;
                break;
            case 3:
                // 圆形
                type = TrafficLightEnum.TrueType.CIRCULAR;
                break;
            default:
                type = TrafficLightEnum.TrueType.UNKNOW;
        }
        return type;
    }

    /**
     * 播报即将变化灯的语音
     *
     * @param groupBean 灯的对象
     */
    private void getPreLight(GroupListBean groupBean) {
        // Only red and green are announced: red when g_time is exactly 5, green when it is exactly
        // 3. Yellow and unknown colors are silent.
        switch (getLightColor(groupBean.getG_color())) {
            case RED:
                if (getLightType(groupBean.getG_type()) == TrafficLightEnum.TrueType.HEAD) {
                    // 请注意直行红灯即将变绿
                    if (groupBean.getG_time() == 5) {
                        NaviSpeaker.enqueue("请注意，直行红灯即将变绿");
                    }
                } else if (getLightType(groupBean.getG_type()) == TrafficLightEnum.TrueType.LEFT) {
                    // 请注意左转红灯即将变绿
                    if (groupBean.getG_time() == 5) {
                        NaviSpeaker.enqueue("请注意，左转红灯即将变绿");
                    }
                } else if (getLightType(groupBean.getG_type()) == TrafficLightEnum.TrueType.RIGHT) {
                    if (groupBean.getG_time() == 5) {
                    }
                } else {
                    if (groupBean.getG_time() == 5) {
                        // 请注意直行红灯即将变绿
                        NaviSpeaker.enqueue("请注意，直行红灯即将变绿");
                    }
                }
                break;
            case GREEN:
                if (getLightType(groupBean.getG_type()) == TrafficLightEnum.TrueType.HEAD) {
                    if (groupBean.getG_time() == 3) {
                        // 请注意直行绿灯即将变黄
                        NaviSpeaker.enqueue("请注意，直行绿灯即将变黄");
                    }
                } else if (getLightType(groupBean.getG_type()) == TrafficLightEnum.TrueType.LEFT) {
                    // 请注意左转绿灯即将变黄
                    if (groupBean.getG_time() == 3) {
                        NaviSpeaker.enqueue("请注意，左转绿灯即将变黄");
                    }
                } else if (getLightType(groupBean.getG_type()) == TrafficLightEnum.TrueType.RIGHT) {
                    // 请注意右转绿灯即将变黄
                    if (groupBean.getG_time() == 3) {
                        NaviSpeaker.enqueue("请注意，右转绿灯即将变黄");
                    }
                } else {
                    if (groupBean.getG_time() == 3) {
                        // 请注意直行绿灯即将变黄
                        NaviSpeaker.enqueue("请注意，直行绿灯即将变黄");
                    }
                }
                break;
        }
    }


    /**
     * 展示汇入信息
     */
    private void showTrafficJoinInfo(TrafficJoinBean bean, String crossName) {
        // Resets the three positions, then stops at the first event of type 8, 20 or 21. For
        // example, events of types 5, 20 and 8 set only privateCarInPosition, and the ramp view
        // gets type 20.
        mBinding.crossingName.setText(crossName);
        List<EventsBean> eventsList = bean.getEvents();
        if (eventsList != null && eventsList.size() > 0) {
            //行人消息
            manPosition = null;
            //车辆入口消息
            privateCarInPosition = null;
            //车辆出口消息
            privateCarOutPosition = null;
            for (EventsBean eventsBean : eventsList) {
                if (eventsBean != null && eventsBean.getEvent_type() == 8) {
                    manPosition = new LatLng(eventsBean.getLat(), eventsBean.getLon());
                    break;
                } else if (eventsBean != null && eventsBean.getEvent_type() == 20) {
                    privateCarInPosition = new LatLng(eventsBean.getLat(), eventsBean.getLon());
                    break;
                } else if (eventsBean != null && eventsBean.getEvent_type() == 21) {
                    privateCarOutPosition = new LatLng(eventsBean.getLat(), eventsBean.getLon());
                    break;
                }
            }
            // 行人
            if (manPosition != null) {
                // Each alert kind switches the shared panel to its own view and hides the others,
                // so whichever of the three branches runs decides what is shown.
                mBinding.viewLight.setVisibility(View.VISIBLE);
                mBinding.llLight.setVisibility(View.GONE);
                mBinding.v2xGreenSpeed.setVisibility(View.GONE);
                mBinding.v2pRampCrossing.setVisibility(View.GONE);
                mBinding.v2pManThroughCrossing.setVisibility(View.VISIBLE);
                // The response repeats each second, so the first alert at a crossing is spoken and
                // every later one plays the short notification sound instead.
                if (!speakFirstDoneFlag) {
                    speakFirstDoneFlag = true;
                    NaviSpeaker.enqueue("前方探测到行人");
                } else {
                    mp.start();
                }
            }
            // 车辆入口
            if (privateCarInPosition != null) {
                mBinding.viewLight.setVisibility(View.VISIBLE);
                mBinding.llLight.setVisibility(View.GONE);
                mBinding.v2xGreenSpeed.setVisibility(View.GONE);
                mBinding.v2pManThroughCrossing.setVisibility(View.GONE);
                mBinding.v2pRampCrossing.setVisibility(View.VISIBLE);
                // The same ramp view serves both merge directions; the event code 20 or 21 is
                // passed through to choose its appearance.
                mBinding.v2pRampCrossing.setViewType(20);
                if (!speakFirstDoneFlag) {
                    speakFirstDoneFlag = true;
                    NaviSpeaker.enqueue("匝道汇入，请小心驾驶");
                } else {
                    mp.start();
                }
            }
            // 车辆出口
            if (privateCarOutPosition != null) {
                mBinding.viewLight.setVisibility(View.VISIBLE);
                mBinding.llLight.setVisibility(View.GONE);
                mBinding.v2xGreenSpeed.setVisibility(View.GONE);
                mBinding.v2pManThroughCrossing.setVisibility(View.GONE);
                mBinding.v2pRampCrossing.setVisibility(View.VISIBLE);
                mBinding.v2pRampCrossing.setViewType(21);
                if (!speakFirstDoneFlag) {
                    speakFirstDoneFlag = true;
                    NaviSpeaker.enqueue("匝道汇出，请小心驾驶");
                } else {
                    mp.start();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The three map-style icons act as a radio group. Tapping the checked one does nothing;
        // otherwise it checks that icon, unchecks the other two and applies the style through the
        // map presenter.
        if (v.getId() == R.id.iv_map2d) { //2d正北
            if (mBinding.rlMapSettingView.ivMap2d.isEnableChecked()) {
                return;
            }
            mBinding.rlMapSettingView.ivMap2d.enableChecked(true);
            mBinding.rlMapSettingView.ivMap3d.enableChecked(false);
            mBinding.rlMapSettingView.ivSatellite.enableChecked(false);
            PresenterManager.getInstance().getMapPresenter().checkMapStyle(mBinding.rlMapSettingView.ivMap2d);
        } else if (v.getId() == R.id.iv_map3d) { //3d车头朝上
            if (mBinding.rlMapSettingView.ivMap3d.isEnableChecked()) {
                return;
            }
            mBinding.rlMapSettingView.ivMap2d.enableChecked(false);
            mBinding.rlMapSettingView.ivMap3d.enableChecked(true);
            mBinding.rlMapSettingView.ivSatellite.enableChecked(false);
            PresenterManager.getInstance().getMapPresenter().checkMapStyle(mBinding.rlMapSettingView.ivMap3d);
        } else if (v.getId() == R.id.iv_satellite) { //3d卫星
            if (mBinding.rlMapSettingView.ivSatellite.isEnableChecked()) {
                return;
            }
            mBinding.rlMapSettingView.ivMap2d.enableChecked(false);
            mBinding.rlMapSettingView.ivMap3d.enableChecked(false);
            mBinding.rlMapSettingView.ivSatellite.enableChecked(true);
            PresenterManager.getInstance().getMapPresenter().checkMapStyle(mBinding.rlMapSettingView.ivSatellite);
        } else if (v.getId() == R.id.ll_traffic_event) {
            // Flips the traffic event layer, then reads the state back from the renderer so the
            // button matches the actual layer state.
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().enableTrafficEventLayer(!PresenterManager.getInstance().getMapPresenter().getMapRenderer().isTrafficEventLayerEnable());
            if (PresenterManager.getInstance().getMapPresenter().getMapRenderer().isTrafficEventLayerEnable()) {
                mBinding.rlMapSettingView.btnTrafficEvent.enableChecked(true);
            } else {
                mBinding.rlMapSettingView.btnTrafficEvent.enableChecked(false);
            }
        } else if (v.getId() == R.id.ll_hot_event) {
            // The heat switch is flipped first and the button reflects the new value. The first
            // time it is turned on the layer is created on the UI thread; after that only its
            // visibility changes.
            PresenterManager.getInstance().getMapPresenter().setHeatSwitch(!PresenterManager.getInstance().getMapPresenter().isHeatSwitch());
            mBinding.rlMapSettingView.btnHotEvent.enableChecked(PresenterManager.getInstance().getMapPresenter().isHeatSwitch());
            if (PresenterManager.getInstance().getMapPresenter().isHeatSwitch()) {
                if (PresenterManager.getInstance().getMapPresenter().getHeatMapLayer() == null) {
                    runOnUiThread(() -> {
                        PresenterManager.getInstance().getMapPresenter().addHeatmapLayer();
                    });
                } else {
                    PresenterManager.getInstance().getMapPresenter().getHeatMapLayer().setVisible(true);
                }
            } else { //隐藏热力图层
                PresenterManager.getInstance().getMapPresenter().getHeatMapLayer().setVisible(false);
            }
        } else if (v.getId() == R.id.rl_clear) {
            // The size is read before clearing so the toast reports how much was freed;
            // getCacheSize then refreshes the label with what remains. If reading fails, the size
            // stays an empty string.
            String cacheSize = "";
            try {
                cacheSize = CacheClearUtils.getTotalCacheSize(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CacheClearUtils.clearAllCache(mContext);
            showToast("共清除了" + cacheSize + "缓存");
            getCacheSize();
        } else if (v.getId() == R.id.ll_setting_view) {
            ActivityUtils.start(mContext, DataStoresActivity.class);
        }
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        // Fills the drawer's clear-cache label; an exception while measuring leaves the label
        // empty rather than failing.
        String cacheSize = "";
        try {
            cacheSize = CacheClearUtils.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding.rlMapSettingView.tvClear.setText("" + cacheSize);
    }

    private void initDrawerLayout() {
        ScreenUtils.setStatusBarHeight(mContext, mBinding.rlMapSettingView.llStatus);
        ViewGroup.LayoutParams layoutParams = mBinding.rlMapSettingView.llSetting.getLayoutParams();
        // The drawer takes three quarters of the screen width; a 1080 px screen gives an 810 px
        // drawer.
        layoutParams.width = DensityUtil.getScreenWidth(mContext) * 3 / 4;
        mBinding.rlMapSettingView.llSetting.setLayoutParams(layoutParams);
        //设置抽屉锁定模式,锁定边和手势无效
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBinding.drawerLayout.addDrawerListener(mDrawerListener);
    }

    /**
     * 初始化地图样式选择图标
     */
    private void initMyCheckImageView() {
        //添加地图样式的选择图片
        mBinding.rlMapSettingView.ivMap2d.setImageResIds(new int[]{R.drawable.map2d_unchecked, R.drawable.map2d_checked});
        mBinding.rlMapSettingView.ivMap3d.setImageResIds(new int[]{R.drawable.map3d_unchecked, R.drawable.map3d_checked});
        mBinding.rlMapSettingView.ivSatellite.setImageResIds(new int[]{R.drawable.satellite_unchecked, R.drawable.satellite_checked});
        //设置默认选择
        mBinding.rlMapSettingView.ivMap2d.enableChecked(true);
        mBinding.rlMapSettingView.ivMap3d.enableChecked(false);
        mBinding.rlMapSettingView.ivSatellite.enableChecked(false);
    }

    /**
     * Dispatches event-bus messages by code. Most codes hide the map controls and load one overlay
     * fragment into its own container; 1014 and 1015 drive the V2X recognizer.
     */
    @Override
    public void onMessage(EventMessage message) {
        //主要消息
        if (message.getCode() == 1004) { //点击打开侧边栏
            mBinding.drawerLayout.openDrawer(mBinding.rlMapSettingView.llSetting);
        } else if (message.getCode() == 1000) { //开启搜索
            PresenterManager.getInstance().getMapPresenter().setViewVisibility(false);
            loadRootFragment(R.id.fragmentContainer_searchView, PoiSearchFragment.newInstance(), true, false);
        } else if (message.getCode() == 1002) { //搜索结束
            // Pops one overlay if any is visible, and restores the map controls only when no
            // non-map fragment is left.
            if (getVisibleFragment() != null) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            if (getVisibleFragment() == null) {
                PresenterManager.getInstance().getMapPresenter().setViewVisibility(true);
            }
        } else if (message.getCode() == 1011) { //开启搜索展示
            //如果页面上存在信息页面,结束掉
            if (getCurrentPoiFragment()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            PresenterManager.getInstance().getMapPresenter().setViewVisibility(false);
            RouterBean routerBean = (RouterBean) message.getData();
            loadRootFragment(R.id.fragmentContainer_poiInfoView, PoiFragment.newInstance(routerBean.getPoiItem()), true, false);
        } else if (message.getCode() == 1013) { //开启事件展示
            //如果页面上存在信息页面,结束掉
            if (getCurrentPoiFragment()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            PresenterManager.getInstance().getMapPresenter().setViewVisibility(false);
            RouterBean routerBean = (RouterBean) message.getData();
            loadRootFragment(R.id.fragmentContainer_poiEventView, PoiEventFragment.newInstance(routerBean.getTrafficEventInfo(), routerBean.getType()), true, false);
        } else if (message.getCode() == 1001) { //开启路线规划界面
            PresenterManager.getInstance().getMapPresenter().setViewVisibility(false);
            RouterBean routerBean = (RouterBean) message.getData();
            loadRootFragment(R.id.fragmentContainer_routePlanView, RouteFragment.newInstance(routerBean.getPoiItem(), routerBean.isNavi()), true, false);
        } else if (message.getCode() == 1008) { //路口图片更新
            // The icon view is made visible before the null check, so a message without a model
            // keeps the previous icon shown. Types 1 and 2 take the whole model, type 3 takes only
            // the icon id, and an invalid model falls back to its icon id.
            mBinding.navingTurnIconView.setVisibility(View.VISIBLE);
            RouterBean routerBean = (RouterBean) message.getData();
            if (routerBean.getTurnIconModel() == null) {
                return;
            }
            TurnIconModel turnIconModel = routerBean.getTurnIconModel();
            if (turnIconModel.valid) {
                switch (turnIconModel.type) {
                    case 1://立交模式
                    case 2://8K大图模式
                        mBinding.navingTurnIconView.setTurnIconModel(turnIconModel);
                        break;
                    case 3://SD小图模式
                        mBinding.navingTurnIconView.setTurnIconId(turnIconModel.iconId);
                        break;
                }
            } else {
                mBinding.navingTurnIconView.setTurnIconId(turnIconModel.iconId);
            }
        } else if (message.getCode() == 1010) { //路口图片关闭
            mBinding.navingTurnIconView.setVisibility(View.INVISIBLE);
        } else if (message.getCode() == 1014) { //开启V2X，并添加监控点
            // Builds monitors from the device list. Entries missing latitude, longitude or cross
            // type are skipped, and the cross type string picks the MonitorType and numeric
            // argument. Location takes longitude first, then latitude.
            HttpManager.getDeviceData()
                    .to(RxLife.toMain(this))
                    .subscribe(data -> {
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.isEmpty(data.get(i).getLatitude())
                                    || TextUtils.isEmpty(data.get(i).getLongitude())
                                    || TextUtils.isEmpty(data.get(i).getCrossType())) {
                                continue;
                            }
                            // Signal entries become Cross monitors with 200L. V2P and 绿波 entries
                            // become V2P monitors, and ramp merge entries become Elevated
                            // monitors, both with 150L. Any other type string adds nothing.
                            if (data.get(i).getCrossType().equals("信号机")) {
                                monitorList.add(new Monitor(data.get(i).getDeviceSn(),
                                        new com.vallavia.minenavi.v2p.mm.bean.Location(Double.parseDouble(data.get(i).getLongitude()),
                                                Double.parseDouble(data.get(i).getLatitude())), MonitorType.Cross, 200L, data.get(i).getCrossName()
                                        , MapModelFactory.getMapModelFactory().fixRoadType(data.get(i).getCrossType()), data.get(i).getCrossType()));
                            }
                            if (data.get(i).getCrossType().equals("V2P") || data.get(i).getCrossType().equals("绿波")) {
                                monitorList.add(new Monitor(data.get(i).getDeviceSn(),
                                        new com.vallavia.minenavi.v2p.mm.bean.Location(Double.parseDouble(data.get(i).getLongitude()),
                                                Double.parseDouble(data.get(i).getLatitude())), MonitorType.V2P, 150L, data.get(i).getCrossName()
                                        , MapModelFactory.getMapModelFactory().fixRoadType(data.get(i).getCrossType()), data.get(i).getCrossType()));
                            }
                            if (data.get(i).getCrossType().equals("匝道汇入") || data.get(i).getCrossType().equals("匝道汇出")) {
                                monitorList.add(new Monitor(data.get(i).getDeviceSn(),
                                        new com.vallavia.minenavi.v2p.mm.bean.Location(Double.parseDouble(data.get(i).getLongitude()),
                                                Double.parseDouble(data.get(i).getLatitude())), MonitorType.Elevated, 150L, data.get(i).getCrossName()
                                        , MapModelFactory.getMapModelFactory().fixRoadType(data.get(i).getCrossType()), data.get(i).getCrossType()));
                            }
                        }
                        // The recognizer gets the full list and then builds its links, and the
                        // same list feeds the presenter's business marker layer.
                        recognizer.setMonitors(monitorList);
                        recognizer.buildLinkMonitors();
                        mPresenter.addBusinessMarkerLayer(monitorList);
                    }, error -> {
                    });
        } else if (message.getCode() == 1015) { //发送当前位置点
            RouterBean routerBean = (RouterBean) message.getData();
            // No navigation session: the V2X state is reset as on leaving a crossing, with the
            // flags and orientation cleared, polling stopped and the panel hidden.
            if (routerBean.getNaviSessionData() == null) {
                runnableDoingFlag = runnableDoingFlag ? !runnableDoingFlag : true;
                runnableDoingFlag = false;
                speakFirstDoneFlag = false;
                orientation = null;
                mHandler.removeCallbacks(runnable);
                mBinding.viewLight.setVisibility(View.GONE);
            } else {
                // Converts the car point to latitude and longitude and builds Location in
                // longitude, latitude order, as the device monitors are built.
                com.vallavia.minenavi.v2p.mm.bean.Location location = new com.vallavia.minenavi.v2p.mm.bean.Location(Tools.pointToLatLng(routerBean.getNaviSessionData().carPos).longitude,
                        Tools.pointToLatLng(routerBean.getNaviSessionData().carPos).latitude);
                // Each update carries the fixed id "1", the car heading, the displayed speed and a
                // timestamp in whole seconds from getSecondTimestampTwo.
                recognizer.update(new Position("1", location, routerBean.getNaviSessionData().carOri,
                        routerBean.getNaviSessionData().displaySpeed, getSecondTimestampTwo(new Date())));
                JLog.s(location.getLongitude() + "," + location.getLatitude() + "," + (long) routerBean.getNaviSessionData().carOri + "," + routerBean.getNaviSessionData().displaySpeed + "," + (long) getSecondTimestampTwo(new Date()));
                // A road name ending in 高架 switches the recognizer to elevated mode; any other
                // name switches it back, so it follows the road on each update.
                if (routerBean.getNaviSessionData().roadName.endsWith("高架")) {
                    recognizer.switchToElevated(true);
                } else {
                    recognizer.switchToElevated(false);
                }
            }
        }
    }

    /**
     * Returns Unix time in whole seconds, truncated through integer division: 12,345,678 ms gives
     * 12345. A null date gives 0, and a seconds value above Integer.MAX_VALUE would make
     * Integer.valueOf throw NumberFormatException.
     */
    public static int getSecondTimestampTwo(Date date) {
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);
    }

    /**
     * Returns the first visible fragment that is not MapFragment. Null means only the map is
     * showing, and back handling and message 1002 rely on that.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                if (!fragment.getClass().equals(MapFragment.class)) {
                    return fragment;
                }
            }
        }
        return null;
    }

    //判断顶层fragment是否是信息界面
    private boolean getCurrentPoiFragment() {
        if (getTopFragment().getClass().equals(PoiFragment.class)) {
            return true;
        }
        if (getTopFragment().getClass().equals(PoiEventFragment.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The presenter's marker layers are released before super detaches it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getVisibleFragment() == null) {
                // For example, a first press at t shows the toast; a press at t+1000 exits, while
                // one at t+2000 shows the toast again and restarts the window.
                if ((System.currentTimeMillis() - exitTime) > 1500) {
                    showToast(getResources().getString(R.string.exit_app));
                    exitTime = System.currentTimeMillis();
                } else {
                    ExpandView3.closeOnce();
                    // Map, location and navigation resources are torn down before exitApp, so
                    // nothing is left holding the GL view or location updates.
                    junctionView.onDestory();
                    PresenterManager.getInstance().getMapPresenter().deleteHeatMapLayer();
                    PresenterManager.getInstance().getMapPresenter().removeMyPositionIconOverlay();
                    PresenterManager.getInstance().getLocationPresenter().cleanup(App.getInstance().getContext());
                    PresenterManager.getInstance().getNaviPresenter().clean();
                    PresenterManager.getInstance().getMapPresenter().onDestroy();
                    AppUtils.instance.exitApp();
                }
            } else {
                if (getTopFragment().getClass().equals(NavigationFragment.class)) {
                    ((NavigationFragment) getTopFragment()).exitNavigation();
                } else {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }
            //最后一个fragment关闭的时候，显示地图控件
            if (getVisibleFragment() == null) {
                if (PresenterManager.getInstance().getMapPresenter() != null) {
                    PresenterManager.getInstance().getMapPresenter().setViewVisibility(true);
                }
            }
            // super is not called for back key-down, so the default back behaviour never runs;
            // only the handling above applies.
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}
