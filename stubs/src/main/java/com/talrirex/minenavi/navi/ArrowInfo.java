// Stand-in for the closed navigation SDK's ArrowInfo: the turn arrow for the manoeuvre ahead
// (where along the route it points, and whether it differs from the arrow sent before).
package com.talrirex.minenavi.navi;

public class ArrowInfo {
    final double distance;
    final boolean changed;

    ArrowInfo(double distance, boolean changed) {
        this.distance = distance;
        this.changed = changed;
    }

    public boolean valid() {
        return distance >= 0;
    }

    public boolean needUpdate() {
        return changed;
    }
}
