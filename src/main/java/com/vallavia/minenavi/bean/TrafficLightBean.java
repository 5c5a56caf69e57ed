/*
 * Plain data holder for one record: identifiers, region, coordinates, status, time and a nested
 * list of LightInfoListBean entries. Every field is private and is reached only through a getter
 * and setter pair that store and return the value unchanged, with no validation or derived values.
 * Unset numeric fields read as 0, and unset strings and the list read as null.
 */
package com.vallavia.minenavi.bean;

import java.util.List;

public class TrafficLightBean {

    private String plan_type;
    private String plan_id;
    private String device_sn;
    private String phase_id;
    private int region_id;
    /**
     * Latitude and longitude are stored as doubles with no range check, so a position that was
     * never set reads as 0.0, 0.0.
     */
    private double lat;
    private double lon;
    private int status;
    /**
     * Held as a long, unlike the int fields, so values beyond the int range are kept.
     */
    private long time;
    private int ele;
    private int local_id;
    /**
     * Stored separately from light_info_list, and no code here ties it to that list's size.
     */
    private int light_info_num;
    private String device_type;
    private int tag;
    /**
     * The setter keeps the caller's list reference and the getter hands it back, so changes made
     * through either side are seen by both.
     */
    private List<LightInfoListBean> light_info_list;

    public String getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public int getLight_info_num() {
        return light_info_num;
    }

    public void setLight_info_num(int light_info_num) {
        this.light_info_num = light_info_num;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getPhase_id() {
        return phase_id;
    }

    public void setPhase_id(String phase_id) {
        this.phase_id = phase_id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEle() {
        return ele;
    }

    public void setEle(int ele) {
        this.ele = ele;
    }

    public List<LightInfoListBean> getLight_info_list() {
        return light_info_list;
    }

    public void setLight_info_list(List<LightInfoListBean> light_info_list) {
        this.light_info_list = light_info_list;
    }

}
