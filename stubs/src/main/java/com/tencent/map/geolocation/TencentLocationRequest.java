// Stand-in for the Tencent location SDK's TencentLocationRequest: how often to locate and with
// which sources.
package com.tencent.map.geolocation;

/**
 * Only interval is read by this stub's manager; the other settings change nothing here, unlike in
 * the Tencent SDK.
 */
public class TencentLocationRequest {
    long interval = 10000L;
    boolean allowGps;
    boolean allowDirection;
    boolean indoorLocationMode;
    int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        allowGps = allow;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allow) {
        allowDirection = allow;
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoor) {
        indoorLocationMode = indoor;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public TencentLocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }
}
