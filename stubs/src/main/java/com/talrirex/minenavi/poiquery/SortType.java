// Stand-in for the closed SDK's SortType: how reverse-geocoding POIs are ordered.
package com.talrirex.minenavi.poiquery;

public enum SortType {
    SORT_TYPE_DISTANCE
}
