/*
 * Stateless helpers that convert map and search data into PoiItem and LatLng objects, parse
 * coordinate strings, close a point list into a ring, and map numeric or text type codes to
 * display labels. No method depends on another's state. The coordinate parsers share
 * convertToDouble, so bad numbers become 0.0 instead of throwing.
 */
package com.vallavia.minenavi.manager;

import android.graphics.Point;
import android.text.TextUtils;

import com.talrirex.minenavi.map.MapPoiDetail;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.poiquery.Tip;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapModelFactory {

    /**
     * Returns a new instance on each call; since the class holds no fields, every instance behaves
     * the same.
     */
    public static MapModelFactory getMapModelFactory() {
        return new MapModelFactory();
    }

    public List<PoiItem> getPoiItemData(List<Tip> data) {
        List<PoiItem> resultNaviPoiList = new ArrayList<>();
        PoiItem poiItem;
        for (int i = 0; i < data.size(); i++) {
            // Tips with no name or no point are dropped, so the result can be shorter than the
            // input; empty input gives an empty list.
            if (TextUtils.isEmpty(data.get(i).getName()) || data.get(i).getPoint() == null) {
                continue;
            }
            poiItem = new PoiItem();
            poiItem.location = data.get(i).getPoint();
            poiItem.title = data.get(i).getName();
            poiItem.poiId = data.get(i).getPoiID();
            poiItem.typeDes = data.get(i).getType();
            poiItem.snippet = data.get(i).getAddress();
            poiItem.cityName = data.get(i).getCity();
            poiItem.provinceName = data.get(i).getProvince();
            poiItem.typeCode = data.get(i).getTypeCode();
            resultNaviPoiList.add(poiItem);
        }
        return resultNaviPoiList;
    }

    public PoiItem getPoiItem(MapPoiDetail data) {
        PoiItem result = new PoiItem();
        result.location = Tools.pointToLatLonPoint(data.mapPoint);
        result.title = data.poiName;
        // The "" + concatenation turns the int label type into text, for example 5 becomes "5".
        result.typeCode = "" + data.poiLabelType;

        return result;
    }

    public PoiItem getPoiItem(Point data) {
        PoiItem result = new PoiItem();
        result.location = Tools.pointToLatLonPoint(data);
        return result;
    }

    public PoiItem getPoiItem(double latitude, double longitude) {
        PoiItem result = new PoiItem();
        // The coordinates go through a Point and back using Tools, so the stored location reflects
        // whatever conversion Tools applies.
        result.location = Tools.pointToLatLonPoint(Tools.latLngToPoint(latitude, longitude));
        return result;
    }

    public PoiItem getPoiItem(LatLng location, String title, String address) {
        PoiItem poiItem = new PoiItem();
        poiItem.location = Tools.pointToLatLonPoint(Tools.latLngToPoint(location));
        // String concatenation turns a null title or address into the text "null"; the address is
        // stored in poiId.
        poiItem.title = "" + title;
        poiItem.poiId = "" + address;
        return poiItem;
    }

    /**
     * @param data 经纬度字符串以“,”分割
     */
    public LatLng getLatLng(String data) {
        // The input order is "longitude,latitude": "116.3,39.9" gives LatLng(39.9, 116.3). Input
        // without a comma has no index 1 and throws.
        List<String> list = Arrays.asList(data.split(","));
        double latitude = convertToDouble(list.get(1));
        double longitude = convertToDouble(list.get(0));
        return new LatLng(latitude, longitude);
    }

    /**
     * @param data 经纬度列表字符串，点之间以“;”分割，经纬度之间以“,”分割
     */
    public List<LatLng> getLatLngList(String data) {
        List<LatLng> list = new ArrayList<>();
        // "a,b;c,d" yields two points; a trailing ";" adds nothing because split drops trailing
        // empty strings.
        List<String> stringList = Arrays.asList(data.split(";"));
        for (int i = 0; i < stringList.size(); i++) {
            list.add(getLatLng(stringList.get(i)));
        }
        return list;
    }


    /**
     * Any unparsable text gives 0.0, and so does null, because the NullPointerException from
     * parseDouble is caught as well.
     */
    public static double convertToDouble(String s) {
        // 先预定义默认值
        double d = 0.0d;
        try {
            // 尝试转换
            d = Double.parseDouble(s);
        } catch (Exception e) {
            // 转换出错，按照上面预定义的值返回
            return d;
        }
        return d;
    }


    /**
     * Appends the first point to the caller's own list, so [A,B,C] becomes [A,B,C,A] both in the
     * list and in the returned array; an empty list throws at get(0).
     */
    public LatLng[] pointToLine(List<LatLng> list) {

        //坐标点添加线头，使可生成闭合线
        list.add(list.get(0));

        if (list != null && list.size() > 0) {
            LatLng[] array = new LatLng[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i);
            }
            return array;
        }
        return null;
    }

    /**
     * 1 匝道汇入
     * 2 匝道汇出
     * 3 绿波
     * 4 信号机
     * 5 隧道
     * 6 道路
     * 7 路段
     * 8 停车场
     * 9 路口
     */
    public String fixRoadType(String data) {
        // First pass: text label to numeric code, with "V2P" becoming "0" and any unknown label
        // becoming "-1". A null label throws, because switch on a null String does.
        switch (data) {
            case "匝道汇入":
                data = "" + 1;
                break;
            case "匝道汇出":
                data = "" + 2;
                break;
            case "绿波":
                data = "" + 3;
                break;
            case "信号机":
                data = "" + 4;
                break;
            case "隧道":
                data = "" + 5;
                break;
            case "道路":
                data = "" + 6;
                break;
            case "路段":
                data = "" + 7;
                break;
            case "停车场":
                data = "" + 8;
                break;
            case "路口":
                data = "" + 9;
                break;
            case "V2P":
                data = "" + 0;
                break;
            default:
                data = "-1";
                break;
        }


        // Second pass: codes 1, 2 and 0 share the event-begin style, 3 and 4 get their own styles,
        // and 5–9 and -1 all fall through to "无".
        switch (data) {
            case "1":
            case "2":
            case "0":
                data = "Cst_traffic_event_begin";
                break;
            case "3":
                data = "Cst_state_speed";
                break;
            case "4":
                data = "Cst_state_beat";
                break;
            default:
                data = "无";
                break;
        }

        return data;

    }

    /**
     * 1--山川
     * 2--湖泊
     * 3--河流
     * 4--森林
     * 5--沙漠、沙丘、沙地
     * 6--沼泽
     * 7--农场，农田
     * 8--沟壑，坑沟
     * 其他
     */
    public String fixBlockType(int data) {

        // Any value outside 1–8 maps to "其他".
        return data == 1 ?
                "山川" : data == 2 ? "湖泊" : data == 3 ? "河流" :
                data == 4 ? "森林" : data == 5 ? "沙漠、沙丘、沙地" : data == 6 ? "沼泽" :
                data == 7 ? "农场，农田" : data == 8 ? "沟壑，坑沟" : "其他";
    }

    /**
     * 1:交管部门公开      2：交警平台       3：大数据挖掘平台       4:交通广播       5:外业采集       6：其他
     */
    public String getSourceBySource(int data) {
        // Compares against the TrafficEventSource constants 1–6; any other value returns an empty
        // string.
        return data == TrafficEventSource.trafficAdministrativeDepartment ? "交管部门公开信息" : data == TrafficEventSource.trafficPolicePlatform ? "交警平台" :
                data == TrafficEventSource.bigDataMiningPlatform ? "大数据挖掘平台" : data == TrafficEventSource.trafficRadio ? "交通广播" :
                        data == TrafficEventSource.fieldDataAcquisition ? "外业采集" : data == TrafficEventSource.other ? "其他" : "";
    }

    /**
     * 1 封路 2 交通拥堵，3 交通事故 4 施工 5 雾 6 雪 7 雨 8 冰雹 9 其它
     */
    public String getTitleByType(int data) {
        // Codes 1–9 map to labels; anything else returns an empty string.
        return data == 1 ?
                "封路" :
                data == 2 ?
                        "交通拥堵" : data == 3 ?
                        "交通事故" : data == 4 ?
                        "施工" : data == 5 ?
                        "雾" : data == 6 ?
                        "雪" : data == 7 ?
                        "雨" : data == 8 ?
                        "冰雹" : data == 9 ? "其它" : "";
    }


    /**
     * Numeric source codes matched by getSourceBySource; the values must match the codes that
     * appear in the data.
     */
    public static class TrafficEventSource {
        /**
         * 交通管理部门
         */
        public static final int trafficAdministrativeDepartment = 1;

        /**
         * 交通警察平台
         */
        public static final int trafficPolicePlatform = 2;

        /**
         * 大数据挖掘平台
         */
        public static final int bigDataMiningPlatform = 3;

        /**
         * 交通广播
         */
        public static final int trafficRadio = 4;

        /**
         * 外业采集
         */
        public static final int fieldDataAcquisition = 5;

        /**
         * 其他
         */
        public static final int other = 6;
    }
}
