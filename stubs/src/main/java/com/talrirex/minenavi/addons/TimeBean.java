// Stand-in for the closed map SDK's TimeBean: a duration as hours and minutes.
package com.talrirex.minenavi.addons;

public class TimeBean {
    public int hour;
    public int minute;

    public TimeBean(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }
}
