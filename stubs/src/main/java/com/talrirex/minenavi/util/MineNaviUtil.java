// Stand-in for the closed map SDK's MineNaviUtil: point "encryption" (the stand-in's map data is WGS84 like
// the GPS, so no datum shift is applied), great-circle distance of world Points (x = lon * 1e5, y = lat * 1e5)
// and the Chinese distance / arrival-time texts.
package com.talrirex.minenavi.util;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.DistanceStringInfo;

import java.util.Calendar;
import java.util.Locale;

public class MineNaviUtil {
    private static final double EARTH_RADIUS = 6371008.8;

    public static Point encryptPoint(Point point) {
        return new Point(point);
    }

    public static Point decryptPoint(Point point) {
        return new Point(point);
    }

    /** Great-circle distance in metres. */
    public static int distance(Point a, Point b) {
        return (int) Math.round(distance(a.y / 1e5, a.x / 1e5, b.y / 1e5, b.x / 1e5));
    }

    /** Great-circle distance in metres between two points in degrees (the stand-in's other parts use it too). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dLat = p2 - p1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Unit 1 metres below 1 km, else unit 2 kilometres (one decimal below 100 km). Style 3 gives the short
     * unit names m / km, any other style 米 / 公里.
     */
    public static DistanceStringInfo distance2String(int meters, int style, boolean unused) {
        boolean shortNames = style == 3;
        if (meters < 1000) {
            return new DistanceStringInfo(1, Math.max(0, meters) + (shortNames ? "m" : "米"));
        }
        String value = meters < 100000 ? String.format(Locale.US, "%.1f", meters / 1000.0) : String.valueOf(Math.round(meters / 1000.0));
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return new DistanceStringInfo(2, value + (shortNames ? "km" : "公里"));
    }

    /** Arrival clock time after the given seconds: "14:05", "明天14:05" or "16日14:05" (12 h: "下午2:05"). */
    public static String relativeTimeStringFromNow(int seconds, boolean is24h) {
        Calendar now = Calendar.getInstance();
        Calendar at = (Calendar) now.clone();
        at.add(Calendar.SECOND, seconds);
        int hour = at.get(Calendar.HOUR_OF_DAY);
        int minute = at.get(Calendar.MINUTE);
        String time = is24h ? String.format(Locale.US, "%02d:%02d", hour, minute)
                : (hour < 12 ? "上午" : "下午") + String.format(Locale.US, "%d:%02d", hour % 12 == 0 ? 12 : hour % 12, minute);
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long days = (at.getTimeInMillis() - today.getTimeInMillis()) / (24L * 3600 * 1000);
        if (days == 0) {
            return time;
        }
        return days == 1 ? "明天" + time : at.get(Calendar.DAY_OF_MONTH) + "日" + time;
    }
}
