// Stand-in for the closed SDK's MockLocationProvider: the shared state of the recorded-track
// playback (MockLocationRunnable): the track file reader, the playing thread, the LocationManager
// that takes the fixes, the playback speed and the pause lock, and the row parser.
// Row format: time ms, latitude, longitude, altitude m, speed m/s, bearing, accuracy m, ...
package com.talrirex.minenavi.location;

import android.location.Location;
import android.location.LocationManager;

import java.io.BufferedReader;

final class MockLocationProvider {
    static BufferedReader mFileReader;
    static Thread mThread;
    static LocationManager mLocationManager;
    static long mPlaySpeed = 1;
    static final Object synObject = new Object();

    private MockLocationProvider() {
    }

    /** A fix for the provider "minenavigps" from one row; null for a row it cannot read. */
    static Location getLocation(String[] row) {
        if (row == null || row.length < 7) {
            return null;
        }
        try {
            Location location = new Location("minenavigps");
            location.setTime(Long.parseLong(row[0].trim()));
            location.setLatitude(Double.parseDouble(row[1].trim()));
            location.setLongitude(Double.parseDouble(row[2].trim()));
            location.setAltitude(Double.parseDouble(row[3].trim()));
            location.setSpeed(Float.parseFloat(row[4].trim()));
            location.setBearing(Float.parseFloat(row[5].trim()));
            location.setAccuracy(Float.parseFloat(row[6].trim()));
            location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
