/*
 * Pairs a presenter, which is set up with a context through initView and torn down through
 * onDestroy, with a view that receives POI search results, search failures, keyword suggestions
 * and the success or failure of a reverse geocode. PoiFragment implements the view and drives a
 * PoiSearchPresenter.
 */
package com.vallavia.minenavi.fragment;

import android.content.Context;

import com.common.base.BasePresenter;
import com.common.base.BaseView;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.Tip;

import java.util.List;

public class PoiSearchContract {
    interface Presenter extends BasePresenter<View> {
        void initView(Context context);
        void onDestroy();
    }
    interface View extends BaseView {
        /**
         * poi搜索完成
         * @param poiResult
         */
        void onSearchComplete(PoiResult poiResult);

        /**
         * poi搜索失败
         */
        void onError();
        /**
         * poi搜索关键字匹配
         * @param tipList
         */
        void onGetPreSearch(List<Tip> tipList);
        /**
         * 逆地址编码成功
         */
        void onReGeocodeSearched(RegeocodeAddress regeocodeAddress);
        /**
         * 逆地址编码失败
         */
        void onReGeocodeFailure();

    }
}
