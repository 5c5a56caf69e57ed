/*
 * Holds a record of place names, coordinates, a date string, a level, a station and several
 * numeric readings, plus a code wth that selects an image. getPath does not return the stored path
 * field. Instead it builds an asset path from wth on each call through getWeatherImagePath.
 * Serializable lets instances travel whole through Java serialization, and every field is a
 * primitive or a String.
 */
package com.vallavia.minenavi.bean;

import java.io.Serializable;

public class WeatherData implements Serializable {
    private String cname;
    private String ename;
    private double lat;
    private String ldate;
    private String level;
    private double lng;
    private String path;
    private double rain;
    private double rh;
    private String station;
    private double tt;
    private int wd;
    private int ws;
    private int wth;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLdate() {
        return ldate;
    }

    public void setLdate(String ldate) {
        this.ldate = ldate;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getRain() {
        return rain;
    }

    public void setRain(double rain) {
        this.rain = rain;
    }

    public double getRh() {
        return rh;
    }

    public void setRh(double rh) {
        this.rh = rh;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public double getTt() {
        return tt;
    }

    public void setTt(double tt) {
        this.tt = tt;
    }

    public int getWd() {
        return wd;
    }

    public void setWd(int wd) {
        this.wd = wd;
    }

    public int getWs() {
        return ws;
    }

    public void setWs(int ws) {
        this.ws = ws;
    }

    public int getWth() {
        return wth;
    }

    public void setWth(int wth) {
        this.wth = wth;
    }

    /**
     * Because the path is derived on every call, it follows any later setWth without extra
     * bookkeeping.
     */
    public String getPath() {
        return getWeatherImagePath(getWth());
    }

    /**
     * Maps a code to a path of the form weather/station_cwwNN.png. Codes in the same listed range
     * share the image of the range's first code, and all other codes use their own number.
     */
    public String getWeatherImagePath(int weatherCode) {
        String path="";
        switch (weatherCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Single-digit codes get a leading zero so they have two digits: 7 gives
                // weather/station_cww07.png.
                path="weather/station_cww0" + weatherCode + ".png";
                break;

            // From here on, each group collapses onto its lowest code: 35 gives
            // weather/station_cww33.png and 62 gives weather/station_cww58.png.
            case 33:
            case 34:
            case 35:
                path="weather/station_cww" + 33 + ".png";
                break;

            case 37:
            case 38:
            case 39:
                path="weather/station_cww" + 37 + ".png";
                break;

            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                path="weather/station_cww" + 42 + ".png";
                break;

            case 48:
            case 49:
                path="weather/station_cww" + 48 + ".png";
                break;
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
                path="weather/station_cww" + 50 + ".png";
                break;
            case 56:
            case 57:
                path="weather/station_cww" + 56 + ".png";
                break;
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
                path="weather/station_cww" + 58 + ".png";
                break;
            case 64:
            case 65:
                path="weather/station_cww" + 64 + ".png";
                break;
            case 70:
            case 71:
                path="weather/station_cww" + 70 + ".png";
                break;

            case 72:
            case 73:
                path="weather/station_cww" + 72 + ".png";
                break;

            case 74:
            case 75:
                path="weather/station_cww" + 74 + ".png";
                break;

            // Codes 88 to 90 share the image of 88, and codes from 91 up fall to the default.
            case 88:
            case 89:
            case 90:
                path="weather/station_cww" + 88 + ".png";
                break;
            // Any unlisted code keeps its own number with no padding or check: 20 gives
            // weather/station_cww20.png and -1 gives weather/station_cww-1.png. Whether such a
            // file exists is not checked here.
            default:
                path="weather/station_cww" + weatherCode + ".png";
        }
        return path;
    }
}
