/*
 * Keeps one process-wide instance holding an application Context, the map, location and navigation
 * presenters and a ScreenUtil, so other classes can reach them without passing references around.
 * Each field stays null until its setter, or init for the context, is called. The getters never
 * create anything.
 */
package com.vallavia.minenavi.manager;

import android.content.Context;

import com.vallavia.minenavi.fragment.MapPresenter;
import com.vallavia.minenavi.presenter.LocationPresenter;
import com.vallavia.minenavi.presenter.NaviPresenter;
import com.common.utils.ScreenUtil;

public class PresenterManager {
    private PresenterManager() {}

    public void init(Context context){
        this.mContext = context;
    }

    Context mContext;
    /**
     * The JVM initialises the holder class on the first getInstance call, so the singleton is
     * created lazily and exactly once.
     */
    private static class SingletonHolder{
        public static final PresenterManager instance = new PresenterManager();
    }
    public static PresenterManager getInstance() {
        return PresenterManager.SingletonHolder.instance;
    }

    /**
     * Package-private, so classes in this package can also read or overwrite these fields without
     * the setters.
     */
    MapPresenter mapPresenter;
    LocationPresenter locationPresenter;
    NaviPresenter naviPresenter;
    ScreenUtil screenUtil;

    public MapPresenter getMapPresenter() {
        return mapPresenter;
    }

    public void setMapPresenter(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    public LocationPresenter getLocationPresenter() {
        return locationPresenter;
    }

    public void setLocationPresenter(LocationPresenter locationPresenter) {
        this.locationPresenter = locationPresenter;
    }

    public NaviPresenter getNaviPresenter() {
        return naviPresenter;
    }

    public void setNaviPresenter(NaviPresenter presenter) {
        this.naviPresenter = presenter;
    }

    public ScreenUtil getScreenUtil() {
        return screenUtil;
    }

    public void setScreenUtil(ScreenUtil screenUtil) {
        this.screenUtil = screenUtil;
    }
}
