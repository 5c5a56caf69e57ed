// Stand-in for the closed SDK's InputtipsQuery: the typed text, city and position of an input-tips request.
package com.talrirex.minenavi.poiquery;

public class InputtipsQuery {
    final String keyword;
    final String city;
    LatLonPoint location;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    /** "base" or "all" detail level; the stand-in always gives every field. */
    public void setExtensions(String extensions) {
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
