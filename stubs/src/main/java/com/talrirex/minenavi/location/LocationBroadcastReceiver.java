// Stand-in for the closed SDK's LocationBroadcastReceiver: turns a simulated-location broadcast
// (action com.talrirex.minenavi.location; extras lat, lon in degrees, optional speed m/s, bearing,
// accuracy, altitude, time ms) into an android.location.Location for its Listener.
package com.talrirex.minenavi.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

public class LocationBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION = "com.talrirex.minenavi.location";
    private Listener mListener;

    public interface Listener {
        void onSimLocationChanged(Location location);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || !ACTION.equals(intent.getAction()) || !intent.hasExtra("lat") || !intent.hasExtra("lon")) {
            return;
        }
        Location location = new Location("simTool");
        location.setLatitude(number(intent, "lat"));
        location.setLongitude(number(intent, "lon"));
        location.setTime(intent.hasExtra("time") ? (long) number(intent, "time") : System.currentTimeMillis());
        if (intent.hasExtra("speed")) {
            location.setSpeed((float) number(intent, "speed"));
        }
        if (intent.hasExtra("bearing")) {
            location.setBearing((float) number(intent, "bearing"));
        }
        if (intent.hasExtra("accuracy")) {
            location.setAccuracy((float) number(intent, "accuracy"));
        }
        if (intent.hasExtra("altitude")) {
            location.setAltitude(number(intent, "altitude"));
        }
        mListener.onSimLocationChanged(location);
    }

    /** Extras may come as numbers of any type or as text (am broadcast --es). */
    private static double number(Intent intent, String key) {
        Object value = intent.getExtras().get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }
}
