// Stand-in for the closed navigation SDK's ExpandView3: switches of the junction (real view)
// pictures, and which junction view is open. The stand-in's only junctions with a picture are the
// turns between the elevated road and a ground road (NaviSession tells it when the car is near one);
// their picture is the plain drawing of JunctionView, shown for event type 1.
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandView3 {
    private static boolean sV4;
    private static int sDataPreference;
    private static final Map<Integer, Boolean> sRealViewForEvType = new HashMap<>();
    private static final List<JunctionView> sViews = new ArrayList<>();
    private static boolean sShown, sClosed;
    /** Turn of the open junction: {@link RouteDetailItem#ICON_LEFT} or ICON_RIGHT. */
    static int sTurnIcon;

    /** Closes the open junction view; it stays closed until the car has passed that junction. */
    public static void closeOnce() {
        if (sShown) {
            sShown = false;
            sClosed = true;
        }
    }

    public static void enableV4(boolean enable) {
        sV4 = enable;
    }

    public static void setDataPreference(int preference) {
        sDataPreference = preference;
    }

    public static void enableRealViewForEvType(int evType, boolean enable) {
        sRealViewForEvType.put(evType, enable);
    }

    static void attach(JunctionView view) {
        sViews.add(view);
    }

    static void detach(JunctionView view) {
        sViews.remove(view);
    }

    /** From NaviSession: turnIcon of the junction the car is near, or 0 when it is near none. */
    static void atJunction(int turnIcon) {
        if (turnIcon == 0) {
            sClosed = false;
            if (sShown) {
                sShown = false;
                tell(3);
            }
        } else if (!sShown && !sClosed && sRealViewForEvType.getOrDefault(1, true)) {
            sShown = true;
            sTurnIcon = turnIcon;
            tell(1);
        }
    }

    private static void tell(int event) {
        for (JunctionView view : new ArrayList<>(sViews)) {
            if (view.isAttachedToWindow()) {
                view.onJunctionEvent(event);
            }
        }
    }
}
