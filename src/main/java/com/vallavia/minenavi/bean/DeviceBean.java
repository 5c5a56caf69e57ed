package com.vallavia.minenavi.bean;

/**
 * One V2X roadside device from /service/v2x/app/device. Latitude and longitude arrive as strings
 * and may be empty; callers check them before parsing.
 */
public class DeviceBean {

    private String deviceSn;
    private String crossName;
    /**
     * 信号机, V2P, 绿波, 匝道汇入 or 匝道汇出
     */
    private String crossType;
    private String latitude;
    private String longitude;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getCrossName() {
        return crossName;
    }

    public String getCrossType() {
        return crossType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
