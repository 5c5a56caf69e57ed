// Stand-in for the closed map SDK's MarkerItem: one item of a MarkerLayer (position, text, icon key, info, heading).
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

public class MarkerItem {
    private LatLng mPosition;
    private String mText;
    private String mIcon;
    private String mInfo;
    private float mIconHeading;

    public MarkerItem(LatLng position, String text) {
        mPosition = position;
        mText = text;
    }

    public MarkerItem icon(String iconKey) {
        mIcon = iconKey;
        return this;
    }

    public MarkerItem info(String info) {
        mInfo = info;
        return this;
    }

    public MarkerItem iconHeading(float heading) {
        mIconHeading = heading;
        return this;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getText() {
        return mText;
    }

    public float getIconHeading() {
        return mIconHeading;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void release() {
        mPosition = null;
    }
}
