// Stand-in for the closed map SDK's map animator (MineMap.getMapAnimator()): collects camera targets between
// beginAnimation and commitAnimation, then sets them at once (duration <= 0) or steps the camera linearly
// towards them on the main looper.
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

public class MapAnimator {
    private static final long FRAME_MS = 16;

    private final MineMap mMap;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mDuration;
    // targets; null = unchanged
    private Double mLat, mLon;
    private Float mZoom, mHeading, mElevation;
    // start values of the running animation
    private double mLat0, mLon0;
    private float mZoom0, mHeading0, mElevation0;
    private long mStartTime;
    private boolean mRunning;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            float t = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (mDuration * 1000f));
            apply(t);
            if (t < 1f) {
                mHandler.postDelayed(this, FRAME_MS);
            } else {
                mRunning = false;
            }
        }
    };

    MapAnimator(MineMap map) {
        mMap = map;
    }

    public boolean isInAnimation() {
        return mRunning;
    }

    public MapAnimator beginAnimation() {
        stopAnimation();
        mLat = mLon = null;
        mZoom = mHeading = mElevation = null;
        mDuration = 0f;
        return this;
    }

    /** Also retargets a running animation. */
    public MapAnimator setWorldCenter(Point point) {
        mLat = point.y / 1e5;
        mLon = point.x / 1e5;
        return this;
    }

    public MapAnimator setWorldCenterNds(NdsPoint point) {
        LatLng ll = Tools.ndsPointToLatLng(point);
        mLat = ll.latitude;
        mLon = ll.longitude;
        return this;
    }

    public MapAnimator setDuration(float seconds) {
        mDuration = seconds;
        return this;
    }

    public MapAnimator setElevation(float elevation) {
        mElevation = elevation;
        return this;
    }

    public MapAnimator setZoomLevel(float zoom) {
        mZoom = zoom;
        return this;
    }

    public MapAnimator setHeading(float heading) {
        mHeading = heading;
        return this;
    }

    public void commitAnimation() {
        mLat0 = mMap.mLat;
        mLon0 = mMap.mLon;
        mZoom0 = mMap.getZoomLevel();
        mHeading0 = mMap.getHeading();
        mElevation0 = mMap.elevation();
        if (mDuration <= 0f) {
            apply(1f);
            return;
        }
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        mHandler.postDelayed(mStep, FRAME_MS);
    }

    public void stopAnimation() {
        mHandler.removeCallbacks(mStep);
        mRunning = false;
    }

    private void apply(float t) {
        if (mLat != null) {
            mMap.setCenter(mLat0 + (mLat - mLat0) * t, mLon0 + (mLon - mLon0) * t);
        }
        if (mZoom != null) {
            mMap.setZoomLevel(mZoom0 + (mZoom - mZoom0) * t);
        }
        if (mHeading != null) {
            float d = ((mHeading - mHeading0) % 360f + 540f) % 360f - 180f;
            mMap.setHeading(mHeading0 + d * t);
        }
        if (mElevation != null) {
            mMap.setElevation(mElevation0 + (mElevation - mElevation0) * t);
        }
    }
}
