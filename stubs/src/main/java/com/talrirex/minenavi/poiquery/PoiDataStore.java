// Stand-in helper for the closed SDK's POI engine (no class of the SDK): loads the POI data file
// sdkdata/pois.json once and answers the POI searches, tips and reverse geocoding of this package.
package com.talrirex.minenavi.poiquery;

import com.google.gson.Gson;
import com.talrirex.minenavi.mapdal.PoiItem;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiDataStore {
    private static class Raw {
        String id, name, type, typeCode, address, province, city;
        double lat, lon;
        double[][] aoi;
    }

    private static class PoiFile {
        Raw[] pois;
    }

    private static Raw[] sPois;

    /** Every POI of the data file, as fresh items (callers may change them). */
    public static synchronized List<PoiItem> all() {
        if (sPois == null) {
            sPois = new Gson().fromJson(new InputStreamReader(PoiDataStore.class.getResourceAsStream("/sdkdata/pois.json"),
                    StandardCharsets.UTF_8), PoiFile.class).pois;
        }
        List<PoiItem> items = new ArrayList<>();
        for (Raw r : sPois) {
            PoiItem p = new PoiItem();
            p.poiId = r.id;
            p.title = r.name;
            p.typeDes = r.type;
            p.typeCode = r.typeCode;
            p.snippet = r.address;
            p.provinceName = r.province;
            p.cityName = r.city;
            p.location = new LatLonPoint(r.lat, r.lon);
            if (r.aoi != null) {
                List<LatLonPoint> outline = new ArrayList<>();
                for (double[] c : r.aoi) {
                    outline.add(new LatLonPoint(c[0], c[1]));
                }
                p.getAoiItems().add(new AoiItem(outline));
            }
            items.add(p);
        }
        return items;
    }

    /** Keyword test used by tips, keyword search and route search: name or type text contains it. */
    static boolean matches(PoiItem p, String keyword) {
        String k = keyword.trim().toLowerCase();
        return !k.isEmpty() && (p.title.toLowerCase().contains(k) || p.typeDes.toLowerCase().contains(k));
    }

    /** City test: an empty city matches every POI; "北京" matches "北京市". */
    static boolean inCity(PoiItem p, String city) {
        return city == null || city.isEmpty() || p.cityName.startsWith(city) || city.startsWith(p.cityName);
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        return com.talrirex.minenavi.util.MineNaviUtil.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    static void sortByDistance(List<PoiItem> items, LatLonPoint from) {
        if (from != null) {
            items.sort(Comparator.comparingDouble(p -> distance(from, p.location)));
        }
    }
}
