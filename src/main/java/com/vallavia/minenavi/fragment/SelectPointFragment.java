/*
 * Lets the user pick a navigation point by moving the map under a fixed marker in the middle of
 * the screen. On start it sets up the presenter, works out the screen centre, converts it to a map
 * position and reverse-geocodes that position. The answer then fills the name and address row. The
 * confirm button returns the latitude, longitude and shown name as a fragment result and closes
 * the fragment, and the back button just closes it. The selectType and wayIndex arguments choose
 * the marker icon and the button label. An event message with code 1009 runs the lookup again.
 */
package com.vallavia.minenavi.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.databinding.SelectNaviPointFragmentBinding;
import com.vallavia.minenavi.manager.PresenterManager;
import com.common.base.BaseFragment;
import com.common.eventBus.EventMessage;
import com.common.utils.DensityUtil;
import com.common.utils.ScreenUtils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.Tip;
import com.talrirex.minenavi.util.Tools;

import java.util.List;

/**
 *
 * 功能描述：地图选点
 */
public class SelectPointFragment extends BaseFragment<SelectNaviPointFragmentBinding, PoiSearchPresenter> implements View.OnClickListener,PoiSearchContract.View {
    /**
     * Holds posType: -1 for the start, -2 for the end, otherwise a waypoint index that resetView
     * uses to pick an icon.
     */
    private int mSelectPointIndex;

    /**
     * The screen centre is null until the first posted run computes it. onClick refuses to confirm
     * while it is still null.
     */
    private PointF mReverseGeocodeScreenPoint;

    public static final int requestCode = 100;
    public static class SelectPointType {
        public static final int startNaviPoint = -1;//显示起点
        public static final int endNaviPoint = -2;//显示终点
    }
    /**
     * The two values are stored as arguments and read back in initEventAndData, where they are
     * passed to resetView.
     */
    public static SelectPointFragment newInstance(int selectType,int wayIndex){
        SelectPointFragment selectPointFragment = new SelectPointFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectType",selectType);
        bundle.putInt("wayIndex",wayIndex);
        selectPointFragment.setArguments(bundle);
        return selectPointFragment;
    }

    @Override
    protected PoiSearchPresenter createPresenter() {
        return new PoiSearchPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.select_navi_point_fragment;
    }

    @Override
    protected void hideFragmentData(){

    }
    @Override
    protected void initBinding(){

    }

    @Override
    protected void showFragmentData(){

    }

    @Override
    protected void initEventAndData(){
        ScreenUtils.setStatusBarHeight(mContext,mBinding.topBarInclude.viewStatus);
        mBinding.topBarInclude.title.setText("地图选点");
        // The presenter must be set up before startReverseGeocode, since reGeocode uses the
        // geocodeSearch that initView creates.
        mPresenter.initView(App.getInstance().getContext());

        // The point row stays hidden until refreshReverseGeocodeInfo shows it.
        showLoadingView();
        startReverseGeocode();

        int selectType = getArguments().getInt("selectType");
        int wayIndex = getArguments().getInt("wayIndex");
        resetView(selectType,wayIndex);
    }

    @Override
    protected void registerListener(){
        mBinding.topBarInclude.rlBack.setOnClickListener(this);
        mBinding.tvSelectPoint.setOnClickListener(this);
    }

    private void startReverseGeocode() {
        if (mReverseGeocodeScreenPoint == null) {
            // The first time, the work is posted to the container, so it runs later on the UI
            // thread. The centre comes from the full screen size, for example (540, 960) on a
            // 1080×1920 screen, and is cached so later calls reuse it.
            mBinding.rlContainer.post(new Runnable() {
                @Override
                public void run() {
                    int x = DensityUtil.getScreenWidth(mContext)/2;
                    int y = DensityUtil.getScreenHeight(mContext)/2;
                    mReverseGeocodeScreenPoint = new PointF(x,y);
                    LatLonPoint latLonPoint = Tools.pointToLatLonPoint(PresenterManager.getInstance().getMapPresenter().getMapRenderer().screen2World(mReverseGeocodeScreenPoint));
                    mPresenter.reGeocode(latLonPoint);
                }
            });
        } else {
            // The cached centre is converted again each time, so the lookup follows wherever the
            // map has moved under it.
            LatLonPoint latLonPoint = Tools.pointToLatLonPoint(PresenterManager.getInstance().getMapPresenter().getMapRenderer().screen2World(mReverseGeocodeScreenPoint));
            mPresenter.reGeocode(latLonPoint);
        }

    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            pop();
        } else if (id == R.id.tv_selectPoint) {
            if (mReverseGeocodeScreenPoint == null){
                Toast.makeText(mContext,"正在定位,请稍后",Toast.LENGTH_SHORT).show();
                return;
            }

            // The position is read again when the button is pressed, so it follows the map at that
            // moment. The text sent with it is whatever tvPoint last showed.
            Point point = PresenterManager.getInstance().getMapPresenter().getMapRenderer().screen2World(mReverseGeocodeScreenPoint);
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", Tools.pointToLatLonPoint(point).getLatitude());
            bundle.putDouble("lon", Tools.pointToLatLonPoint(point).getLongitude());
            bundle.putString("text",mBinding.tvPoint.getText().toString());

            // The caller receives RESULT_OK with the keys "lat", "lon" and "text".
            setFragmentResult(Activity.RESULT_OK,bundle);
            pop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     *
     * @param posType 选点类型：起点、终点，或途经点的序号
     * @param wayCount 途经点数量
     */
    public void resetView(int posType,int wayCount) {

        mSelectPointIndex = posType;
        mBinding.ivPosition.setVisibility(View.VISIBLE);
        int resourceId;
        String desc;
        if (mSelectPointIndex == SelectPointType.startNaviPoint){
            resourceId = R.drawable.select_navi_point_start;
            desc = mContext.getResources().getString(R.string.setAsStarPoint);
        }else if(mSelectPointIndex == SelectPointType.endNaviPoint){
            resourceId = R.drawable.select_navi_point_end;
            desc = mContext.getResources().getString(R.string.setAsEndPoint);
        }
        else
        {
            // With exactly one waypoint a single icon is used. Otherwise posType indexes a
            // three-element array, so it must be 0, 1 or 2.
            if(wayCount==1) {
                resourceId = R.drawable.way_point;//单个经由点
            }
            else {
                int[] pointIconArray = {R.drawable.way_point1, R.drawable.way_point2, R.drawable.way_point3};
                resourceId = pointIconArray[mSelectPointIndex];
            }
            desc = "设为途经点";
        }
        mBinding.ivPosition.setImageResource(resourceId);
        mBinding.tvSelectPoint.setText(desc);
    }

    public void showLoadingView() {
        mBinding.llPoint.setVisibility(View.INVISIBLE);
        // The loading line replaces the point row while the lookup is running.
        mBinding.tvLoading.setText("地图上的点");
        mBinding.tvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetPreSearch(List<Tip> tipList) {

    }

    @Override
    public void onSearchComplete(PoiResult result) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onReGeocodeSearched(RegeocodeAddress address) {

        // Only the first address of a successful lookup reaches this method.
        refreshReverseGeocodeInfo(address);
    }

    public void refreshReverseGeocodeInfo(RegeocodeAddress regeocoderResult) {
        mBinding.tvLoading.setVisibility(View.INVISIBLE);
        mBinding.llPoint.setVisibility(View.VISIBLE);

        // With no POI, the province, city and district lengths are cut from the front of the
        // formatted address. For example "ProvCityDistRoad" leaves "Road" as the title. An address
        // without the province name loses only its city and district. If nothing remains,
        // placeholder text is shown.
        String desc = regeocoderResult.getFormatAddress();

        // When there is a POI, the first one gives the title, and its address comes from
        // getStrAddressFromPoiItem instead of the formatted address.
        if (regeocoderResult.getPois() != null && regeocoderResult.getPois().size() > 0){
            mBinding.tvPoint.setText(regeocoderResult.getPois().get(0).getTitle());
            mBinding.tvAddress.setText(getStrAddressFromPoiItem(regeocoderResult.getPois().get(0)));
        }else{
            String suffix;
            if (desc.contains(regeocoderResult.getProvince())){
                suffix = desc.substring(regeocoderResult.getProvince().length());
            }else {
                suffix = desc;
            }

            if (suffix.contains(regeocoderResult.getCity())){
                suffix = suffix.substring(regeocoderResult.getCity().length());
            }
            if (suffix.contains(regeocoderResult.getDistrict())){
                suffix = suffix.substring(regeocoderResult.getDistrict().length());
            }

            if (!TextUtils.isEmpty(suffix)){
                mBinding.tvPoint.setText(suffix);
                mBinding.tvAddress.setText(desc);
            }else{
                mBinding.tvPoint.setText("地图山的点");
                mBinding.tvAddress.setText("无");
            }
        }
    }

    public String getStrAddressFromPoiItem(PoiItem item){
        String address = "";
        // A non-empty snippet is used as it is. Otherwise the world object at the item's location
        // is looked up, and its parent's name is placed before its own. For example, parent "A"
        // and own "B" give "AB", and blank names give "".
        if (!TextUtils.isEmpty(item.snippet)){
            address = item.snippet;
        }else{
            WmrObject resPoi = new WmrObject(WorldManager.getInstance().getIdByPosition(Tools.latLonPointToPoint(item.location)));
            WmrObject parent = new WmrObject(resPoi.getParentId());
            if (!TextUtils.isEmpty(parent.chsName)){
                address = address + parent.chsName;
            }
            if (!TextUtils.isEmpty(resPoi.chsName)){
                address = address + resPoi.chsName;
            }
        }
        return address;
    }

    @Override
    public void onReGeocodeFailure() {
        // Only a toast is shown. The loading line stays and the point row stays hidden until a
        // later lookup succeeds.
        showToast("地址解析失败");
    }

    @Override
    public void onMessage(EventMessage message) {
        // A message with code 1009 shows the loading state again and repeats the lookup at the
        // cached screen centre.
        if (message.getCode() == 1009){
            showLoadingView();
            startReverseGeocode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
