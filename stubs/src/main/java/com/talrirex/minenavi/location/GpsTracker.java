// Stand-in for the closed SDK's GpsTracker: the navigation's GPS input. While a navigation runs it
// takes fixes from Android's LocationManager GPS provider (and the SDK's simulator fixes given to
// putLocation), hands them to the navigation session, and reports signal lost (event 14, no fix for
// 3 s) and regained (event 13) to the registered GPSEventHandler.
package com.talrirex.minenavi.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talrirex.minenavi.SDKInitializer;

public class GpsTracker {
    private static final int EVENT_SIGNAL_OK = 13, EVENT_SIGNAL_LOST = 14;
    private static final long LOST_AFTER_MS = 3000, CHECK_MS = 1000;
    private static final GpsTracker sInstance = new GpsTracker();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GPSEventHandler mEventHandler;
    private Listener mSink;
    private LocationManager mLocationManager;
    private long mLastFix;
    private boolean mLost;
    /** 4 = the car is on the main road, 8 = on the side road (the driver's correction). */
    private int mSwitchChoice = 4;

    public interface GPSEventHandler {
        void onGPSEvent(int event, Object data);
    }

    /** Receiver of the tracked fixes (the navigation session). */
    public interface Listener {
        void onGpsFix(Location fix);

        /** Called every second while the signal is lost. */
        void onGpsLost();
    }

    private final LocationListener mGpsListener = this::deliver;

    private final Runnable mWatchdog = new Runnable() {
        @Override
        public void run() {
            if (mSink == null) {
                return;
            }
            if (!mLost && SystemClock.uptimeMillis() - mLastFix > LOST_AFTER_MS) {
                mLost = true;
                event(EVENT_SIGNAL_LOST);
            }
            if (mLost) {
                mSink.onGpsLost();
            }
            mHandler.postDelayed(this, CHECK_MS);
        }
    };

    public static GpsTracker getInstance() {
        return sInstance;
    }

    public void registerGpsTrackerListener(GPSEventHandler handler, Object looper) {
        mEventHandler = handler;
    }

    public void unregisterGpsTrackerListener() {
        mEventHandler = null;
    }

    public void setSwitchChoice(int choice) {
        mSwitchChoice = choice;
    }

    /** A fix from the SDK's own location manager (its simulator); may come from any thread. */
    public void putLocation(MineLocation mineLocation) {
        Location fix = new Location(mineLocation.provider != null ? mineLocation.provider : LocationManager.GPS_PROVIDER);
        fix.setLatitude(mineLocation.latitude);
        fix.setLongitude(mineLocation.longitude);
        fix.setTime(mineLocation.time);
        if (mineLocation.hasSpeed) {
            fix.setSpeed(mineLocation.speed);
        }
        if (mineLocation.hasBearing) {
            fix.setBearing(mineLocation.bearing);
        }
        mHandler.post(() -> deliver(fix));
    }

    public void start(Listener sink) {
        stop();
        mSink = sink;
        mLastFix = SystemClock.uptimeMillis();
        mLost = false;
        Context context = SDKInitializer.getContext();
        mLocationManager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (mLocationManager != null) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, mGpsListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            mLocationManager = null;
        }
        mHandler.postDelayed(mWatchdog, CHECK_MS);
    }

    public void stop() {
        mSink = null;
        mHandler.removeCallbacks(mWatchdog);
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mGpsListener);
            mLocationManager = null;
        }
    }

    private void deliver(Location fix) {
        if (mSink == null) {
            return;
        }
        mLastFix = SystemClock.uptimeMillis();
        if (mLost) {
            mLost = false;
            event(EVENT_SIGNAL_OK);
        }
        mSink.onGpsFix(fix);
    }

    private void event(int event) {
        if (mEventHandler != null) {
            mEventHandler.onGPSEvent(event, null);
        }
    }
}
