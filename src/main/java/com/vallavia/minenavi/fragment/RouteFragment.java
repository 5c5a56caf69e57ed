/*
 * Drives a route-planning screen: the user fills a start field, an end field and up to three
 * way-point fields by keyword search, history, favorites, the current position or a picked point,
 * and the fragment then asks the shared navigation presenter to calculate routes and shows up to
 * three result panels. The focus flags mIsSearchStartPoint, mIsSearchEndPoint and mWayPointIndex
 * record which field is being edited, and every selection path reads them to decide whether
 * startPoint, endPoint or an entry of passPointList receives the chosen PoiItem. passPointList,
 * the child views of llChildView and mFocusEdClearEditTextList are kept at the same indices. Each
 * accepted selection ends in startRoute, which checks all points, calls calculateRoute and records
 * the start/end pair in the route history table, and results return through
 * onCalculateRouteSuccess or onCalculateRouteFailed.
 */
package com.vallavia.minenavi.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.adapter.PoiHistoryAdapter;
import com.vallavia.minenavi.adapter.RoutePoiAdapter;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.databinding.RoutePlanViewBinding;
import com.vallavia.minenavi.db.bean.PoiRoute;
import com.vallavia.minenavi.db.manager.CommonDaoUtils;
import com.vallavia.minenavi.db.manager.DaoUtilsStore;
import com.vallavia.minenavi.main.FavoriteActivity;
import com.vallavia.minenavi.main.RouteInfoActivity;
import com.vallavia.minenavi.manager.DialogUtils;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.MapModelFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.presenter.NaviPresenter;
import com.vallavia.minenavi.widget.EditTextWithKeyboard;
import com.vallavia.minenavi.widget.FooterActor;
import com.common.base.BaseFragment;
import com.common.manager.ActivityUtils;
import com.common.recycler.CustomLoadMoreView;
import com.common.utils.DensityUtil;
import com.common.utils.ScreenUtils;
import com.common.utils.Utils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.navi.GuidanceText;
import com.talrirex.minenavi.navi.NaviProgressData;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.RouteCollection;
import com.talrirex.minenavi.navi.RouteDetailItem;
import com.talrirex.minenavi.navi.TmcSections;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.Tip;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment's own presenter handles POI keyword and tip searches, while route calculation goes
 * through the navigation presenter reached via PresenterManager; most navigation listener
 * callbacks are left empty on this screen.
 */
public class RouteFragment extends BaseFragment<RoutePlanViewBinding, PoiSearchPresenter> implements View.OnClickListener, PoiSearchContract.View, NaviPresenter.OnNaviPresenterListener {

    /**
     * Stores the destination's latitude, longitude, title and the navigate-immediately flag; when
     * poiItem is null the bundle stays empty, so initEventAndData finds no title and only prepares
     * the screen without routing. A bundle is attached in both cases, so getArguments is non-null
     * later.
     */
    public static RouteFragment newInstance(PoiItem poiItem, boolean isNavi) {
        RouteFragment fragment = new RouteFragment();
        Bundle bundle = new Bundle();
        if (poiItem != null) {
            bundle.putDouble("lat", poiItem.getLatLonPoint().getLatitude());
            bundle.putDouble("lon", poiItem.getLatLonPoint().getLongitude());
            bundle.putString("title", poiItem.getTitle());
            bundle.putBoolean("navi", isNavi);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Current trimmed search text, shared by pre-search, keyword search and the adapter; it is
     * reset to empty when a field is cleared or a way point is added.
     */
    private String key;
    /**
     * pointChange refocuses this field, and a way-point field's editor action reads its text from
     * it when the action fires.
     */
    private EditTextWithKeyboard mFocusEdClearEditText;  //记录获取焦点的EditText
    private PoiHistoryAdapter mHistoryAdapter;
    private RoutePoiAdapter mAdapter;
    /**
     * Way-point fields in the same order as the children of llChildView; rearrangeEditText
     * rebuilds it after deletions so an index here matches passPointList.
     */
    private ArrayList<EditTextWithKeyboard> mFocusEdClearEditTextList = new ArrayList<>();
    /**
     * Backing list handed to RoutePoiAdapter; it is mutated in place and followed by
     * notifyDataSetChanged, and holds either tip results or keyword-search pages.
     */
    private List<PoiItem> searchData = new ArrayList<>();
    private PoiItem startPoint;//起点
    /**
     * Each entry starts as an empty PoiItem with no location when its field is added, and is
     * replaced when a search result, the current position or a picked point is chosen for that
     * index.
     */
    List<PoiItem> passPointList=new ArrayList<>();                   // 途径点
    private PoiItem endPoint;// 终点
    private int mWayPointIndex = -1;//寻找途径点索引，-1表示起点,-2表示终点
    private boolean mIsSearchStartPoint = false;//是否是选中起点
    private boolean mIsSearchEndPoint = true; //是否是选中终点
    private boolean isPointChange = false; //是否交换了起终点
    private FooterActor historyFooterActor;
    private boolean mIsNavi = false; //是否算路后直接导航
    /**
     * Backing list of PoiHistoryAdapter; getHistoryDB refills it in place so the adapter keeps
     * seeing the same list object.
     */
    private List<PoiRoute> hisRoutes = new ArrayList<>();
    /**
     * Passed to the preferences dialog as its content position; nothing in this class changes it,
     * so this initial value is what the dialog always gets.
     */
    private int mResultViewRootHeight = 300;
    /**
     * Set from the length of the result array in onCalculateRouteSuccess; it decides plan names,
     * the traffic-light text and whether panel highlighting runs.
     */
    private int routePlanResultRouteNum;                          //算路结果路线数
    CommonDaoUtils<PoiRoute> mPoiRouteCommonDaoUtils;
    /**
     * Pages of the current keyword search received so far; onSearchComplete increments it while
     * maxPage takes the page count from the result, and load-more stops once the two are equal.
     */
    int currentPage = 0;
    int maxPage = 0;

    @Override
    protected PoiSearchPresenter createPresenter() {
        return new PoiSearchPresenter();
    }


    /**
     * Upper bound on the history rows that getHistoryDB keeps in hisRoutes.
     */
    public static final int HISTORY_KEYWORD_MAX_SHOW_COUNT = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.route_plan_view;
    }

    @Override
    protected void initBinding() {

    }

    /**
     * Sets up views and listeners, creates the start point at the current position and an end
     * point with no location, registers with the navigation presenter, loads history, and routes
     * straight away when the arguments carry a title.
     */
    @Override
    protected void initEventAndData() {
        ScreenUtils.setStatusBarHeight(mContext, mBinding.viewStatus);
        mPresenter.initView(mContext);
        mPoiRouteCommonDaoUtils = DaoUtilsStore.getInstance().getPoiRouteDaoUtils();
        mBinding.rlRouteTypeContainer.rlRouteTypeContainer.setVisibility(View.VISIBLE);
        // The traffic-layer icon mirrors the renderer's current state so it is correct on first
        // show.
        boolean isTmcEnable = PresenterManager.getInstance().getMapPresenter().getMapRenderer().isTmcEnabled();
        mBinding.rlRoutePlanContainer.ivTmc.setImageResource(isTmcEnable ? R.drawable.tmc_open : R.drawable.tmc_close);
        mBinding.rlEditTextContainer.etStartPoint.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            //输入文本后调用该方法
            public void afterTextChanged(Editable s) {
                // isPointChange is true while pointChange swaps the field texts; skipping here
                // keeps the swap from clearing locations or firing searches.
                if (!isPointChange) {
                    // Clearing the field drops the start location, so haveSetThePoint rejects
                    // routing until a new start is chosen, and the history list replaces the
                    // result list.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        //搜索框为空时，去掉提示
                        startPoint.location = null;
                        mBinding.rvHistory.setVisibility(View.VISIBLE);
                        mBinding.rv.setVisibility(View.GONE);
                        key = "";
                    } else {
                        key = s.toString().trim();
                        // Every text change runs a tip pre-search; the keyboard's search action
                        // runs the full paged keyword search instead.
                        startPreSearch();
                    }
                }

            }
        });
        mBinding.rlEditTextContainer.etEndPoint.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            //输入文本后调用该方法
            public void afterTextChanged(Editable s) {
                // Same handling as the start field, except that an empty text clears endPoint's
                // location.
                if (!isPointChange) {
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        //搜索框为空时，去掉提示
                        endPoint.location = null;
                        mBinding.rvHistory.setVisibility(View.VISIBLE);
                        mBinding.rv.setVisibility(View.GONE);
                        key = "";
                    } else {
                        key = s.toString().trim();
                        startPreSearch();
                    }
                }
            }
        });
        mBinding.rlEditTextContainer.etStartPoint.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a keyword search; returning false
                // lets the editor continue with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mBinding.rlEditTextContainer.etStartPoint.getText().toString().trim())) {
                        key = mBinding.rlEditTextContainer.etStartPoint.getText().toString().trim();
                        startSearch();
                    } else {
                        showToast("请输入起点");
                    }
                }
                return false;
            }
        });
        // Mirror of the start field's search action for the end field, with its own empty-text
        // toast.
        mBinding.rlEditTextContainer.etEndPoint.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mBinding.rlEditTextContainer.etEndPoint.getText().toString().trim())) {
                        key = mBinding.rlEditTextContainer.etEndPoint.getText().toString().trim();
                        startSearch();
                    } else {
                        showToast("请输入终点");
                    }
                }
                return false;
            }
        });
        //起终点输入框触摸监听
        mBinding.rlEditTextContainer.etStartPoint.setOnTouchListener(editTextOnTouchListener);

        // Both fields share one touch listener, which sets the focus flags from the touched view's
        // id.
        mBinding.rlEditTextContainer.etEndPoint.setOnTouchListener(editTextOnTouchListener);

        // Posted so the label is placed after layout, when the car icon's left edge and width are
        // measured; with isClick false the label jumps there without animating and without
        // changing route type or rerouting.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectRoutePlanTypeAnimation(mBinding.rlRouteTypeContainer.ivCarRoutePlan, false, 0);
            }
        });

        // startPoint begins at the current position, so only the end point is needed to route;
        // endPoint starts with no location.
        startPoint = new PoiItem();
        startPoint.location = Tools.pointToLatLonPoint(PresenterManager.getInstance().getLocationPresenter().getMyPosition());
        endPoint = new PoiItem();
        // The navigation presenter is initialised and this fragment added as its listener before
        // any startRoute below, so the results reach onCalculateRouteSuccess.
        PresenterManager.getInstance().getNaviPresenter().init();
        PresenterManager.getInstance().getNaviPresenter().addOnNaviPresenterListener(this);
        // The history adapter is built around hisRoutes before getHistoryDB fills that same list
        // object.
        initHistoryView();
        initView();
        initPreferenceSettingInResultView();
        getHistoryDB();
        // A title means newInstance received a POI: it becomes the end point, the navi flag is
        // copied and startRoute runs; with the flag set, onCalculateRouteSuccess opens navigation
        // once a route is taken.
        if (getArguments().getString("title") != null) {
            LatLonPoint latLonPointEnd = new LatLonPoint(getArguments().getDouble("lat"), getArguments().getDouble("lon"));
            mBinding.rlEditTextContainer.etEndPoint.setText(getArguments().getString("title"));
            mIsNavi = getArguments().getBoolean("navi");
            endPoint.location = latLonPointEnd;
            startRoute();
        }
    }

    /**
     * On becoming visible again the listener is re-added and the route recalculated from the
     * stored points; startRoute only shows a toast if a point is missing.
     */
    @Override
    protected void showFragmentData() {
        PresenterManager.getInstance().getNaviPresenter().addOnNaviPresenterListener(this);
        startRoute();
    }

    /**
     * Removing the listener while hidden keeps route callbacks from updating this screen's views.
     */
    @Override
    protected void hideFragmentData() {
        PresenterManager.getInstance().getNaviPresenter().removeOnNaviPresenterListener(this);
    }

    /**
     * 注册事件
     */

    @Override
    protected void registerListener() {
        // Every control here goes to onClick, which tells them apart by view id; way-point delete
        // icons receive the same listener when they are created.
        mBinding.rlEditTextContainer.ivRoutePlanMainViewBack.setOnClickListener(this);
        mBinding.rlEditTextContainer.ivAddWayPoint.setOnClickListener(this);
        mBinding.rlRoutePlanContainer.rlShowRouteDetailView.setOnClickListener(this);
        mBinding.rlRoutePlanContainer.llStartNavi.setOnClickListener(this);
        mBinding.rlEditTextContainer.ivPointChange.setOnClickListener(this);
        mBinding.rlRoutePlanContainer.ivRefreshRoutePlanResult.setOnClickListener(this);
        mBinding.rlRoutePlanContainer.ivTmc.setOnClickListener(this);
        mBinding.rlRouteTypeContainer.ivCarRoutePlan.setOnClickListener(this);
        mBinding.rlRouteTypeContainer.ivWalkRoutePlan.setOnClickListener(this);
        mBinding.rlRoutePlanContainer.llRoutePreferences.setOnClickListener(this);
        mBinding.rlSelectPositionView.llLocation.setOnClickListener(this);
        mBinding.rlSelectPositionView.llCollection.setOnClickListener(this);
        mBinding.rlSelectPositionView.llSelect.setOnClickListener(this);
        mBinding.rlRoutePlanContainer.llRouteSearch.setOnClickListener(this);

    }

    /**
     * 初始化偏好设置监听器
     */

    public void initPreferenceSettingInResultView() {
        // The null check installs the listener only once even if this method runs again; a changed
        // preference redraws the map and recalculates with the current points.
        if (mBinding.preferencesDialog.getOnRoutePlanPreferenceChangedListener() == null) {
            mBinding.preferencesDialog.setOnRoutePlanPreferenceChangedListener(() -> {
                PresenterManager.getInstance().getMapPresenter().requestRender();
                startRoute();
                PresenterManager.getInstance().getMapPresenter().requestRender();
            });
        }
        // The dialog position is updated on every call from mResultViewRootHeight.
        mBinding.preferencesDialog.updateContentViewPosition(mResultViewRootHeight);
    }

    /**
     * Reloads hisRoutes with at most the last five rows returned by queryAll, reversed so the last
     * row comes first. Example: 8 rows give num 3 and i runs 7, 6, 5, 4, 3; with 3 rows num stays
     * 0 and rows 2, 1, 0 are taken.
     */
    private void getHistoryDB() {
        // Cleared first so that an empty table also leaves the list empty.
        hisRoutes.clear();
        List<PoiRoute> list = mPoiRouteCommonDaoUtils.queryAll();
        if (list.size() == 0) {
            return;
        }
        //历史记录最多取5条
        int num = 0;
        if (list.size() > HISTORY_KEYWORD_MAX_SHOW_COUNT) {
            num = list.size() - HISTORY_KEYWORD_MAX_SHOW_COUNT;
        }
        for (int i = list.size() - 1; i >= num; i--) {
            PoiRoute poiRoute = list.get(i);
            hisRoutes.add(poiRoute);
        }
    }

    /**
     * A history click restores both names and coordinates; the stored X is read as longitude and Y
     * as latitude, matching how startRoute writes them.
     */
    private void initHistoryView() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        mBinding.rvHistory.setLayoutManager(layoutManager1);
        mHistoryAdapter = new PoiHistoryAdapter(hisRoutes, mContext);
        mBinding.rvHistory.setAdapter(mHistoryAdapter);
        //初始化记录点击事件
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            LatLonPoint latLonPoint = new LatLonPoint(hisRoutes.get(position).getSPointY(), hisRoutes.get(position).getSPointX());
            startPoint.location = latLonPoint;
            mBinding.rlEditTextContainer.etStartPoint.setText(hisRoutes.get(position).getSName());
            LatLonPoint latLonPoint1 = new LatLonPoint(hisRoutes.get(position).getEPointY(), hisRoutes.get(position).getEPointX());
            endPoint.location = latLonPoint1;
            mBinding.rlEditTextContainer.etEndPoint.setText(hisRoutes.get(position).getEName());
            //清除所有途经点
            while (passPointList.size() > 0) {
                deleteNoWayPointChildView(0);
                rearrangeEditText();
            }
            // A route chosen from history is only previewed, never navigated automatically.
            mIsNavi = false;
            startRoute();

        });
        addHistoryFooter();
    }

    // 给History添加脚
    private void addHistoryFooter() {
        if (null == historyFooterActor) {
            historyFooterActor = new FooterActor(mContext, null);
            historyFooterActor.setFootTV("清除历史记录");
            historyFooterActor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPoiRouteCommonDaoUtils.deleteAll();
                    hisRoutes.clear();
                    getHistoryDB();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });
        }

        mHistoryAdapter.setFooterView(historyFooterActor);
    }


    /**
     * Binds the search result list; a click writes the chosen PoiItem to whichever point the focus
     * flags name and then routes.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.rv.setLayoutManager(layoutManager);
        mAdapter = new RoutePoiAdapter(searchData, mContext);
        mBinding.rv.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // currentPage equals maxPage both before any keyword search (0 and 0) and after the
            // last page, so load-more ends in either case; otherwise the presenter fetches the
            // next page and onSearchComplete appends it.
            if (currentPage == maxPage) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mPresenter.loadNext();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The start flag is checked first, then the end flag; with both false the item goes to
            // passPointList at mWayPointIndex and the text to the child view at that same index,
            // which needs the two to stay aligned.
            if (mIsSearchStartPoint) {                      // 当前选择的是起点
                startPoint = searchData.get(position);
                mBinding.rlEditTextContainer.etStartPoint.setText(searchData.get(position).getTitle());
            } else {
                if (mIsSearchEndPoint) {
                    endPoint = searchData.get(position);
                    mBinding.rlEditTextContainer.etEndPoint.setText(searchData.get(position).getTitle());
                } else {
                    passPointList.set(mWayPointIndex, searchData.get(position));
                    ((EditTextWithKeyboard)mBinding.rlEditTextContainer.llChildView.getChildAt(mWayPointIndex).findViewById(R.id.et_wayPoint)).setText(searchData.get(position).getTitle());
                }
            }
            // Every selection triggers routing; if another point is still empty, haveSetThePoint
            // shows a toast naming it instead.
            startRoute();
        });

    }

    /**
     * 开始进行poi预搜索
     */
    private void startPreSearch() {
        // Resetting both counters means a later load-more sees 0 == 0 and ends rather than paging
        // through tips; the key is handed to the adapter before the tip search starts.
        maxPage = 0;
        currentPage = 0;
        mAdapter.setKey(key);
        mPresenter.startPrePoiSearch(key);
    }

    /**
     * 开始进行poi搜索
     */
    private void startSearch() {
        // A keyword search starts from page zero so its first result clears searchData; the
        // adapter key is emptied and a progress view shown until onSearchComplete or onError
        // closes it.
        maxPage = 0;
        currentPage = 0;
        hideSoftInput();
        showProgress();
        mAdapter.setKey("");
        mPresenter.startKeywordSearch(key);
    }

    @Override
    public void onClick(View view) {
        // The back control hides the keyboard and sends an event numbered 1002 with an empty
        // RouterBean through EventFactory.
        if (view.getId() == R.id.iv_routePlanMainViewBack) {
            hideSoftInput();
            RouterBean mRouterBean = new RouterBean();
            EventFactory.getEventFactory().startFragment(1002,mRouterBean);

        } else {
            if (view.getId() == R.id.iv_add_way_point) {
                addWayPointEditText();
            } else {
                if (view.getId() == R.id.rl_showRouteDetailView) {
                    // Opens the route detail screen with both field texts; a RESULT_OK for request
                    // code 1001 in onActivityResult then starts navigation.
                    ActivityUtils.startActivityForResult(this, RouteInfoActivity.class, 1001, mBinding.rlEditTextContainer.etStartPoint.getText().toString(), mBinding.rlEditTextContainer.etEndPoint.getText().toString());
                } else if (view.getId() == R.id.ll_startNavi) {
                    // Navigation starts only when the presenter holds a taken route, that is after
                    // a successful calculation.
                    if (PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase() != null) {
                        start(NavigationFragment.newInstance(false));
                    }
                } else if (view.getId() == R.id.iv_deleteWayPoint) {
                    // The delete icon's tag is its child index, kept current by rearrangeEditText;
                    // after removal focus moves to the first remaining way point or to the end
                    // field, and the route is recalculated.
                    deleteNoWayPointChildView((Integer) view.getTag());
                    rearrangeEditText();
                    resetEditText();
                    startRoute();
                } else if (view.getId() == R.id.iv_point_change) {
                    // isPointChange makes the text watchers ignore the setText calls pointChange
                    // makes; the end field's animation clears it again.
                    isPointChange = true;
                    pointChange();
                } else if (view.getId() == R.id.iv_refreshRoutePlanResult) {
                    startRoute();
                } else if (view.getId() == R.id.iv_tmc) {
                    // The state is read before toggling, so the icon and toast show the opposite
                    // of isTmcEnable. Example: isTmcEnable true turns the layer off and shows the
                    // closed icon.
                    boolean isTmcEnable = PresenterManager.getInstance().getMapPresenter().getMapRenderer().isTmcEnabled();
                    PresenterManager.getInstance().getMapPresenter().getMapRenderer().enableTmc(!isTmcEnable);
                    mBinding.rlRoutePlanContainer.ivTmc.setImageResource(isTmcEnable ? R.drawable.tmc_close : R.drawable.tmc_open);
                    showToast("路况已" + (isTmcEnable ? "关闭" : "开启"));
                    RouterBean mRouterBean = new RouterBean();
                    EventFactory.getEventFactory().startFragment(1012,mRouterBean);
                } else if (view.getId() == R.id.iv_car_routePlan) {
                    // Both route-type icons share one path: the label slides for 300 ms and its
                    // end listener sets the route type and recalculates.
                    selectRoutePlanTypeAnimation(view, true, 300);
                } else if (view.getId() == R.id.iv_walkRoutePlan) {
                    selectRoutePlanTypeAnimation(view, true, 300);
                } else if (view.getId() == R.id.ll_route_preferences) {
                    mBinding.preferencesDialog.enableShow(true);
                } else if (view.getId() == R.id.ll_select) {
                    hideSoftInput();
                    // The point picker receives the current field index and the way-point count;
                    // its result arrives in onFragmentResult.
                    startForResult(SelectPointFragment.newInstance(mWayPointIndex,passPointList.size()),SelectPointFragment.requestCode);
                } else if (view.getId() == R.id.ll_collection) {
                    hideSoftInput();
                    // Favorites use request code 1002, whose result carries lat, lon and text
                    // extras read in onActivityResult.
                    ActivityUtils.startActivityForResult(this, FavoriteActivity.class, 1002);
                } else if (view.getId() == R.id.ll_location) {
                    hideSoftInput();
                    // The current position is wrapped as a PoiItem and given to the focused point,
                    // with a fixed label text placed in the matching field.
                    if (mIsSearchStartPoint) {
                        startPoint = MapModelFactory.getMapModelFactory().getPoiItem(PresenterManager.getInstance().getLocationPresenter().getMyPosition());
                        mBinding.rlEditTextContainer.etStartPoint.setText("我的位置");
                    } else {
                        if (mIsSearchEndPoint) {
                            endPoint = MapModelFactory.getMapModelFactory().getPoiItem(PresenterManager.getInstance().getLocationPresenter().getMyPosition());
                            mBinding.rlEditTextContainer.etEndPoint.setText("我的位置");
                        } else {
                            passPointList.set(mWayPointIndex, MapModelFactory.getMapModelFactory().getPoiItem(PresenterManager.getInstance().getLocationPresenter().getMyPosition()));
                            ((EditTextWithKeyboard)mBinding.rlEditTextContainer.llChildView.getChildAt(mWayPointIndex).findViewById(R.id.et_wayPoint)).setText("我的位置");
                        }
                    }
                    startRoute();
                } else if (view.getId() == R.id.ll_route_search) {
                    // Route search options are offered only once a taken route exists; otherwise a
                    // toast asks the user to plan a route first.
                    if (PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase() == null) {
                        showToast("请先规划线路");
                    } else {
                        DialogUtils.showRouteSearchWayDialog(getActivity());
                    }
                }
            }
        }
    }

    /**
     * 搜索返回结果
     */
    @Override
    public void onSearchComplete(PoiResult result) {
        // A null result counts as failure and a result with null POIs as no hits; both return
        // before currentPage changes, so the next load-more still sees the old counts.
        closeProgress();
        if (result == null) {
            showToast("搜索失败");
            return;
        }
        if (result.getPois() == null) {
            showToast("搜索无结果");
            return;
        }
        // Counting starts at 0, so the first page of a new search makes currentPage 1 and replaces
        // the old list, and later pages are appended. Example: with 3 pages, after the third
        // result currentPage equals maxPage and load-more ends.
        currentPage++;
        maxPage = result.getPageCount();
        if (currentPage == 1) {
            searchData.clear();
        }
        searchData.addAll(result.getPois());
        // Results replace the history list and the position-choice bar.
        mBinding.rv.setVisibility(View.VISIBLE);
        mBinding.rvHistory.setVisibility(View.GONE);
        mBinding.rlSelectPositionView.rlSelectPositionView.setVisibility(View.GONE);
        mAdapter.getLoadMoreModule().loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPreSearch(List<Tip> tip) {
        mBinding.rv.setVisibility(View.VISIBLE);
        mBinding.rvHistory.setVisibility(View.GONE);
        mBinding.rlSelectPositionView.rlSelectPositionView.setVisibility(View.GONE);
        searchData.clear();
        searchData.addAll(MapModelFactory.getMapModelFactory().getPoiItemData(tip));
        mAdapter.getLoadMoreModule().loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        closeProgress();
        searchData.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 点击动画
     *
     * @param selectView 选中View
     * @param isClick    用来判断是否是点击事件
     * @param animTime   动画时长
     */
    private void selectRoutePlanTypeAnimation(View selectView, boolean isClick, long animTime) {
        // The label's target translation centres it over selectView: left plus half its width
        // minus half the label width, with integer halves. Example: left 100, width 60 and label
        // width 40 give 100 + 30 - 20 = 110.
        float startX = mBinding.rlRouteTypeContainer.tvRoutePlanType.getTranslationX();
        float distance = selectView.getLeft() + selectView.getWidth() / 2 - mBinding.rlRouteTypeContainer.tvRoutePlanType.getWidth() / 2;
        if (isClick) {
            // Animating from the current translation lets repeated clicks slide from wherever the
            // label sits.
            ObjectAnimator scrollAnimator = ObjectAnimator.ofFloat(mBinding.rlRouteTypeContainer.tvRoutePlanType, "translationX", startX, distance);
            scrollAnimator.setDuration(animTime);
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The route type is applied only after the slide ends; driving shows the
                    // preferences entry, walking hides it, and each recalculates.
                    if (selectView.getId() == R.id.iv_car_routePlan) {
                        mBinding.rlRoutePlanContainer.llRoutePreferences.setVisibility(View.VISIBLE);
                        mBinding.rlRouteTypeContainer.tvRoutePlanType.setText("驾车");
                        PresenterManager.getInstance().getNaviPresenter().setRouteType(0);  // 0为驾车，1为步行
                        startRoute();
                    } else if (selectView.getId() == R.id.iv_walkRoutePlan) {
                        mBinding.rlRoutePlanContainer.llRoutePreferences.setVisibility(View.GONE);
                        mBinding.rlRouteTypeContainer.tvRoutePlanType.setText("步行");
                        PresenterManager.getInstance().getNaviPresenter().setRouteType(1);
                        startRoute();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            scrollAnimator.start();
        } else {
            // Without a click the label is placed at once and neither the route type nor the route
            // changes.
            mBinding.rlRouteTypeContainer.tvRoutePlanType.setTranslationX(distance);
        }
    }

    /**
     * 改变算路结果中每条路线的概要面板的显示
     *
     * @param selectIndex 选中的结果索引
     * @param infoViews   算路结果的视图列表
     */

    public void refreshResultTitleMessage(RouteBase routeBase, int selectIndex, List<View> infoViews) {
        // Only the view at selectIndex is filled; callers loop with each route and its index, so
        // route i fills view i, and an index with no view fills nothing.
        for (int i = 0; i < infoViews.size(); i++) {
            if (i == selectIndex) {
                View infoView = infoViews.get(i);
                String trafficLightCount = "0";
                TextView tvTotalTime, tvDistance, tvSignalLightCount, tvCost;
                ImageView ivSignalLightIcon;
                // A single route shows no plan name; with several, the route's first trait is
                // used, replaced by an ordinal label for positions one to three when it contains
                // the text tested here.
                if (routePlanResultRouteNum != 1) {
                    TextView tvPlanName = infoView.findViewById(R.id.tv_planName);
                    String planNameStr = routeBase.getRouteTrait(0);
                    if (planNameStr.contains("路线")) {
                        switch (i + 1) {
                            case 1:
                                planNameStr = "方案一";
                                break;
                            case 2:
                                planNameStr = "方案二";
                                break;
                            case 3:
                                planNameStr = "方案三";
                                break;

                        }
                    }
                    tvPlanName.setText(planNameStr);

                }
                tvTotalTime = infoView.findViewById(R.id.tv_totalTime);
                tvDistance = infoView.findViewById(R.id.tv_distance);
                ivSignalLightIcon = infoView.findViewById(R.id.iv_signalLightIcon);
                tvSignalLightCount = infoView.findViewById(R.id.tv_signalLightCount);
                tvCost = infoView.findViewById(R.id.tv_toll);
                tvTotalTime.setText(Utils.getInstance().formatTime(routeBase.getEstimatedTime()));
                tvDistance.setText(MineNaviUtil.distance2String(routeBase.getLength(), 1, false).distanceString);
                // Traffic lights show for routes shorter than 100000 in getLength units, or always
                // when there is one route; a single route gets a sentence-style count, several
                // routes just the number.
                if (routeBase.getLength() < 100000 || routePlanResultRouteNum == 1) {
                    ivSignalLightIcon.setVisibility(View.VISIBLE);
                    tvSignalLightCount.setVisibility(View.VISIBLE);
                    if (routePlanResultRouteNum == 1) { // 单线路的情况下
                        trafficLightCount = routeBase.getTrafficLightNumber() + "";
                        tvSignalLightCount.setText("红绿灯" + trafficLightCount + "个");
                    } else {
                        tvSignalLightCount.setText(trafficLightCount = routeBase.getTrafficLightNumber() + "");
                    }
                } else {
                    ivSignalLightIcon.setVisibility(View.GONE);
                    tvSignalLightCount.setVisibility(View.GONE);
                }

                // The toll is shown only when positive, formatted with a currency sign; zero or
                // less hides it.
                int tollValue = routeBase.getTollCharge();
                if (tollValue > 0) {
                    tvCost.setVisibility(View.VISIBLE);
                    tvCost.setText(String.format("¥%s", tollValue));
                } else {
                    tvCost.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 刷新路线列表
     *
     * @param selectIndex 选中的索引
     * @param infoViews   算路结果的视图列表
     */
    public void refreshRouteListView(int selectIndex, List<View> infoViews) {
        // Highlighting is needed only with two or more panels; the chosen panel's texts and icon
        // get the selected style and all others the unselected one.
        if (routePlanResultRouteNum > 1) {
            for (int i = 0; i < infoViews.size(); i++) {
                View infoView = infoViews.get(i);
                TextView tvPlanName, tvTotalTime, tvDistance, tvSignalLightCount, tvCost;
                ImageView ivSignalLightIcon;
                tvPlanName = infoView.findViewById(R.id.tv_planName);
                tvTotalTime = infoView.findViewById(R.id.tv_totalTime);
                tvDistance = infoView.findViewById(R.id.tv_distance);
                ivSignalLightIcon = infoView.findViewById(R.id.iv_signalLightIcon);
                tvSignalLightCount = infoView.findViewById(R.id.tv_signalLightCount);
                tvCost = infoView.findViewById(R.id.tv_toll);

                if (i == selectIndex) {
                    tvPlanName.setTextColor(Color.parseColor("#4287FF"));
                    tvTotalTime.setTextColor(Color.parseColor("#4287FF"));
                    tvDistance.setTextColor(Color.parseColor("#4287FF"));
                    ivSignalLightIcon.setImageResource(R.drawable.signal_light_selected);
                    tvSignalLightCount.setTextColor(Color.parseColor("#4287FF"));
                    tvCost.setTextColor(Color.parseColor("#4287FF"));
                } else {
                    tvPlanName.setTextColor(Color.parseColor("#96989B"));
                    tvTotalTime.setTextColor(Color.parseColor("#323437"));
                    tvDistance.setTextColor(Color.parseColor("#323437"));
                    ivSignalLightIcon.setImageResource(R.drawable.signal_light_unselected);
                    tvSignalLightCount.setTextColor(Color.parseColor("#323437"));
                    tvCost.setTextColor(Color.parseColor("#323437"));
                }
            }
        }

    }

    /**
     * 选中指定索引的算路结果，使之在地图的可视区域中心展示，并显示目的地点和标签
     *
     * @param selectIndex 算路结果的索引
     */
    public void selectRoute(int selectIndex) {
        // The map is turned to 2D north-up before fitting, so the bounding box of all route
        // overlays is framed in that orientation.
        PresenterManager.getInstance().getMapPresenter().setMapTo2DNorth();
        // The visible rectangle is inset 50 dp on each side, starts below the route-type bar and
        // ends above the bottom detail panel. Example: with 50 dp at 100 px, a bar bottom of 300,
        // a 1080x2340 screen and a 600 px panel, the rect is 100, 400, 980, 1640.
        int autoScaleMapPadding = DensityUtil.dip2px(App.getInstance().getContext()  , 50);
        int autoScaleMapPaddingWithBottomPadding =  autoScaleMapPadding +mBinding.rlRouteTypeContainer.rlRouteTypeContainer.getBottom() ;
        Rect visibleRect = new Rect(autoScaleMapPadding, autoScaleMapPaddingWithBottomPadding, DensityUtil.getScreenWidth(App.getInstance().getContext()) - autoScaleMapPadding, DensityUtil.getScreenHeight(App.getInstance().getContext()) - mBinding.rlRoutePlanContainer.rlRouteDetailBottomViewContainer.getHeight() - autoScaleMapPadding);
        // The overlay is selected before the fit and before the destination label is drawn for the
        // taken route.
        PresenterManager.getInstance().getNaviPresenter().selectRouteOverlay(selectIndex);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().fitWorldAreaToRect(PresenterManager.getInstance().getNaviPresenter().getRouteOverlaysTotalBoundingBox(), visibleRect);
        PresenterManager.getInstance().getMapPresenter().showDestinationLabel(PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase());
        PresenterManager.getInstance().getMapPresenter().requestRender();
    }

    /**
     * 更新所选路线的标签和样式
     *
     * @param selectIndex 所选路线在算路结果中的索引
     */
    public void updateRoute(int selectIndex) {
        // Unlike selectRoute it keeps the current map framing and only moves the label and the
        // highlighted overlay to the chosen route.
        PresenterManager.getInstance().getMapPresenter().setMapTo2DNorth();
        PresenterManager.getInstance().getMapPresenter().showDestinationLabel(PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase());
        PresenterManager.getInstance().getNaviPresenter().selectRouteOverlay(selectIndex);
        PresenterManager.getInstance().getMapPresenter().requestRender();
    }

    /**
     * 添加途经点EditText
     */
    public void addWayPointEditText() {
        // The child count is both the limit check and the new field's index; at three children a
        // toast is shown and nothing is added.
        int childViewCount = mBinding.rlEditTextContainer.llChildView.getChildCount();
        if (childViewCount == 3) {
            showToast("最多添加3个途经点");
            return;
        }
        // Opening a new way point shows history and clears the result list and key, so earlier
        // results do not carry over to the new field.
        mBinding.rlList.setVisibility(View.VISIBLE);
        mBinding.rvHistory.setVisibility(View.VISIBLE);
        mBinding.rv.setVisibility(View.GONE);
        searchData.clear();
        mAdapter.notifyDataSetChanged();
        key = "";
        mBinding.rlEditTextContainer.llChildView.setVisibility(View.VISIBLE);
        View view = View.inflate(mContext, R.layout.way_point_edittext_view, null);
        mBinding.rlEditTextContainer.llChildView.addView(view, childViewCount, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditTextWithKeyboard editTextWithKeyboard = view.findViewById(R.id.et_wayPoint);
        ImageView ivDeleteWayPoint = view.findViewById(R.id.iv_deleteWayPoint);
        // Tags on both the delete icon and the field hold the child index, which onClick and the
        // touch listener read back.
        ivDeleteWayPoint.setTag(childViewCount);
        editTextWithKeyboard.setTag(childViewCount);
        editTextWithKeyboard.setHint("输入途经点" + (childViewCount + 1));                     //设置hint
        editTextWithKeyboard.setOnTouchListener(editTextOnTouchListener);
        editTextWithKeyboard.setSelectAllOnFocus(true);
        mFocusEdClearEditTextList.add(editTextWithKeyboard);      //将新添加的EditText添加进编辑框列表
        ivDeleteWayPoint.setOnClickListener(this);
        // switchFocus runs before the new empty PoiItem is added, so its completeness check sees
        // only the earlier points and returns early when they are all set; the synthetic touch
        // below sets the focus flags to this field in every case.
        switchFocus(true, editTextWithKeyboard, childViewCount);
        // The placeholder has no location, so routing is refused until this field gets a point.
        passPointList.add(new PoiItem());
        //触摸新添加的途经点
        MotionEvent event =MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100,MotionEvent.ACTION_UP,0, 0,0);
        editTextOnTouchListener.onTouch(editTextWithKeyboard, event);
    }

    // 重新排列EditText的Hint
    private void rearrangeEditText() {
        // Rebuilds tags, hints and mFocusEdClearEditTextList from the views that remain, so
        // indices run from 0 to count-1 again. Example: deleting index 0 of three leaves the
        // former 1 and 2 tagged 0 and 1 with hints 1 and 2.
        mFocusEdClearEditTextList.clear();
        int childViewCount = mBinding.rlEditTextContainer.llChildView.getChildCount();
        if (0 != childViewCount) {
            for (int i = 0; i < childViewCount; i++) {
                View view = mBinding.rlEditTextContainer.llChildView.getChildAt(i);
                ImageView ivDeleteWayPoint = view.findViewById(R.id.iv_deleteWayPoint);
                EditTextWithKeyboard editTextWithKeyboard = view.findViewById(R.id.et_wayPoint);
                ivDeleteWayPoint.setTag(i);
                editTextWithKeyboard.setTag(i);
                editTextWithKeyboard.setHint("输入途经点" + (i + 1));                     //设置hint
                editTextWithKeyboard.setOnTouchListener(editTextOnTouchListener);
                ivDeleteWayPoint.setOnClickListener(this);
                mFocusEdClearEditTextList.add(editTextWithKeyboard);      //将新添加的EditText添加进编辑框列表
            }
        }
    }

    //删除后重置输入点
    private void resetEditText() {
        // After a deletion the first way point is focused and touched if any remain; otherwise
        // focus goes to the end field with index -2.
        if (mBinding.rlEditTextContainer.llChildView.getChildCount() > 0) {
            View view = mBinding.rlEditTextContainer.llChildView.getChildAt(0);
            EditTextWithKeyboard editTextWithKeyboard = view.findViewById(R.id.et_wayPoint);
            editTextWithKeyboard.setSelectAllOnFocus(true);
            switchFocus(true, editTextWithKeyboard, 0);
            //触摸第一个途经点
            MotionEvent event =MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP,0, 0,0);
            editTextOnTouchListener.onTouch(editTextWithKeyboard, event);
        } else {
            switchFocus(true, mBinding.rlEditTextContainer.etEndPoint, -2);
        }
    }

    /**
     * 删除途经点及其输入框View
     *
     * @param index 要删除的途经点在父布局中的位置
     */
    public void deleteNoWayPointChildView(int index) {
        // Removes the list entry and the view at the same index so the two stay aligned;
        // rearrangeEditText must follow to renumber the tags.
        passPointList.remove(index);
        mBinding.rlEditTextContainer.llChildView.removeViewAt(index);
    }


    /**
     * Swaps start and end, and with two or three way points also swaps the first and last way
     * point, so the whole sequence is reversed. Texts and PoiItems swap after a short slide, and
     * the start field's return animation finally recalculates the route.
     */
    public void pointChange() {
        int childViewCount = mBinding.rlEditTextContainer.llChildView.getChildCount();
        // With two way points the index becomes 1 when it was 0, and 0 in every other case.
        if (childViewCount == 2) {
            EditTextWithKeyboard firstViewEt = mBinding.rlEditTextContainer.llChildView.getChildAt(0).findViewById(R.id.et_wayPoint);
            EditTextWithKeyboard secondViewEt = mBinding.rlEditTextContainer.llChildView.getChildAt(1).findViewById(R.id.et_wayPoint);
            String firstViewStr = firstViewEt.getText().toString();
            String secondViewStr = secondViewEt.getText().toString();
            if (mWayPointIndex == 0) {
                mWayPointIndex = 1;
                mFocusEdClearEditText = mFocusEdClearEditTextList.get(1);
            } else {
                mWayPointIndex = 0;
                mFocusEdClearEditText = mFocusEdClearEditTextList.get(0);
            }
            // Reversing passPointList matches the text swap done when the slide ends; with two
            // entries it just exchanges them.
            Collections.reverse(passPointList);
            // The first field gets an offset of half the start field's height and the second the
            // negative of that; when the first ends, texts swap, focus follows mWayPointIndex and
            // a zero-offset 200 ms animation returns the view.
            Utils.getInstance().translateAnimationWithAbsolute(firstViewEt, 1, 0.3f, 1, 200, 0, 0, 0, mBinding.rlEditTextContainer.etStartPoint.getHeight() * 0.5f, 200, 200, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    firstViewEt.setText(secondViewStr);
                    secondViewEt.setText(firstViewStr);
                    switchFocus(true, mFocusEdClearEditText, mWayPointIndex);
                    mBinding.rlList.setVisibility(View.VISIBLE);
                    mBinding.rvHistory.setVisibility(View.VISIBLE);
                    mBinding.rv.setVisibility(View.GONE);

                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                    translateAnimation.setDuration(200);
                    firstViewEt.startAnimation(translateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, true);
            Utils.getInstance().translateAnimationWithAbsolute(secondViewEt, 1, 0.3f, 1, 200, 0, 0, 0, -mBinding.rlEditTextContainer.etStartPoint.getHeight() * 0.5f, 200, 200, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                    translateAnimation.setDuration(200);
                    secondViewEt.startAnimation(translateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, true);
        } else {
            // With three way points the first and third swap and the middle one stays; the index
            // flips between 0 and 2 and is left unchanged otherwise.
            if (childViewCount == 3) {
                EditTextWithKeyboard firstViewEt = mBinding.rlEditTextContainer.llChildView.getChildAt(0).findViewById(R.id.et_wayPoint);
                EditTextWithKeyboard secondViewEt = mBinding.rlEditTextContainer.llChildView.getChildAt(2).findViewById(R.id.et_wayPoint);
                String firstViewStr = firstViewEt.getText().toString();
                String secondViewStr = secondViewEt.getText().toString();
                if (mWayPointIndex == 0) {
                    mWayPointIndex = 2;
                    mFocusEdClearEditText = mFocusEdClearEditTextList.get(2);
                } else if (mWayPointIndex == 2) {
                    mWayPointIndex = 0;
                    mFocusEdClearEditText = mFocusEdClearEditTextList.get(0);
                }
                Collections.reverse(passPointList);
                Utils.getInstance().translateAnimationWithAbsolute(firstViewEt, 1, 0.3f, 1, 200, 0, 0, 0, mBinding.rlEditTextContainer.etStartPoint.getHeight() * 0.5f, 200, 200, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        firstViewEt.setText(secondViewStr);
                        secondViewEt.setText(firstViewStr);
                        switchFocus(true, mFocusEdClearEditText, mWayPointIndex);
                        mBinding.rlList.setVisibility(View.VISIBLE);
                        mBinding.rvHistory.setVisibility(View.VISIBLE);
                        mBinding.rv.setVisibility(View.GONE);

                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                        translateAnimation.setDuration(200);
                        firstViewEt.startAnimation(translateAnimation);
                    }


                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }, true);
                Utils.getInstance().translateAnimationWithAbsolute(secondViewEt, 1, 0.3f, 1, 200, 0, 0, 0, -mBinding.rlEditTextContainer.etStartPoint.getHeight() * 0.5f, 200, 200, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                        translateAnimation.setDuration(200);
                        secondViewEt.startAnimation(translateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }, true);
            }
        }

        // Start and end fields get opposite offsets of half the difference between the point
        // container's and the start field's heights, so they move toward each other's positions.
        Utils.getInstance().translateAnimationWithAbsolute(mBinding.rlEditTextContainer.etStartPoint, 1, 0.3f, 1, 200, 0, 0, 0, (mBinding.rlEditTextContainer.llNaviPointContainer.getHeight() - mBinding.rlEditTextContainer.etStartPoint.getHeight()) * 0.5f, 200, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //交换终点和起点
                PoiItem PoiItemTemp=startPoint;
                // Both the PoiItems and the texts swap here; while isPointChange is true the text
                // watchers ignore these setText calls and keep the locations.
                startPoint=endPoint;
                endPoint=PoiItemTemp;
                String startPointStr = mBinding.rlEditTextContainer.etStartPoint.getText().toString();
                String endPointStr = mBinding.rlEditTextContainer.etEndPoint.getText().toString();
                mBinding.rlEditTextContainer.etStartPoint.setText(endPointStr);
                mBinding.rlEditTextContainer.etEndPoint.setText(startPointStr);
                // Focus moves to the opposite field: editing the start passes focus to the end
                // field and vice versa, while a way-point focus is left to the branches above.
                if (mIsSearchStartPoint) {
                    switchFocus(true, mBinding.rlEditTextContainer.etEndPoint, -2);
                    mBinding.rvHistory.setVisibility(View.VISIBLE);
                    mBinding.rv.setVisibility(View.GONE);

                } else {
                    if (mIsSearchEndPoint) {
                        switchFocus(true, mBinding.rlEditTextContainer.etStartPoint, -1);
                        mBinding.rvHistory.setVisibility(View.VISIBLE);
                        mBinding.rv.setVisibility(View.GONE);

                    }
                }
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                translateAnimation.setDuration(200);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Routing waits for the return animation so it uses the swapped points.
                        startRoute();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBinding.rlEditTextContainer.etStartPoint.startAnimation(translateAnimation);
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true);
        Utils.getInstance().translateAnimationWithAbsolute(mBinding.rlEditTextContainer.etEndPoint, 1, 0.3f, 1, 200, 0, 0, 0, -(mBinding.rlEditTextContainer.llNaviPointContainer.getHeight() - mBinding.rlEditTextContainer.etStartPoint.getHeight()) * 0.5f, 200, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                translateAnimation.setDuration(200);
                mBinding.rlEditTextContainer.etEndPoint.startAnimation(translateAnimation);
                // Clearing the flag here lets the text watchers react to typing again.
                isPointChange = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true);
    }



    /**
     * 输入框触摸监听器，显示搜索列表并记录当前编辑的输入框
     */
    private final View.OnTouchListener editTextOnTouchListener = new View.OnTouchListener() {
        // Only ACTION_UP acts: it shows history and the position-choice bar, hides the route-type
        // bar and sets the focus flags from the view. Returning false lets the EditText still
        // handle the touch itself.
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            //点击了输入框
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mBinding.rlList.setVisibility(View.VISIBLE);
                mBinding.rvHistory.setVisibility(View.VISIBLE);
                mBinding.rv.setVisibility(View.GONE);
                mBinding.rlRouteTypeContainer.rlRouteTypeContainer.setVisibility(View.GONE);
                mBinding.rlSelectPositionView.rlSelectPositionView.setVisibility(View.VISIBLE);
                int id = view.getId();
                if (id == R.id.et_start_point) {
                    //点击了起点
                    mFocusEdClearEditText = mBinding.rlEditTextContainer.etStartPoint;
                    mIsSearchStartPoint = true;
                    mIsSearchEndPoint = false;
                    mWayPointIndex = -1;
                } else {
                    if (id == R.id.et_end_point) {
                        //点击了终点
                        mFocusEdClearEditText = mBinding.rlEditTextContainer.etEndPoint;
                        mIsSearchStartPoint = false;
                        mIsSearchEndPoint = true;
                        mWayPointIndex = -2;
                    } else {
                        //点击的是途经点输入框
                        int wayPointIndex = (Integer) view.getTag();
                        mWayPointIndex = wayPointIndex;
                        mIsSearchStartPoint = false;
                        mIsSearchEndPoint = false;
                        mFocusEdClearEditText = mFocusEdClearEditTextList.get(mWayPointIndex);

                        // Way-point text changes search like the start and end fields, but an
                        // empty text leaves the stored PoiItem as it is.
                        mFocusEdClearEditText.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            //输入文本后调用该方法
                            public void afterTextChanged(Editable s) {
                                if (!isPointChange) {
                                    if (TextUtils.isEmpty(s.toString().trim())) {
                                        //搜索框为空时，去掉提示
                                        mBinding.rvHistory.setVisibility(View.VISIBLE);
                                        mBinding.rv.setVisibility(View.GONE);
                                        key = "";
                                    } else {
                                        key = s.toString().trim();
                                        startPreSearch();
                                    }
                                }
                            }
                        });
                        // The action reads mFocusEdClearEditText when it fires, which is the field
                        // focused at that time; the empty-text toast uses the index captured at
                        // touch.
                        mFocusEdClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    if (!TextUtils.isEmpty(mFocusEdClearEditText.getText().toString().trim())) {
                                        key = mFocusEdClearEditText.getText().toString().trim();
                                        startSearch();
                                    } else {
                                        showToast("输入途经点" + (wayPointIndex + 1));
                                    }
                                }
                                return false;
                            }
                        });
                    }

                }
            }
            return false;
        }
    };

    /**
     * 切换焦点
     *
     * @param editText  焦点（目标）EditText
     * @param wayPointIndex 途经点索引，-1表示起点，-2表示终点
     */
    public void switchFocus(boolean enableInputMethod, EditTextWithKeyboard editText, int wayPointIndex) {
        // A null target is ignored. The rest runs only while haveSetThePoint is false, so focus
        // and flags change only when some point is still missing, and that check shows a toast
        // naming the first missing one.
        if (editText == null) {
            return;
        }
        if (haveSetThePoint()) {
            return;
        }
        mFocusEdClearEditText = editText;
        Utils.getInstance().enableInputMethodWithFocus(enableInputMethod, editText);
        // Index -1 marks the start, -2 the end, any other value a way point; the index itself is
        // stored as given.
        if (wayPointIndex == -1) {
            mIsSearchStartPoint = true;
            mIsSearchEndPoint = false;
        } else {
            if (wayPointIndex == -2) {
                mIsSearchEndPoint = true;
                mIsSearchStartPoint = false;
            } else {
                mIsSearchStartPoint = false;
                mIsSearchEndPoint = false;
            }
        }
        mWayPointIndex = wayPointIndex;
    }

    /**
     * 检查起点、途经点和终点是否都已设置
     */
    public boolean haveSetThePoint() {
        // Checks in order the start, each way point, the end, then the start-to-end distance,
        // returning at the first failure with its toast; way points do not enter the distance
        // check.
        if (startPoint.location == null) {
            showToast("请选择起点");
            return false;
        } else {
            for (int i = 0; i < passPointList.size(); i++) {

                if (passPointList.get(i).location == null) {
                    showToast("请选择第" + (i + 1) + "途经点");
                    return false;
                }
            }
            if (endPoint.location == null) {
                showToast("请选择终点");
                return false;
            } else {
                // Coordinates are converted to map points before measuring; a distance of 20 or
                // less counts as too close. Example: 15 fails with the too-close toast, 21 passes.
                if (MineNaviUtil.distance(Tools.latLonPointToPoint(startPoint.location), Tools.latLonPointToPoint(endPoint.location)) <= 20) {
                    showToast("起点和终点距离过近！");
                    return false;
                }
            }
        }


        return true;
    }

    /**
     * 开始发起算路
     */
    public void startRoute() {

        // Nothing is requested when a point is missing; haveSetThePoint has already told the user
        // which one.
        if (haveSetThePoint()) {
            hideSoftInput();
            Point startPonit = Tools.latLonPointToPoint(startPoint.location);
            // This local shadows the endPoint field, which is why the PoiItem is reached through
            // this.endPoint below.
            Point endPoint = Tools.latLonPointToPoint(this.endPoint.location);
            String startPointName = mBinding.rlEditTextContainer.etStartPoint.getText().toString();
            String endPointName = mBinding.rlEditTextContainer.etEndPoint.getText().toString();
            showProgress();
            // The field texts go along as route names, with the way-point list as it stands; the
            // progress view stays until success or failure closes it.
            PresenterManager.getInstance().getNaviPresenter().calculateRoute(startPointName, endPointName, startPonit, endPoint, passPointList);
            // A history row is added only if no stored row has the same start and end names;
            // coordinates are not compared, so the same names at new places are not saved again.
            boolean isHave = false;
            for (PoiRoute poiRoute : hisRoutes) {
                if (poiRoute.getSName().equals(startPointName) && poiRoute.getEName().equals(endPointName)) {
                    isHave = true;
                }
            }
            if (!isHave) {
                PoiRoute poiRoute = new PoiRoute();
                poiRoute.setSName(startPointName);
                // Longitude goes to the X columns and latitude to Y, the order the history click
                // reads back.
                poiRoute.setSPointX(startPoint.location.getLongitude());
                poiRoute.setSPointY(startPoint.location.getLatitude());
                poiRoute.setEName(endPointName);
                poiRoute.setEPointX(this.endPoint.location.getLongitude());
                poiRoute.setEPointY(this.endPoint.location.getLatitude());
                mPoiRouteCommonDaoUtils.insert(poiRoute);
                // Reloading after the insert keeps the in-memory list at the newest five rows.
                getHistoryDB();
                mHistoryAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Arrival is not handled on this screen.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess(RouteCollection currentRouteCollection) {

        // Hides the search lists, shows the route-type bar and clears previous way-point details,
        // preview overlays and the destination label before reading the result routes; a missing
        // or empty array returns after that cleanup.
        closeProgress();
        mBinding.rlList.setVisibility(View.GONE);
        mBinding.rvHistory.setVisibility(View.GONE);
        mBinding.rv.setVisibility(View.GONE);
        mBinding.rlRouteTypeContainer.rlRouteTypeContainer.setVisibility(View.VISIBLE);
        PresenterManager.getInstance().getNaviPresenter().clearWayPointDetails();
        PresenterManager.getInstance().getNaviPresenter().removePreviewViewRouteOverlays();
        PresenterManager.getInstance().getMapPresenter().disMissDestinationLabel();
        RouteBase[] routeBases = PresenterManager.getInstance().getNaviPresenter().getRoutePlanResultRouteBases();
        if (routeBases == null || routeBases.length < 1) {
            return;
        }
        // Way-point markers are rebuilt from passPointList for the new result.
        PresenterManager.getInstance().getNaviPresenter().addWayPointToAggregate(passPointList);
        PresenterManager.getInstance().getNaviPresenter().showWayPointAnnotations();
        routePlanResultRouteNum = routeBases.length;
        List<View> infoViews = new ArrayList<>();
        mBinding.rlRoutePlanContainer.rlInfo2.setVisibility(View.GONE);
        mBinding.rlRoutePlanContainer.rlInfo3.setVisibility(View.GONE);
        // One route shows one panel, two show two, and three or more share three panels; panels 2
        // and 3 are hidden first so a shorter result does not leave stale ones visible.
        switch (routePlanResultRouteNum) {
            case 1:
                mBinding.rlRoutePlanContainer.rlInfo1.setVisibility(View.VISIBLE);
                infoViews.add(mBinding.rlRoutePlanContainer.rlInfo1);
                break;
            case 2:
                infoViews.add(mBinding.rlRoutePlanContainer.rlInfo1);
                infoViews.add(mBinding.rlRoutePlanContainer.rlInfo2);
                mBinding.rlRoutePlanContainer.rlInfo1.setVisibility(View.VISIBLE);
                mBinding.rlRoutePlanContainer.rlInfo2.setVisibility(View.VISIBLE);
                break;
            default:
                infoViews.add(mBinding.rlRoutePlanContainer.rlInfo1);
                infoViews.add(mBinding.rlRoutePlanContainer.rlInfo2);
                infoViews.add(mBinding.rlRoutePlanContainer.rlInfo3);
                mBinding.rlRoutePlanContainer.rlInfo1.setVisibility(View.VISIBLE);
                mBinding.rlRoutePlanContainer.rlInfo2.setVisibility(View.VISIBLE);
                mBinding.rlRoutePlanContainer.rlInfo3.setVisibility(View.VISIBLE);
                break;

        }
        // Runs once per route; for more than three routes the extra indices match no panel and
        // change nothing.
        for (int i = 0; i < routePlanResultRouteNum; i++) {
            refreshResultTitleMessage(routeBases[i], i, infoViews);
        }
        // Panel 0 is highlighted, matching the selectRoute(0) posted below.
        refreshRouteListView(0, infoViews);
        // Posting defers selectRoute until the container has laid out, so the bar and bottom panel
        // sizes used for the visible rectangle are measured.
        mBinding.rlEditTextContainer.rlEditTextContainer.post(new Runnable() {
            @Override
            public void run() {
                selectRoute(0);
            }
        });

        for (int i = 0; i < infoViews.size(); i++) {
            // j is an effectively final copy of i for the listener; a click highlights panel j,
            // makes routeBases[j] the taken route and redraws without refitting the map.
            int j = i;
            infoViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase() != null) {
                        refreshRouteListView(j, infoViews);
                        PresenterManager.getInstance().getNaviPresenter().setTakenRouteBase(routeBases[j]);
                        updateRoute(j);
                    }
                }
            });
        }
        // The flag is cleared after use, so only the first successful result with a taken route
        // opens navigation.
        if (mIsNavi) {
            if (PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase() != null) {
                start(NavigationFragment.newInstance(false));
                mIsNavi = false;
            }
        }
    }

    @Override
    public void onCalculateRouteFailed(String message) {
        // Clears overlays, the label, the taken route and the result array, so later
        // start-navigation and route-search clicks find no route.
        PresenterManager.getInstance().getNaviPresenter().removePreviewViewRouteOverlays();
        PresenterManager.getInstance().getNaviPresenter().clearWayPointDetails();
        PresenterManager.getInstance().getMapPresenter().disMissDestinationLabel();
        PresenterManager.getInstance().getNaviPresenter().setTakenRouteBase(null);
        PresenterManager.getInstance().getNaviPresenter().setRoutePlanResultRouteBases(null);
        closeProgress();
        showToast(message);
    }

    @Override
    public void onRouteDetailBrowserLoaded(List<RouteDetailItem> routeDetailItems) {

    }

    @Override
    public void onDataUpdated(NaviSessionData naviSessionData) {

    }

    @Override
    public void onNewRouteTaken(RouteBase route) {

    }

    @Override
    public void onTracking(float ratio) {

    }

    @Override
    public void onDistanceChanged(int distance) {

    }

    @Override
    public void onDataUpdated(NaviProgressData locationData) {

    }

    @Override
    public void onTiBarUpdated(TmcSections tmcSections) {

    }

    @Override
    public void onTextChanged(GuidanceText guidanceText) {

    }

    @Override
    public void onGPSEvent(int signal) {

    }

    @Override
    public void onNaviBegin() {

    }

    @Override
    public void onNaviEnd() {

    }

    @Override
    public void onSimNaviBegin() {

    }

    @Override
    public void onSimNaviEnd() {

    }

    @Override
    public void onRerouteFailed(String message) {

    }

    @Override
    public void onReGeocodeFailure() {

    }

    @Override
    public void onReGeocodeSearched(RegeocodeAddress option) {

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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 1001 is the route detail screen: RESULT_OK starts navigation passing true to
        // NavigationFragment.newInstance, unlike the false used by the start button.
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
            if (PresenterManager.getInstance().getNaviPresenter().getTakenRouteBase() != null) {
                start(NavigationFragment.newInstance(true));
            }
        }
        // Request 1002 is the favorites screen; its lat, lon and text extras become the focused
        // point through the same flag branches as a search click, with 0 used when a coordinate
        // extra is absent.
        if (1002 == requestCode && Activity.RESULT_OK == resultCode) {
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            String name = data.getStringExtra("text");
            if (mIsSearchStartPoint) {                      // 当前选择的是起点
                startPoint = MapModelFactory.getMapModelFactory().getPoiItem(lat, lon);
                mBinding.rlEditTextContainer.etStartPoint.setText(name);
            } else {
                if (mIsSearchEndPoint) {
                    endPoint = MapModelFactory.getMapModelFactory().getPoiItem(lat, lon);
                    mBinding.rlEditTextContainer.etEndPoint.setText(name);
                } else {
                    // This branch needs mWayPointIndex to be a valid index into both passPointList
                    // and llChildView.
                    passPointList.set(mWayPointIndex, MapModelFactory.getMapModelFactory().getPoiItem(lat, lon));
                    ((EditTextWithKeyboard)mBinding.rlEditTextContainer.llChildView.getChildAt(mWayPointIndex).findViewById(R.id.et_wayPoint)).setText(name);
                }
            }
            startRoute();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The point picker's result uses Bundle keys of the same names and is applied the same way
        // as a favorites result.
        if (requestCode == SelectPointFragment.requestCode && resultCode == Activity.RESULT_OK) {
            double lat = data.getDouble("lat");
            double lon = data.getDouble("lon");
            String name = data.getString("text");
            if (mIsSearchStartPoint) {                      // 当前选择的是起点
                startPoint = MapModelFactory.getMapModelFactory().getPoiItem(lat, lon);
                mBinding.rlEditTextContainer.etStartPoint.setText(name);
            } else {
                if (mIsSearchEndPoint) {
                    endPoint = MapModelFactory.getMapModelFactory().getPoiItem(lat, lon);
                    mBinding.rlEditTextContainer.etEndPoint.setText(name);
                } else {
                    passPointList.set(mWayPointIndex, MapModelFactory.getMapModelFactory().getPoiItem(lat, lon));
                    ((EditTextWithKeyboard)mBinding.rlEditTextContainer.llChildView.getChildAt(mWayPointIndex).findViewById(R.id.et_wayPoint)).setText(name);
                }
            }
            startRoute();
        }
    }

    /**
     * Releases route data, overlays, way-point details and the marker layer and unregisters the
     * listener, guarded by the presenter check; the search presenter is destroyed last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PresenterManager.getInstance().getNaviPresenter() != null) {
            PresenterManager.getInstance().getMapPresenter().disMissDestinationLabel();
            PresenterManager.getInstance().getNaviPresenter().releaseRouteBases();
            PresenterManager.getInstance().getNaviPresenter().removePreviewViewRouteOverlays();
            PresenterManager.getInstance().getNaviPresenter().clearWayPointDetails();
            PresenterManager.getInstance().getNaviPresenter().removeOnNaviPresenterListener(this);
            PresenterManager.getInstance().getMapPresenter().deleteMarkerLayer();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }


}
