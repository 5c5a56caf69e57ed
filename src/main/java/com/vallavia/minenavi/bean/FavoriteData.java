/*
 * Stores favourite places as one Gson JSON array under the SPUtil key "favorites". Both load and
 * save move the whole list at once, so a change means load, edit, then save.
 */
package com.vallavia.minenavi.bean;

import android.content.Context;

import com.common.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 收藏夹数据，收藏点以 JSON 列表存于 SPUtil 的 "favorites"
 */
public class FavoriteData {

    /**
     * A missing key falls back to "[]", which gives an empty list. The anonymous TypeToken
     * subclass keeps the element type that erasure would otherwise lose.
     */
    public static List<FavoriteItem> load(Context context) {
        return new Gson().fromJson((String) SPUtil.get(context, "favorites", "[]"), new TypeToken<List<FavoriteItem>>() {}.getType());
    }

    /**
     * Replaces the stored array completely, so saving a shortened list drops the missing entries.
     */
    public static void save(Context context, List<FavoriteItem> items) {
        SPUtil.put(context, "favorites", new Gson().toJson(items));
    }

    /**
     * 一个收藏点，lat/lon 为 WGS84 度
     */
    public static class FavoriteItem {
        /**
         * When loading, Gson fills these fields by reflection instead of through the constructor.
         */
        private String name;
        private String formatAddress;
        private double lat;
        private double lon;
        private String city;

        public FavoriteItem(String name, String formatAddress, double lat, double lon, String city) {
            this.name = name;
            this.formatAddress = formatAddress;
            this.lat = lat;
            this.lon = lon;
            this.city = city;
        }

        public String getName() {
            return name;
        }

        public String getFormatAddress() {
            return formatAddress;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getCity() {
            return city;
        }
    }
}
