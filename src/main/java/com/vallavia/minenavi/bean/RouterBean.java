package com.vallavia.minenavi.bean;

import com.talrirex.minenavi.map.TrafficEventInfo;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.TurnIconModel;

/**
 * EventBus 消息携带的数据，只在页面之间传递，不做 JSON 解析。
 * Each event code fills only the fields it needs; the others stay null / 0 / false.
 */
public class RouterBean {

    private PoiItem poiItem;
    /**
     * 点击的 marker 对应的 poiId
     */
    private String info;
    /**
     * 交通事件 id
     */
    private int type;
    private TrafficEventInfo trafficEventInfo;
    /**
     * Never set by any sender, so route planning always opens in planning mode.
     */
    private boolean navi;
    private TurnIconModel turnIconModel;
    /**
     * Null means navigation has ended.
     */
    private NaviSessionData naviSessionData;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TrafficEventInfo getTrafficEventInfo() {
        return trafficEventInfo;
    }

    public void setTrafficEventInfo(TrafficEventInfo trafficEventInfo) {
        this.trafficEventInfo = trafficEventInfo;
    }

    public boolean isNavi() {
        return navi;
    }

    public TurnIconModel getTurnIconModel() {
        return turnIconModel;
    }

    public void setTurnIconModel(TurnIconModel turnIconModel) {
        this.turnIconModel = turnIconModel;
    }

    public NaviSessionData getNaviSessionData() {
        return naviSessionData;
    }

    public void setNaviSessionData(NaviSessionData naviSessionData) {
        this.naviSessionData = naviSessionData;
    }
}
