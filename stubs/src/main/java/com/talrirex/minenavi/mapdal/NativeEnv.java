// Stand-in for the closed SDK's NativeEnv: the lock shared with the (absent) native engine and the screen dpi.
package com.talrirex.minenavi.mapdal;

import android.content.res.Resources;

public class NativeEnv {
    public static final Object SyncObject = new Object();

    public static int getDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
