// Stand-in for the vallavia station-location SDK's LocationClientOption: the client's settings
// (priority, result type, coordinate type "wd"/"cn", network scan interval, locating server and
// its headers).
package com.vallavia.android.location;

import java.util.HashMap;
import java.util.Map;

public class LocationClientOption {
    int priority;
    int resultType;
    String coorType = "wd";
    int scanSpanNetWork = 3000;
    String hostUrl;
    final Map<String, String> headers = new HashMap<>();

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setGPSCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpanNetWork(int millis) {
        this.scanSpanNetWork = millis;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }
}
