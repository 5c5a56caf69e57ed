/*
 * Shows an information card for one map point and drives the map around it. The arguments hold
 * lat, lon and title, from which initEventAndData rebuilds the shared poiItem, starts a reverse
 * geocode through the presenter and puts a marker at the point with the map centred on it. The
 * presenter answers through onReGeocodeSearched or onReGeocodeFailure, and the first of these can
 * replace poiItem with a returned POI before the text is refreshed. Clicks then use that current
 * poiItem for route or navigation screens, nearby search and the stored favourites list. The
 * marker is removed on hide and on pause.
 */
package com.vallavia.minenavi.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.FavoriteData;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.databinding.FragmentPoiInfoBinding;
import com.vallavia.minenavi.main.NearbySearchActivity;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.common.base.BaseFragment;
import com.common.manager.ActivityUtils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.Tip;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.Tools;

import java.util.List;

public class PoiFragment extends BaseFragment<FragmentPoiInfoBinding, PoiSearchPresenter>
        implements View.OnClickListener,PoiSearchContract.View {
    String title = "";
    boolean isFavorite=false;
    PoiItem poiItem;
    long favoriteId;
    /**
     * With a null poiItem the bundle stays empty, so initEventAndData later reads 0.0 for lat and
     * lon and a null title, giving a point at (0, 0) with no title.
     */
    public static PoiFragment newInstance(PoiItem poiItem){
        PoiFragment fragment = new PoiFragment();
        Bundle bundle = new Bundle();
        if(poiItem != null){
            bundle.putDouble("lat",poiItem.getLatLonPoint().getLatitude());
            bundle.putDouble("lon",poiItem.getLatLonPoint().getLongitude());
            bundle.putString("title",poiItem.getTitle());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poi_info;
    }

    @Override
    protected PoiSearchPresenter createPresenter() {
        return new PoiSearchPresenter();
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initEventAndData() {
        // The fresh item holds only the location until the geocode reply arrives, so the first
        // render has no snippet or type yet.
        poiItem = new PoiItem();
        mPresenter.initView(App.getInstance().getContext());
        poiItem.location = new LatLonPoint(getArguments().getDouble("lat"),getArguments().getDouble("lon"));
        if(getArguments().getString("title") != null){
            title = getArguments().getString("title");
        }
        // The progress indicator opened here is closed by either geocode callback.
        showProgress();
        mPresenter.reGeocode(poiItem.getLatLonPoint());
        setPoiSubtitleText();
        showFragmentData();
    }

    @Override
    protected void showFragmentData() {
        // The point is converted to map coordinates once and reused, both for the marker
        // (converted back to LatLng) and for centring at zoom 16 with no view shift.
        Point point = Tools.latLonPointToPoint(poiItem.getLatLonPoint());
        PresenterManager.getInstance().getMapPresenter().addPoiMarker(Tools.pointToLatLng(point));
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setZoomLevel(16);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setPointToCenter(point.x,point.y);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setViewShift(0);
    }

    @Override
    protected void hideFragmentData() {
        PresenterManager.getInstance().getMapPresenter().deletePoiMarker();
    }

    public void setPoiSubtitleText() {
        if(!TextUtils.isEmpty(title)){
            mBinding.tvTitle.setText(title);
        }
        // Distance runs from the current own position to the POI and is refreshed on every call,
        // including after the geocode reply.
        int distance = MineNaviUtil.distance(PresenterManager.getInstance().getLocationPresenter().getMyPosition(), Tools.latLonPointToPoint(poiItem.getLatLonPoint()));
        // The subtitle is the distance text alone, or the distance, " | " and the snippet when the
        // snippet is not empty.
        String s = MineNaviUtil.distance2String(distance,1,false).distanceString +(!TextUtils.isEmpty(poiItem.getSnippet())?" | "+poiItem.getSnippet():"");
        mBinding.tvSubtitle.setText(s);
        mBinding.tvPoiType.setText(!TextUtils.isEmpty(poiItem.getTypeDes())?poiItem.getTypeDes():"");
    }



    @Override
    protected void registerListener() {
        mBinding.llNavigation.setOnClickListener(this);
        mBinding.llRoute.setOnClickListener(this);
        mBinding.llNearSearch.setOnClickListener(this);
        mBinding.llCollect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the navigation and the route branch hand over the current poiItem, which after a
        // successful geocode is the first returned POI carrying the card's title.
        if(v.getId()==R.id.ll_navigation){
            //单独启动Navi
            start(RouteFragment.newInstance(poiItem,true));
            return;
        }else if(v.getId() == R.id.ll_route){
            //单独启动规划路线
            start(RouteFragment.newInstance(poiItem,false));
            return;
        }else if(v.getId() == R.id.iv_close_event){
            RouterBean bean = new RouterBean();
            EventFactory.getEventFactory().startFragment(1002,bean);
        }else if(v.getId() == R.id.ll_nearSearch){
            //启动附近搜索
            ActivityUtils.startActivityForResult(this,NearbySearchActivity.class,1001);
        }else if(v.getId() == R.id.ll_collect){
            // The favourite toggle flips the flag, the label and icon, and adds the card's POI to the
            // stored favourites or removes it from them.
            if(!isFavorite){
                isFavorite = true;
                mBinding.tvFavorite.setText("已收藏");
                mBinding.ivFavorite.setImageResource(R.drawable.poi_info_view_collect);
            }else{
                isFavorite = false;
                mBinding.tvFavorite.setText("收藏");
                mBinding.ivFavorite.setImageResource(R.drawable.poi_info_view_uncollect);
            }
            // Any stored favourite at exactly the same latitude and longitude is removed first, so
            // turning the flag on replaces that entry rather than adding a duplicate, and turning
            // it off deletes it. The saved title is the one shown on screen.
            LatLonPoint at = poiItem.getLatLonPoint();
            List<FavoriteData.FavoriteItem> favorites = FavoriteData.load(mContext);
            favorites.removeIf(f -> f.getLat() == at.getLatitude() && f.getLon() == at.getLongitude());
            if(isFavorite){
                favorites.add(new FavoriteData.FavoriteItem(mBinding.tvTitle.getText().toString(), poiItem.getSnippet(), at.getLatitude(), at.getLongitude(), poiItem.cityName));
            }
            FavoriteData.save(mContext, favorites);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSearchComplete(PoiResult poiResult) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onReGeocodeSearched(RegeocodeAddress regeocodeAddress) {
        mBinding.llRoute.setVisibility(View.VISIBLE);
        mBinding.llNavigation.setVisibility(View.VISIBLE);
        closeProgress();
        // The formatted address has the province and then the city text cut from its front
        // whenever it contains them; for example "ProvCityDist Rd" becomes "CityDist Rd" and then
        // "Dist Rd".
        String address = regeocodeAddress.getFormatAddress();
        String district = "";
        if(address.contains(regeocodeAddress.getProvince())){
            district = address.substring(regeocodeAddress.getProvince().length());
        }
        if(district.contains(regeocodeAddress.getCity())){
            district = district.substring(regeocodeAddress.getCity().length());
        }
        if(district.contains(regeocodeAddress.getDistrict())){
            district.substring(regeocodeAddress.getDistrict().length());
        }
        // When no POIs come back, poiItem stays the item built from the arguments and only the
        // distance text is refreshed.
        List<PoiItem> pois = regeocodeAddress.getPois();
        if(pois != null && pois.size()>0){
            poiItem = pois.get(0);
            if(TextUtils.isEmpty(poiItem.getSnippet())){
                poiItem.snippet = getStrAddressFromPoiItem(poiItem);
            }
            // A title passed in the arguments wins over the geocoded one and is written into the
            // item, so routes and favourites carry it too.
            if(TextUtils.isEmpty(title)){
                title = poiItem.getTitle();
            }else {
                poiItem.title = title;
            }
        }
        setPoiSubtitleText();
    }

    /**
     * Builds an address from the region found at the POI's position: the parent of that region
     * comes first, then the region itself, joined with no separator. The result is empty when both
     * names are empty.
     */
    public String getStrAddressFromPoiItem(PoiItem poiItem)
    {
        String address = "";
        int id = WorldManager.getInstance().getIdByPosition(Tools.latLonPointToPoint(poiItem.location));
        WmrObject cityOb = new WmrObject(id);
        WmrObject provOb = new WmrObject(cityOb.getParentId());
        if (!TextUtils.isEmpty(provOb.chsName)) {
            address += provOb.chsName;
        }
        if (!TextUtils.isEmpty(cityOb.chsName)) {
            address += cityOb.chsName;
        }
        return address;
    }

    @Override
    public void onGetPreSearch(List<Tip> tipList) {

    }

    @Override
    public void onReGeocodeFailure() {
        closeProgress();
        showToast("地址解析失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: result of the nearby search activity
        if(1001 == requestCode && data != null){
            showProgress();
            start(PoiSearchFragment.newInstance(data.getStringExtra("type"),Tools.latLonPointToPoint(poiItem.getLatLonPoint())));
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Removing the marker on pause matches hideFragmentData; showFragmentData is what adds it
        // back.
        PresenterManager.getInstance().getMapPresenter().deletePoiMarker();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
