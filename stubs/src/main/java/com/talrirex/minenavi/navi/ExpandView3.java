// Stand-in for the closed navigation SDK's ExpandView3: switches of the junction (real view)
// pictures. The stand-in has no junction pictures, so nothing is ever open to close.
package com.talrirex.minenavi.navi;

import java.util.HashMap;
import java.util.Map;

public class ExpandView3 {
    private static boolean sV4;
    private static int sDataPreference;
    private static final Map<Integer, Boolean> sRealViewForEvType = new HashMap<>();

    public static void closeOnce() {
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
}
