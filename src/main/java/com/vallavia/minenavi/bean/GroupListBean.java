package com.vallavia.minenavi.bean;

/**
 * One light group of a crossing entry. g_type and g_color are numeric strings: type 0 straight,
 * 1 left, 3 round; colour 1/2 green, 3/6 red, 4/5 yellow. g_time is the countdown in seconds.
 */
public class GroupListBean {

    private String g_type;
    private String g_color;
    private int g_time;

    public String getG_type() {
        return g_type;
    }

    public String getG_color() {
        return g_color;
    }

    public int getG_time() {
        return g_time;
    }
}
