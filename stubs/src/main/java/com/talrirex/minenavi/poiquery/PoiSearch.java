// Stand-in for the closed SDK's PoiSearch: keyword search (name or type text) and category search
// (type codes by prefix, or type names) over the POI data file, limited by city and by a circle,
// nearest first, in pages numbered from 1. Results reach the listener later on the main looper.
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        boolean cityLimit;
        LatLonPoint location;
        int pageSize = 20;

        public Query(String keyword, String type, String cityCode) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = cityCode;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        /** The stand-in's POIs have no sub-POIs. */
        public void requireSubPois(boolean require) {
        }

        /** "base" or "all" detail level; the stand-in always gives every field. */
        public void setExtensions(String extensions) {
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener mListener;
    private Query mQuery;
    private SearchBound mBound;
    private int mPage = 1;
    private int mPageCount;

    public PoiSearch(Context context) {
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(Query query) {
        mQuery = query;
        mPage = 1;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        Query q = mQuery;
        if (q == null) {
            return;
        }
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : PoiDataStore.all()) {
            if ((q.keyword.isEmpty() || PoiDataStore.matches(p, q.keyword))
                    && (q.type.isEmpty() || typeMatches(p, q.type))
                    && (!q.keyword.isEmpty() || !q.type.isEmpty())
                    && (!q.cityLimit || PoiDataStore.inCity(p, q.city))
                    && (mBound == null || PoiDataStore.distance(mBound.center, p.location) <= mBound.radius)) {
                found.add(p);
            }
        }
        PoiDataStore.sortByDistance(found, q.location != null ? q.location : mBound != null ? mBound.center : null);
        mPageCount = (found.size() + q.pageSize - 1) / q.pageSize;
        int from = Math.min(found.size(), (mPage - 1) * q.pageSize);
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + q.pageSize))), mPageCount);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onPoiSearched(result, 0);
            }
        });
    }

    public void loadPreviousPage() {
        if (mQuery != null && mPage > 1) {
            mPage--;
            searchPOIAsyn();
        }
    }

    public void loadNextPage() {
        if (mQuery != null && mPage < mPageCount) {
            mPage++;
            searchPOIAsyn();
        }
    }

    /** Types separated by '|': a code matches by prefix without its trailing "00" pairs, a name by the type text. */
    private static boolean typeMatches(PoiItem p, String types) {
        for (String t : types.split("\\|")) {
            t = t.trim();
            if (t.matches("\\d+")) {
                String prefix = t.replaceAll("(00)+$", "");
                if (!prefix.isEmpty() && p.typeCode.startsWith(prefix)) {
                    return true;
                }
            } else if (!t.isEmpty() && p.typeDes.toLowerCase().contains(t.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
