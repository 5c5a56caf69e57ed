/*
 * Runs the app's place lookups and reports their answers to a PoiSearchContract view: input
 * suggestions, keyword and category POI searches, reverse geocoding and POI search along a route.
 * initView must run first, because it stores the context and creates the four search clients, each
 * with a listener. Every start method builds a query, sets it on its client and starts an
 * asynchronous request. The answer comes back through that client's listener, which checks that
 * mView still exists before calling it. Keyword search, category search and the paging calls all
 * share one poiSearch, so a query or bound set by one is what the others act on next.
 */
package com.vallavia.minenavi.fragment;

import android.content.Context;
import android.graphics.Point;

import com.vallavia.minenavi.manager.PresenterManager;
import com.common.base.RxPresenter;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.poiquery.GeocodeResult;
import com.talrirex.minenavi.poiquery.GeocodeSearch;
import com.talrirex.minenavi.poiquery.Inputtips;
import com.talrirex.minenavi.poiquery.InputtipsQuery;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.PoiSearch;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.RegeocodeQuery;
import com.talrirex.minenavi.poiquery.RegeocodeResult;
import com.talrirex.minenavi.poiquery.RoutePOIItem;
import com.talrirex.minenavi.poiquery.RoutePOISearch;
import com.talrirex.minenavi.poiquery.RoutePOISearchQuery;
import com.talrirex.minenavi.poiquery.SortType;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchPresenter extends RxPresenter<PoiSearchContract.View> implements PoiSearchContract.Presenter{
    private Context mContext;
    private Inputtips inputTips;
    private RoutePOISearch search;
    private PoiSearch poiSearch = null;
    private GeocodeSearch geocodeSearch;

    @Override
    public void initView(Context context) {
        // The context is stored before the init methods run, because each of them builds its
        // client from mContext.
        mContext = context;
        inputTips = new Inputtips(mContext);

        // Suggestions reach the view only for code 0. Any other code calls onError, and an answer
        // that arrives after the view is gone is dropped.
        inputTips.setInputtipsListener((tipList, rCode) -> {
            if (null != mView) {
                if (rCode == 0) {
                    mView.onGetPreSearch(tipList);
                } else {
                    mView.onError();
                }
            }
        });
        // These calls must stay after mContext is set; otherwise each client would be built with a
        // null context.
        initPoiSearch();
        initGeocodeSearch();
        initRoutePOISearch();
    }

    public void initGeocodeSearch() {
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int error) {
                // Success needs error 0 and a non-empty address list. Only the first address is
                // passed on. An answer arriving after the view is gone is dropped.
                if (null == mView) {
                    return;
                }
                if (error == 0 && result != null) {
                    if (result != null && result.getRegeocodeAddressList().size() > 0) {
                        List<RegeocodeAddress> addressList = result.getRegeocodeAddressList();
                        if (addressList != null && addressList.size() > 0) {
                            if (null != mView) {
                                mView.onReGeocodeSearched(addressList.get(0));
                            }
                        } else {
                            mView.onReGeocodeFailure();
                        }
                    } else
                        mView.onReGeocodeFailure();
                } else
                    mView.onReGeocodeFailure();
            }


            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {

            }
        });
    }

    public void initPoiSearch() {
        poiSearch = new PoiSearch(mContext);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int resultCode) {
                // A successful search with no POIs yields an empty PoiResult, and so do codes 1
                // and 2. Only other codes pass null, so the view can tell a failed search from one
                // with no matches. A result arriving after the view is gone is dropped.
                if (null == mView) {
                    return;
                }
                if (resultCode == 0) {
                    if (result != null && result.getPois() != null && result.getPois().size() > 0) {
                        mView.onSearchComplete(result);
                    } else {
                        PoiResult poiResult = new PoiResult();
                        mView.onSearchComplete(poiResult);
                    }
                } else if (resultCode == 1 | resultCode == 2) {
                    PoiResult poiResult = new PoiResult();
                    mView.onSearchComplete(poiResult);
                } else {
                    mView.onSearchComplete(null);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

            }
        });
    }

    public void initRoutePOISearch(){
        search =new RoutePOISearch(mContext);
        // Only code 0 is handled; any other code does nothing. Each route POI is copied into a
        // PoiItem with just its title and point.
        search.setPoiSearchListener((poiSearchResult, rCode) -> {
            if (rCode == 0){
                ArrayList<RoutePOIItem> POIs=poiSearchResult.getRoutePois();
                ArrayList<PoiItem> items = new ArrayList<>();
                PoiItem poiItem;
                for (RoutePOIItem item:
                     POIs) {
                    poiItem = new PoiItem();
                    poiItem.title = item.getTitle();
                    poiItem.location = item.getPoint();
                    items.add(poiItem);
                }
            }

        });
    }

    /**
     * 开始进行poi搜索
     */
    public void startPrePoiSearch(String newText) {
        // The suggestion query is centred on the device position from the location presenter and
        // kept to the city. The tips arrive through the listener set in initView.
        InputtipsQuery inputquery = new InputtipsQuery(newText, "");
        inputquery.setLocation(Tools.pointToLatLonPoint(PresenterManager.getInstance().getLocationPresenter().getMyPosition()));
        inputquery.setExtensions("all");
        inputquery.setCityLimit(true);
        inputTips.setQuery(inputquery);
        inputTips.requestInputtipsAsyn();
    }

    public void startKeywordSearch(String key) {
        String ptype = "";
        String cityCode = "";
        // The keyword is the first argument and the category is empty. A bound set earlier by
        // startTypeSearch is taken off poiSearch, so it does not limit the keyword search.
        PoiSearch.Query query = new PoiSearch.Query(key, ptype, cityCode);
        poiSearch.setBound(null);

        query.setCityLimit(true);
        // Like the suggestion query, the keyword search is centred on the current position and
        // limited to the city.
        query.setLocation(Tools.pointToLatLonPoint(PresenterManager.getInstance().getLocationPresenter().getMyPosition()));
        query.requireSubPois(true);

        query.setExtensions("all");
        // loadNext and loadPrevious page through this same query, 20 items at a time.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();

    }

    public void startTypeSearch(String type, Point point) {
        String realType;
        // The type is matched by substring, and "ATM" is checked first. For example, "Bank ATM"
        // becomes "150102", a type containing both "ATM" and "KTV" also becomes "150102", and a
        // type with neither is sent unchanged.
        if (type.indexOf("ATM") != -1) {
            realType = "150102";
        } else if (type.indexOf("KTV") != -1) {
            realType = "180201";
        } else {
            realType = type;
        }

        // The radius-3000 bound stays on poiSearch after this search. Paging keeps it until
        // startKeywordSearch clears it.
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(Tools.pointToLatLonPoint(point), 3000);
        poiSearch.setBound(bound);
        // 搜索poi的关键字
        String keyword = "";
        String cityCode = "";
        // The keyword is empty, so only the category code and the bound narrow the results.
        PoiSearch.Query query = new PoiSearch.Query(keyword, realType, cityCode);

        query.requireSubPois(true);
        query.setExtensions("all");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    public void loadPrevious() {
        // poiSearch is null until initPoiSearch runs. Paging re-runs the last query set on it, and
        // the page arrives through onPoiSearched.
        if (poiSearch != null) {
            poiSearch.loadPreviousPage();
        }
    }

    public void loadNext() {
        if (poiSearch != null) {
            poiSearch.loadNextPage();
        }
    }

    @Override
    public void onDestroy() {

    }

    public void reGeocode(LatLonPoint position) {
        RegeocodeQuery query = new RegeocodeQuery(position);
        // Results are requested sorted by distance. The listener hands only the first address to
        // the view.
        query.setSortType(SortType.SORT_TYPE_DISTANCE);
        query.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void startRoutePOISearch(LatLonPoint from, RouteBase routeBase, String key, String startPoiUid, int walkDIs){
        // The query is built straight from the arguments. search exists only after initView has
        // run.
        RoutePOISearchQuery query = new RoutePOISearchQuery(from, routeBase, key, startPoiUid, walkDIs);
        search.setQuery(query);
        search.searchRoutePOIAsyn();
    }

}
