// Stand-in for the closed SDK's RoutePOISearch: the POIs matching a keyword that lie within the
// query's distance of the route's polyline, nearest to the start point first; the answer reaches
// the listener later on the main looper.
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RoutePOISearch {
    public interface OnRoutePOISearchListener {
        void onRoutePoiSearched(RoutePOISearchResult result, int rCode);
    }

    public static class RoutePOISearchResult {
        private final ArrayList<RoutePOIItem> pois;

        RoutePOISearchResult(ArrayList<RoutePOIItem> pois) {
            this.pois = pois;
        }

        public ArrayList<RoutePOIItem> getRoutePois() {
            return pois;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRoutePOISearchListener mListener;
    private RoutePOISearchQuery mQuery;

    public RoutePOISearch(Context context) {
    }

    public void setPoiSearchListener(OnRoutePOISearchListener listener) {
        mListener = listener;
    }

    public void setQuery(RoutePOISearchQuery query) {
        mQuery = query;
    }

    public void searchRoutePOIAsyn() {
        RoutePOISearchQuery q = mQuery;
        if (q == null || q.route == null) {
            return;
        }
        Point[] shape = q.route.getShapePoints();
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : PoiDataStore.all()) {
            if (PoiDataStore.matches(p, q.keyword) && distanceToLine(p.location, shape) <= q.range) {
                found.add(p);
            }
        }
        PoiDataStore.sortByDistance(found, q.from);
        ArrayList<RoutePOIItem> items = new ArrayList<>();
        for (PoiItem p : found) {
            items.add(new RoutePOIItem(p.title, p.location));
        }
        RoutePOISearchResult result = new RoutePOISearchResult(items);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRoutePoiSearched(result, 0);
            }
        });
    }

    /** Metres from p to the polyline (points x = lon * 1e5, y = lat * 1e5), in a local flat projection. */
    private static double distanceToLine(LatLonPoint p, Point[] line) {
        double best = Double.MAX_VALUE;
        double mPerLat = 111195.0, mPerLon = mPerLat * Math.cos(Math.toRadians(p.getLatitude()));
        for (int i = 0; line != null && i < line.length; i++) {
            double ax = (line[i].x / 1e5 - p.getLongitude()) * mPerLon, ay = (line[i].y / 1e5 - p.getLatitude()) * mPerLat;
            Point next = line[Math.min(i + 1, line.length - 1)];
            double bx = (next.x / 1e5 - p.getLongitude()) * mPerLon, by = (next.y / 1e5 - p.getLatitude()) * mPerLat;
            double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            best = Math.min(best, Math.hypot(ax + t * dx, ay + t * dy));
        }
        return best;
    }
}
