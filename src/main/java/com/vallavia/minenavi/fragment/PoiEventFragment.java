/*
 * Shows the detail card for one traffic event and focuses the shared map on it. newInstance
 * flattens a TrafficEventInfo and the caller's type into the arguments bundle, and
 * initEventAndData rebuilds the event from it. setEventText then fills the card and drives the map
 * presenter registered in PresenterManager to draw an annotation, move to the event and zoom in.
 * The annotation is cleared in onPause and drawn again in onResume. The PoiSearchContract.View
 * callbacks have empty bodies.
 */
package com.vallavia.minenavi.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.databinding.FragmentEventInfoBinding;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.MapModelFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.common.base.BaseFragment;
import com.common.utils.LoadPictureManager;
import com.talrirex.minenavi.map.TrafficEventInfo;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.Tip;

import java.util.List;

public class PoiEventFragment
        extends BaseFragment<FragmentEventInfoBinding, PoiSearchPresenter>
        implements View.OnClickListener, PoiSearchContract.View {
    TrafficEventInfo trafficEventInfo;
    int type;

    public static PoiEventFragment newInstance(TrafficEventInfo trafficEventInfo,int type) {
        PoiEventFragment fragment = new PoiEventFragment();
        Bundle args = new Bundle();
        // When trafficEventInfo is null the bundle stays empty, type included. initEventAndData
        // then reads 0 for every int and null for every string.
        if (trafficEventInfo!=null){
            args.putInt("type",type);
            args.putInt("x", trafficEventInfo.ndsPoint.x);
            args.putInt("y", trafficEventInfo.ndsPoint.y);
            args.putString("event_description", trafficEventInfo.description);
            args.putInt("event_source", trafficEventInfo.source);
            args.putInt("event_type", trafficEventInfo.type);
            args.putString("event_roadName", trafficEventInfo.roadName);
            args.putString("event_eventId", trafficEventInfo.eventId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PoiSearchPresenter createPresenter() {
        return new PoiSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_info;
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
        mPresenter.initView(mContext);
        // The constructor takes type, description, road name, x, y, event id and source. That
        // order differs from the order of the keys written in newInstance, so keep both in step
        // when adding fields.
        trafficEventInfo = new TrafficEventInfo(getArguments().getInt("event_type"), getArguments().getString("event_description"), getArguments().getString("event_roadName"), getArguments().getInt("x"), getArguments().getInt("y"), getArguments().getString("event_eventId"),getArguments().getInt("event_source") );
        type=getArguments().getInt("type");
        setEventText();
    }
    public void setEventText(){
        // The title comes from the type argument, not from the event's own type field, which picks
        // the icon below instead.
        mBinding.tvName.setText(MapModelFactory.getMapModelFactory().getTitleByType(type));
        mBinding.tvInfo.setText(trafficEventInfo.description);
        mBinding.tvFrom.setText(MapModelFactory.getMapModelFactory().getSourceBySource(trafficEventInfo.source));
        // Icon files are numbered from zero while event types are not, so type 3 loads
        // events/2.png. If loading returns null, the icon view keeps whatever image it already
        // had.
        String iconPath = "navicore/map3d/events/" + (trafficEventInfo.type - 1) + ".png";
        //设置资源
        Drawable drawable = LoadPictureManager.loadImageFromAsserts(mContext, iconPath);
        if (drawable != null) {
            mBinding.trafficIcon.setImageDrawable(drawable);
        }
        // Needs MapFragment.onMapReady to have registered the map presenter. The map is then
        // centred on the event point with an animation of duration 0.3, zoomed to level 16 and its
        // view shift reset to 0.
        PresenterManager.getInstance().getMapPresenter().showTrafficEventAnnotation(trafficEventInfo.ndsPoint.toPoint());
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMapAnimator().beginAnimation().setWorldCenterNds(trafficEventInfo.ndsPoint).setDuration(0.3f).commitAnimation();
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setZoomLevel(16.0f);
        PresenterManager.getInstance().getMapPresenter().getMapRenderer().setViewShift(0.0f);
    }

    @Override
    protected void registerListener() {
        mBinding.ivCloseEvent.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_close_event){
            RouterBean routerBean=new RouterBean();
            // Closing sends code 1002, the same code MapFragment sends when the blank map is
            // tapped.
            EventFactory.getEventFactory().startFragment(1002,routerBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows again the annotation that onPause removed.
        if (trafficEventInfo != null) {
            PresenterManager.getInstance().getMapPresenter().showTrafficEventAnnotation(trafficEventInfo.ndsPoint.toPoint());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause keeps the event annotation off the map while this card is hidden;
        // onResume redraws it from the stored event.
        PresenterManager.getInstance().getMapPresenter().clearTrafficEventAnnotation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetPreSearch(List<Tip> result) {

    }

    @Override
    public void onSearchComplete(PoiResult poiResult) {

    }

    @Override
    public void onReGeocodeSearched(RegeocodeAddress regeocodeAddress) {

    }

    @Override
    public void onReGeocodeFailure() {

    }

    @Override
    public void onError() {

    }
}
