// Stand-in for the closed SDK's Inputtips: suggestions for typed text, i.e. the POIs whose name or
// type contains it (nearest first when a position is given), delivered later on the main looper.
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InputtipsListener mListener;
    private InputtipsQuery mQuery;

    public Inputtips(Context context) {
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    public void requestInputtipsAsyn() {
        InputtipsQuery q = mQuery;
        if (q == null) {
            return;
        }
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : PoiDataStore.all()) {
            if (PoiDataStore.matches(p, q.keyword) && (!q.cityLimit || PoiDataStore.inCity(p, q.city))) {
                found.add(p);
            }
        }
        PoiDataStore.sortByDistance(found, q.location);
        List<Tip> tips = new ArrayList<>();
        for (PoiItem p : found.subList(0, Math.min(MAX_TIPS, found.size()))) {
            tips.add(new Tip(p));
        }
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetInputtips(tips, 0);
            }
        });
    }
}
