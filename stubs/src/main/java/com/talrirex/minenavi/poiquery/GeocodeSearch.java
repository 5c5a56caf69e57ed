// Stand-in for the closed SDK's GeocodeSearch: reverse geocoding of a position to its district
// (WorldManager's admin data) and the POIs within 1000 m, nearest first; the street part of the
// address is that of the nearest POI. The answer reaches the listener later on the main looper.
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private static final int RADIUS = 1000;
    private static final int MAX_POIS = 10;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint at = query.point;
        List<RegeocodeAddress> addresses = new ArrayList<>();
        int id = WorldManager.getInstance().getIdByPosition(
                new Point((int) Math.round(at.getLongitude() * 1e5), (int) Math.round(at.getLatitude() * 1e5)));
        if (id != -1) {
            WmrObject district = new WmrObject(id);
            WmrObject city = new WmrObject(district.getParentId());
            WmrObject province = new WmrObject(city.getParentId());
            List<PoiItem> pois = new ArrayList<>();
            for (PoiItem p : PoiDataStore.all()) {
                if (PoiDataStore.distance(at, p.location) <= RADIUS) {
                    pois.add(p);
                }
            }
            if (query.sortType == SortType.SORT_TYPE_DISTANCE) {
                PoiDataStore.sortByDistance(pois, at);
            }
            pois = new ArrayList<>(pois.subList(0, Math.min(MAX_POIS, pois.size())));
            String street = pois.isEmpty() ? "" : nearest(pois, at).snippet;
            String area = province.chsName + (city.chsName.equals(province.chsName) ? "" : city.chsName) + district.chsName;
            addresses.add(new RegeocodeAddress(area + street, province.chsName, city.chsName, district.chsName, pois));
        }
        RegeocodeResult result = new RegeocodeResult(addresses);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRegeocodeSearched(result, 0);
            }
        });
    }

    private static PoiItem nearest(List<PoiItem> pois, LatLonPoint at) {
        PoiItem best = pois.get(0);
        for (PoiItem p : pois) {
            if (PoiDataStore.distance(at, p.location) < PoiDataStore.distance(at, best.location)) {
                best = p;
            }
        }
        return best;
    }
}
