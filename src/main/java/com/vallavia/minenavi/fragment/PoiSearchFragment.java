/*
 * Runs a POI search screen over the shared map. Typing asks the presenter for suggestion tips,
 * which fill one list. Submitting a keyword, tapping a history chip or tapping a category shortcut
 * starts a paged keyword or type search. Its results fill a second list inside a bottom sheet and
 * are drawn on the map. onSearchComplete uses currentPage and maxPage to decide whether to replace
 * or append, and whether to open a single POI directly or show the list. Typed keywords are saved
 * through a DAO and shown as chips, and the map overlays are removed again when the fragment is
 * hidden or destroyed.
 */
package com.vallavia.minenavi.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.adapter.PoiAdapter;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.databinding.PoiSearchFragmentBinding;
import com.vallavia.minenavi.db.bean.SearchBean;
import com.vallavia.minenavi.db.manager.CommonDaoUtils;
import com.vallavia.minenavi.db.manager.DaoUtilsStore;
import com.vallavia.minenavi.main.NearbySearchActivity;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.MapModelFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.common.base.BaseFragment;
import com.common.eventBus.EventMessage;
import com.common.manager.ActivityUtils;
import com.common.recycler.CustomLoadMoreView;
import com.common.utils.DensityUtil;
import com.common.utils.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talrirex.minenavi.map.Polyline;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.Tip;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, which calls back onSearchComplete for full searches and
 * onGetPreSearch for suggestions.
 */
public class PoiSearchFragment extends BaseFragment<PoiSearchFragmentBinding, PoiSearchPresenter> implements View.OnClickListener,
    PoiSearchContract.View {
    /**
     * Adapter over searchData for the live suggestion list; its key is updated on every text
     * change.
     */
    private PoiAdapter mAdapter;
    /**
     * Adapter over searchResultData for the paged result list; it owns the load-more module.
     */
    private PoiAdapter mSearchAdapter;
    /**
     * Bottom sheet behavior of layoutAllSearchResult, created in initBottom; its state changes
     * toggle the two title bars.
     */
    private BottomSheetBehavior behavior;
    /**
     * Caps the history chips: with 15 stored entries only indexes 14 down to 5 are shown.
     */
    public static final int HISTORY_KEYWORD_MAX_SHOW_COUNT = 10;
    /**
     * Labels for the shortcut chips; the entry equal to "更多" is matched by text and opens
     * NearbySearchActivity instead of searching.
     */
    String[] shortKeywords = {"美食", "酒店", "银行", "加油站", "停车场", "更多"};
    /**
     * Suggestion items from the last pre-search. mAdapter holds this list, so it is cleared and
     * refilled in place, never reassigned.
     */
    private List<PoiItem> searchData = new ArrayList<>();
    /**
     * All pages of the current full search: cleared when page 1 arrives, appended after that, and
     * held by mSearchAdapter.
     */
    private List<PoiItem> searchResultData = new ArrayList<>();
    /**
     * Current trimmed search text; written by typing, chips, shortcuts and arguments, and read by
     * both search starters and the title views.
     */
    private String key;
    /**
     * History entries currently shown as chips, newest first; startSearch checks it before storing
     * a keyword.
     */
    List<SearchBean> hisPois = new ArrayList<>();
    /**
     * AOI outline drawn for a single-result search, kept so it can be removed from the map later.
     */
    Polyline mPolyline = null;
    CommonDaoUtils<SearchBean> mSearchDaoUtils;
    /**
     * Number of result pages received for the current search; reset to 0 by each new search.
     */
    int currentPage = 0;
    /**
     * Page count reported by the latest result; load-more stops once currentPage equals it.
     */
    int maxPage = 0;

    /**
     * Uses an empty bundle, so getArguments() is non-null and "near" reads as null, which leads to
     * keyboard entry.
     */
    public static PoiSearchFragment newInstance() {
        PoiSearchFragment fragment = new PoiSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the keyword under "near" plus the point's coordinates. nearPoint is only read when
     * key is non-null; a null key gives the same empty bundle as the no-argument form.
     */
    public static PoiSearchFragment newInstance(String key, Point nearPoint) {
        PoiSearchFragment fragment = new PoiSearchFragment();
        Bundle args = new Bundle();
        if(key != null){
            args.putString("near", key);
            args.putInt("x", nearPoint.x);
            args.putInt("y", nearPoint.y);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PoiSearchPresenter createPresenter() {
        return new PoiSearchPresenter();
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.poi_search_fragment;
    }

    @Override
    protected void initEventAndData() {
        mPresenter.initView(mContext);
        mBinding.rlSearchBar.btnSearch.setVisibility(View.GONE);
        mBinding.rlSearchBar.layoutDivider.setVisibility(View.GONE);
        //设置状态栏高度
        ScreenUtils.setStatusBarHeight(mContext, mBinding.llStatus);
        // The DAO handle must be set before initHistoryKeywordView queries it below.
        mSearchDaoUtils = DaoUtilsStore.getInstance().getSearchDaoUtils();
        //初始化周边搜索
        for (String item : shortKeywords) {
            TextView shortView = (TextView) View.inflate(mContext, R.layout.nearby_search_short_item, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            shortView.setText(item);
            // 将TextView加入到ViewGroup中
            mBinding.llNearSearchView.addView(shortView, lp);
            // The "更多" chip opens NearbySearchActivity with request code 1001, which
            // onActivityResult matches. The other chips run a type search around the current
            // location.
            if (item.equals("更多")) {
                shortView.setOnClickListener(v -> {
                    ActivityUtils.startActivityForResult(this, NearbySearchActivity.class, 1001);
                });
            } else {
                shortView.setOnClickListener(v -> {
                    key = item;
                    // setText also fires the TextWatcher, so suggestions are requested for the
                    // same key.
                    mBinding.rlSearchBar.etSearchInput.setText(key);
                    startTypeSearch(PresenterManager.getInstance().getLocationPresenter().getMyPosition());
                });
            }

        }
        // The two adapters and the bottom sheet behavior are created here, before the argument
        // branch below can start a search whose result reaches them.
        initHistoryKeywordView();
        initView();
        initSearchResultView();
        initBottom();
        // Without a "near" keyword the user is expected to type, so the keyboard is shown.
        // Otherwise the stored keyword and point start a type search at once.
        if(getArguments().getString("near") == null){
            showSoftInput(mBinding.rlSearchBar.etSearchInput);
        }else{
            key = getArguments().getString("near");
            mBinding.rlSearchBar.etSearchInput.setText(key);
            startTypeSearch(new Point(getArguments().getInt("x"), getArguments().getInt("y")));
        }
    }

    /**
     * Redraws the map from searchResultData. With one result it swaps the previous polyline for
     * the outline of that result's first AOI, if it has one. With several results it replaces the
     * marker layer and fits the camera to them. With none it does nothing.
     */
    @Override
    protected void showFragmentData() {
        if (searchResultData.size() > 0) {
            if (searchResultData.size() == 1) {
                PresenterManager.getInstance().getMapPresenter().deletePolyline(mPolyline);
                if (searchResultData.get(0).getAoiItems().size() > 0) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (int i = 0; i < searchResultData.get(0).getAoiItems().get(0).getPoints().size(); i++) {
                        // Each AOI vertex is converted to a map Point and then to a LatLng for the
                        // polyline.
                        latLngs.add(Tools.pointToLatLng(Tools.latLonPointToPoint(searchResultData.get(0).getAoiItems().get(0).getPoints().get(i))));
                    }
                    mPolyline = PresenterManager.getInstance().getMapPresenter().addPoiPolyline(latLngs);
                }
            } else {
                PresenterManager.getInstance().getMapPresenter().deleteMarkerLayer();
                showPoiAnnotation(searchResultData);
            }

        }
    }

    @Override
    protected void hideFragmentData() {
        // Removes both overlays; showFragmentData can redraw them later from the retained
        // searchResultData.
        PresenterManager.getInstance().getMapPresenter().deletePolyline(mPolyline);
        PresenterManager.getInstance().getMapPresenter().deleteMarkerLayer();
    }

    @Override
    protected void registerListener() {
        mBinding.rlSearchBar.ivBack.setOnClickListener(this);
        mBinding.ivSearchResultBack.setOnClickListener(this);
        mBinding.ivTitleBack.setOnClickListener(this);
        mBinding.ivTitleDelete.setOnClickListener(this);
        mBinding.rlSearchBar.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the editor action, this path does not check for blank text; the button is
                // only visible while the field is non-blank, because afterTextChanged hides it
                // otherwise.
                key = mBinding.rlSearchBar.etSearchInput.getText().toString().trim();
                startSearch();
            }
        });
        mBinding.rlSearchBar.ivClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also runs the watcher's blank branch, which resets the bar icons.
                key = "";
                mBinding.rlSearchBar.etSearchInput.setText(key);
                searchData.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
        mBinding.rlSearchBar.etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-blank text submits. Returning false
                // leaves the event unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(mBinding.rlSearchBar.etSearchInput.getText().toString().trim())) {
                    key = mBinding.rlSearchBar.etSearchInput.getText().toString().trim();
                    startSearch();
                }
                return false;
            }
        });
        mBinding.rlSearchBar.etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text shows the clear and search controls and requests suggestions on
                // every change. Blank text reverses the controls and empties the suggestion list
                // without a request.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.rlSearchBar.ivClearInput.setVisibility(View.VISIBLE);
                    mBinding.rlSearchBar.layoutDivider.setVisibility(View.VISIBLE);
                    mBinding.rlSearchBar.btnSearch.setVisibility(View.VISIBLE);
                    mBinding.rlSearchBar.ivSearch.setVisibility(View.GONE);
                    key = s.toString().trim();
                    mAdapter.setKey(key);
                    mPresenter.startPrePoiSearch(key);
                } else {
                    mBinding.rlSearchBar.ivClearInput.setVisibility(View.GONE);
                    mBinding.rlSearchBar.layoutDivider.setVisibility(View.GONE);
                    mBinding.rlSearchBar.btnSearch.setVisibility(View.GONE);
                    mBinding.rlSearchBar.ivSearch.setVisibility(View.VISIBLE);
                    key = "";
                    mAdapter.setKey(key);
                    searchData.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mBinding.tvCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label hides it and brings the hidden sheet back to its collapsed
                // height.
                mBinding.tvCheckMore.setVisibility(View.GONE);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        mBinding.ivDeleteSearchHistory.setOnClickListener(this);
    }

    private void initHistoryKeywordView() {
        // Chips are rebuilt from storage, so hisPois is reset first to stay in step with them.
        hisPois.clear();
        List<SearchBean> tmp = mSearchDaoUtils.queryAll();
        if (tmp.size() == 0) {
            return;
        }
        // Walks from the last stored entry backwards. For example, 3 stored entries give start 0
        // and indexes 2, 1, 0, while 12 give start 2.
        int start = tmp.size() > HISTORY_KEYWORD_MAX_SHOW_COUNT ? tmp.size() - HISTORY_KEYWORD_MAX_SHOW_COUNT : 0;
        for (int i = tmp.size() - 1; i >= start; i--) {
            SearchBean item = tmp.get(i);
            TextView historyKeyWord = (TextView) View.inflate(mContext, R.layout.search_history_text_view, null);
            historyKeyWord.setText(item.getTitle());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 10, 10, 10);
            mBinding.flSearchHistory.addView(historyKeyWord, lp);
            // Tapping a chip reruns a keyword search with its text; because that text is in
            // hisPois, startSearch does not store it again.
            historyKeyWord.setOnClickListener(v -> {
                key = ((TextView) v).getText().toString();
                mBinding.rlSearchBar.etSearchInput.setText(key);
                startSearch();
            });
            hisPois.add(item);
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.rvSuggestion.setLayoutManager(layoutManager);
        mAdapter = new PoiAdapter(searchData, mContext);
        mBinding.rvSuggestion.setAdapter(mAdapter);
        // Tapping a suggestion row opens its detail page, and tapping its ll_route child opens
        // route planning for it instead.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            hideSoftInput();
            start(PoiFragment.newInstance(searchData.get(position)));
        });
        mAdapter.addChildClickViewIds(R.id.ll_route);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            backToRoute(searchData.get(position));
        });
    }

    private void initSearchResultView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.rv.setLayoutManager(layoutManager);
        mSearchAdapter = new PoiAdapter(searchResultData, mContext);
        // When the list reaches its end, the listener stops if currentPage equals maxPage.
        // Otherwise it asks the presenter for the next page, which onSearchComplete appends.
        mSearchAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mSearchAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Lets load-more trigger even when the first page does not fill the screen.
        mSearchAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mSearchAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (currentPage == maxPage) {
                mSearchAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mPresenter.loadNext();
            }
        });
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            hideSoftInput();
            start(PoiFragment.newInstance(searchResultData.get(position)));
        });
        mSearchAdapter.addChildClickViewIds(R.id.ll_route);
        mSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            backToRoute(searchResultData.get(position));
        });
        mBinding.rv.setAdapter(mSearchAdapter);
    }

    private void initBottom() {
        behavior = BottomSheetBehavior.from(mBinding.layoutAllSearchResult);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // HIDDEN shows the POI title and the check-more label. EXPANDED swaps the POI
                // title for the animated result title, and COLLAPSED restores the POI title.
                // Dragging and settling change nothing.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        setSearchTitleVisibility(true);
                        hideSearchResultTitle();
                        mBinding.tvCheckMore.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        setSearchTitleVisibility(false);
                        showSearchResultTitle();
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        setSearchTitleVisibility(true);
                        hideSearchResultTitle();
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Past 10% of the slide the POI title already hides, before EXPANDED is reached;
                // below that the result title is hidden.
                if (slideOffset > 0.1) {
                    setSearchTitleVisibility(false);
                } else {
                    hideSearchResultTitle();
                }
            }

            // The result title only becomes visible, with the key as its text, when the slide-down
            // animation ends.
            private void showSearchResultTitle() {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.new_down_translate);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBinding.llSearchResultTitle.setVisibility(View.VISIBLE);
                        mBinding.tvSearchResultTitle.setText(key);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBinding.llSearchResultTitle.startAnimation(animation);
            }

            private void hideSearchResultTitle() {
                // INVISIBLE keeps the title's layout space, unlike GONE.
                mBinding.llSearchResultTitle.setVisibility(View.INVISIBLE);
                mBinding.tvCheckMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The POI title is either shown or fully removed from layout.
     */
    private void setSearchTitleVisibility(boolean isVisibility) {
        if(isVisibility) {
            mBinding.llPoiTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.llPoiTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Resets paging so the first result replaces the list, then sends the keyword search. The
     * keyword is stored unless a displayed history chip already has the same text.
     */
    private void startSearch() {
        maxPage = 0;
        currentPage = 0;
        hideSoftInput();
        showProgress();
        mPresenter.startKeywordSearch(key);
        boolean flag = false;
        for (SearchBean item : hisPois) {
            if (item.getTitle().equals(key)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            mSearchDaoUtils.insert(new SearchBean(null, key));
        }
    }

    /**
     * Does the same paging reset as startSearch but searches by type around near, and records no
     * history.
     */
    private void startTypeSearch(Point near) {
        maxPage = 0;
        currentPage = 0;
        hideSoftInput();
        showProgress();
        mPresenter.startTypeSearch(key, near);
    }

    @Override
    public void onClick(View v) {
        // All four back and close icons leave through backToMain.
        if (v.getId() == R.id.iv_back) {
            backToMain();
        } else if (v.getId() == R.id.iv_title_back) {
            backToMain();
        } else if (v.getId() == R.id.iv_search_result_back) {
            backToMain();
        } else if (v.getId() == R.id.iv_title_delete) {
            backToMain();
        } else if (v.getId() == R.id.iv_deleteSearchHistory) {
            // Stored history, its chips and hisPois are cleared together, so later keywords are
            // stored again.
            mSearchDaoUtils.deleteAll();
            mBinding.flSearchHistory.removeAllViews();
            hisPois.clear();
        }
    }

    public void showPoiAnnotation(List<PoiItem> data) {
        // Draws markers for data, then fits the camera to them.
        PresenterManager.getInstance().getMapPresenter().showPoiSearchMarkerLayer(data);
        ArrayList<Point> listPoint = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each POI location is converted to a map Point for the bounding-box calculation.
            listPoint.add(new Point(Tools.latLonPointToPoint(data.get(i).getLatLonPoint())));
        }
        Rect bbox = PresenterManager.getInstance().getMapPresenter().calcBBoxOfPoints(listPoint);
        //地图撒点聚焦范围
        Rect poiRect = getPoiFitScreenRect(DensityUtil.dip2px(20), mBinding.llPoiTitle.getTop() + mBinding.llPoiTitle.getHeight() + DensityUtil.dip2px(20),
            DensityUtil.getScreenWidth(App.getInstance().getContext()) - DensityUtil.dip2px(20), DensityUtil.getScreenHeight(App.getInstance().getContext()) / 2 - mBinding.llPoiTitle.getTop()
                - DensityUtil.dip2px(20) - DensityUtil.dip2px(10));
        // Maps bbox into a screen rectangle with 20dp side margins. Its top is 20dp below
        // llPoiTitle. Its bottom is half the screen height minus the title's top minus 30dp. For
        // example, a 2000px screen with the title top at 80 and 2px per dp gives a bottom of 1000
        // - 80 - 40 - 20 = 860.
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().fitWorldAreaToRect(bbox, poiRect);
        // Requests a render so the new markers and camera position appear.
        PresenterManager.getInstance().getMapPresenter().requestRender();
    }

    private Rect getPoiFitScreenRect(int left, int top, int right, int bottom) {
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void onSearchComplete(PoiResult result) {
        // The progress is closed first on every path. A null result shows a failure toast and null
        // POIs show a no-result toast; both return with the paging counters unchanged.
        closeProgress();
        if (result == null) {
            showToast("搜索失败");
            return;
        }
        if (result.getPois() == null) {
            showToast("搜索无结果");
            return;
        }
        // Each successful page increments currentPage and refreshes maxPage. For a 3-page search,
        // three callbacks leave currentPage at 3, equal to maxPage, so load-more ends.
        currentPage++;
        maxPage = result.getPageCount();
        if (currentPage == 1) {
            searchResultData.clear();
        }
        searchResultData.addAll(result.getPois());
        // Every accumulated item, not just the new page, gets naviLocation: the argument point
        // when the fragment was opened with "near", otherwise the current location.
        for (PoiItem item : searchResultData) {
            if(getArguments().getString("near") != null){
                item.naviLocation = Tools.pointToLatLonPoint(new Point(getArguments().getInt("x"), getArguments().getInt("y")));
            } else {
                item.naviLocation = Tools.pointToLatLonPoint(PresenterManager.getInstance().getLocationPresenter().getMyPosition());
            }
        }
        // A lone result on the first page draws its outline and opens its detail page directly.
        // Otherwise the result panel replaces the suggestions.
        if (currentPage == 1 && result.getPois().size() == 1) {
            showFragmentData();
            start(PoiFragment.newInstance(result.getPois().get(0)));
        } else {
            mBinding.rlSuggestionSearch.setVisibility(View.GONE);
            mBinding.rlSearchResult.setVisibility(View.VISIBLE);
            mBinding.tvTitleSearchKey.setText(key);
            setSearchTitleVisibility(true);
            mSearchAdapter.getLoadMoreModule().loadMoreComplete();
            mSearchAdapter.notifyDataSetChanged();
            // The redraw is posted to llPoiTitle's queue so it runs after the visibility changes
            // above. At that point showPoiAnnotation reads the title's top and height.
            mBinding.llPoiTitle.post(new Runnable()
            {
                @Override
                public void run()
                {
                    showFragmentData();
                }
            });
        }
    }

    @Override
    public void onGetPreSearch(List<Tip> tips) {
        // Tips are converted to PoiItems and replace searchData in place, because mAdapter holds
        // this same list.
        searchData.clear();
        searchData.addAll(MapModelFactory.getMapModelFactory().getPoiItemData(tips));
        mAdapter.notifyDataSetChanged();
    }

    private void backToMain() {
        hideSoftInput();
        RouterBean data = new RouterBean();
        // Leaves by posting event code 1002 with an empty RouterBean through EventFactory, not by
        // popping this fragment.
        EventFactory.getEventFactory().startFragment(1002, data);
    }

    private void backToRoute(PoiItem item) {
        hideSoftInput();
        // Passes false along with the item to RouteFragment.
        start(RouteFragment.newInstance(item,false));
    }

    @Override
    protected boolean isBindEventBus() {
        // Opting into the event bus makes onMessage receive posted messages.
        return true;
    }

    @Override
    public void onMessage(EventMessage message) {
        switch (message.getCode()) {
            case 1007:
                // Code 1007 carries a RouterBean whose info is compared with poiId. Every result
                // with a matching id opens its detail page.
                RouterBean data = (RouterBean) message.getData();
                hideSoftInput();
                for (PoiItem item : searchResultData) {
                    if (data.getInfo().equals(item.poiId)) {
                        start(PoiFragment.newInstance(item));
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This handles the result of the 1001 request from the "更多" chip. The chosen type becomes
        // the field text and starts a type search around the current location, with paging reset;
        // a null intent is ignored.
        if (1001 == requestCode) {
            if (data != null) {
                maxPage = 0;
                currentPage = 0;
                showProgress();
                mBinding.rlSearchBar.etSearchInput.setText(data.getStringExtra("type"));
                mPresenter.startTypeSearch(data.getStringExtra("type"), PresenterManager.getInstance().getLocationPresenter().getMyPosition());
            }
        }
    }

    /**
     * The regeocode and error callbacks from the contract take no action here.
     */
    @Override
    public void onReGeocodeSearched(RegeocodeAddress regeocodeAddress) {

    }

    @Override
    public void onReGeocodeFailure() {

    }

    @Override
    public void onError() {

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
    public void onDestroy() {
        super.onDestroy();
        // Overlays are removed and the presenter is released only when a presenter exists.
        if (mPresenter != null) {
            PresenterManager.getInstance().getMapPresenter().deletePolyline(mPolyline);
            PresenterManager.getInstance().getMapPresenter().deleteMarkerLayer();
            mPresenter.onDestroy();
        }
    }

}
