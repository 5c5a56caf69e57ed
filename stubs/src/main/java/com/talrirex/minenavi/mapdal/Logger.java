// Stand-in for the closed SDK's Logger: writes the SDK's log lines to android.util.Log.
package com.talrirex.minenavi.mapdal;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(int level, String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
