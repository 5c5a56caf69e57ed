package com.vallavia.minenavi.bean;

/**
 * 收藏夹数据
 */
public class FavoriteData {

    /**
     * 一个收藏点，lat/lon 为 WGS84 度
     */
    public static class FavoriteItem {
        private String name;
        private String formatAddress;
        private double lat;
        private double lon;
        private String city;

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
