// Stand-in for the closed SDK's PoiResult: one page of a POI search and the number of pages.
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private ArrayList<PoiItem> pois;
    private int pageCount;

    public PoiResult() {
    }

    PoiResult(ArrayList<PoiItem> pois, int pageCount) {
        this.pois = pois;
        this.pageCount = pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public int getPageCount() {
        return pageCount;
    }
}
