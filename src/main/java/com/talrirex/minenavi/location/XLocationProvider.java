/*
 * Process-wide singleton that sends location updates to a set of listeners from one of two sources
 * fixed at init. The platform LocationManager source registers each listener directly, while the
 * broadcast source forwards simulated fixes to every listener through a receiver callback. init
 * must run first because it creates the listener list, then start registers with the chosen source
 * and stop unregisters. The mStarted and mInited flags are static while the other state belongs to
 * the instance, and cleanup resets all of it so init can run again.
 */
package com.talrirex.minenavi.location;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that feeds Listeners. Under LocationSource.minenavi it uses the platform
 * LocationManager. Under any other source it uses broadcasts with action
 * "com.talrirex.minenavi.location".
 */
public final class XLocationProvider {
    private Context mContext = null;
    private Handler mHandler;
    private IntentFilter mIntentFilter;
    private LocationBroadcastReceiver mLocationBroadcastReceiver;
    private LocationManager mLocationManager;
    /**
     * start and stop check mStarted so the same source is not registered or unregistered twice.
     */
    private static boolean mStarted = false;
    private static boolean mInited = false;
    /**
     * A copy-on-write list lets listeners be added or removed while a forwarding loop is iterating
     * over a snapshot.
     */
    private CopyOnWriteArrayList<Listener> mListeners = null;
    /**
     * This default means the one-argument init always takes the LocationManager path.
     */
    private int mLocationSource = LocationSource.minenavi;

    /**
     * The holder class is initialized on the first getInstance call, so the JVM's class-loading
     * rules make creation lazy and thread-safe.
     */
    private static class SingletonHolder {
        public static final XLocationProvider instance = new XLocationProvider();

        private SingletonHolder() {
        }
    }

    public static XLocationProvider getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        // Further init calls are ignored until cleanup clears mInited, so a second call cannot
        // change the context or the source.
        if (!mInited) {
            this.mContext = context;
            this.mListeners = new CopyOnWriteArrayList<>();
            this.mHandler = new Handler(Looper.getMainLooper());
            this.mLocationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
            mInited = true;
        }
    }

    /**
     * On the broadcast path no Handler or LocationManager is created, and start and stop use the
     * receiver branch instead.
     */
    public void init(Context context, int locationSource) {
        if (!mInited) {
            this.mContext = context;
            this.mLocationSource = locationSource;
            this.mListeners = new CopyOnWriteArrayList<>();
            if (this.mLocationSource == LocationSource.minenavi) {
                this.mHandler = new Handler(Looper.getMainLooper());
                this.mLocationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
            } else {
                this.mIntentFilter = new IntentFilter();
                this.mIntentFilter.addAction("com.talrirex.minenavi.location");
                this.mLocationBroadcastReceiver = new LocationBroadcastReceiver();
                this.mLocationBroadcastReceiver.setListener(new LocationBroadcastReceiver.Listener() {
                    @Override
                    public void onSimLocationChanged(Location location) {
                        // The iterator walks a snapshot, so a listener added during delivery
                        // receives fixes from the next broadcast on.
                        Iterator<Listener> it = XLocationProvider.this.mListeners.iterator();
                        while (it.hasNext()) {
                            Listener listener = it.next();
                            listener.onSimLocationChanged(location);
                        }
                    }
                });
            }
            mInited = true;
        }
    }

    /**
     * Must follow init, since mListeners stays null until then. The equality check keeps one entry
     * per listener.
     */
    public void addListener(Listener listener) {
        if (!this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        this.mListeners.remove(listener);
    }

    public void removeAllListener() {
        this.mListeners.clear();
    }

    public void start() {
        // Does nothing if already started or if init has not run.
        if (!mStarted && this.mContext != null && this.mListeners != null) {
            if (this.mLocationSource == LocationSource.minenavi) {
                if (this.mLocationManager == null) {
                    return;
                }
                // Without fine or coarse permission this returns and leaves mStarted false.
                if (ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // requestLocationUpdates without a Looper argument uses the calling thread's
                // looper, so posting to the main-looper handler delivers the callbacks on the main
                // thread.
                this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Iterator<Listener> it = XLocationProvider.this.mListeners.iterator();
                        while (it.hasNext()) {
                            Listener listener = it.next();
                            // Each provider is checked when the posted task runs. GPS is requested
                            // every 1000 ms and the network provider every 8000 ms, both with a
                            // minimum distance of 0 so that movement does not filter updates.
                            if (XLocationProvider.this.mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                XLocationProvider.this.mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, listener);
                            }
                            if (XLocationProvider.this.mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                XLocationProvider.this.mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 8000L, 0.0f, listener);
                            }
                        }
                    }
                });
            } else {
                this.mContext.registerReceiver(this.mLocationBroadcastReceiver, this.mIntentFilter);
            }
            // The flag is set before the posted task runs, so it marks that registration was
            // requested.
            mStarted = true;
        }
    }

    public void stop() {
        if (mStarted && this.mContext != null) {
            if (this.mLocationSource == LocationSource.minenavi) {
                if (this.mLocationManager == null) {
                    return;
                }
                if (ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (this.mListeners != null) {
                    Iterator<Listener> it = this.mListeners.iterator();
                    while (it.hasNext()) {
                        Listener listener = it.next();
                        // removeUpdates drops every provider this listener was registered with.
                        this.mLocationManager.removeUpdates(listener);
                    }
                }
            } else {
                this.mContext.unregisterReceiver(this.mLocationBroadcastReceiver);
            }
            mStarted = false;
        }
    }

    /**
     * Clears state without unregistering the receiver or the location updates, so stop comes first
     * when the provider is running.
     */
    public void cleanup() {
        if (mInited) {
            mInited = false;
        }
        if (mStarted) {
            mStarted = false;
        }
        this.mLocationManager = null;
        this.mListeners = null;
        this.mContext = null;
        this.mHandler = null;
        this.mIntentFilter = null;
        this.mLocationBroadcastReceiver = null;
        this.mLocationSource = LocationSource.minenavi;
    }

    /**
     * Because this extends LocationListener, one object can take platform updates directly and
     * simulated fixes through onSimLocationChanged.
     */
    public interface Listener extends LocationListener {
        void onSimLocationChanged(Location location);
    }

    /**
     * Values accepted by the locationSource argument of init.
     */
    public class LocationSource {
        public static final int minenavi = 0;
        public static final int simTool = 1;

        public LocationSource() {
        }
    }
}
