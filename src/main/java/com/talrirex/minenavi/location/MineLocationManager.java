/*
 * Collects location fixes from Android's LocationManager (GPS and/or network providers), from a
 * LocationClient station SDK, or from a line-based simulator over a TCP socket. Each fix becomes a
 * MineLocation in the requested coordinate system and is passed to every registered
 * MineLocationListener. A single process-wide instance holds shared mutable state: init fixes the
 * context and source and must come before start, start reads the MineLocationOptions, registers
 * the chosen sources and marks the manager started, stop unregisters them, and cleanup drops every
 * reference so init can run again. System and station fixes arrive through the private
 * mInnerListener, while simulator fixes are read on a background thread, which is why listeners
 * live in a copy-on-write list.
 */
package com.talrirex.minenavi.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.vallavia.android.location.LocationClient;
import com.vallavia.android.location.LocationClientOption;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.util.MineNaviUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位管理器
 */
public class MineLocationManager implements MineLocationListener {

    /**
     * log tag
     */
    private static final String TAG = "[MineLocationManager]";

    /**
     * Singleton
     */
    private static class SingletonHolder {
        /**
         * The JVM initializes SingletonHolder only on the first getInstance call, so the instance
         * is created lazily and exactly once without explicit locking.
         */
        public static final MineLocationManager instance = new MineLocationManager();
    }

    /**
     * get instance
     *
     * @return
     */
    public static MineLocationManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 上下文引用
     */
    private Context mContext = null;
    /**
     * 是否初始化
     */
    private boolean mInited = false;
    /**
     * 是否已启动
     */
    private boolean mStarted = false;
    /**
     * 自带LocationManager
     */
    private LocationManager mLocationManager;
    /**
     * 第三方基站定位SDK
     */
    private LocationClient mLocationClient;
    /**
     * 第三方基站定位SDK配置选项
     */
    private LocationClientOption mLocationClientOption;
    /**
     * 定位监听器列表
     */
    private CopyOnWriteArrayList<MineLocationListener> mListeners = null;
    /**
     * 定位方式 defaultSource is LocationSource.gpsAndNetwork
     */
    private int mLocationSource = LocationSource.gpsAndNetwork;
    /**
     * 默认坐标系 defaultCoordType is CoordType.WGS84
     */
    private CoordType mCoordType = CoordType.WGS84;

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Only the first call takes effect; later calls keep the earlier context even when a
        // different one is passed. This overload leaves mLocationSource as it is and never creates
        // the LocationClient, so the station source is not prepared through it.
        if (!mInited) {
            // 保存上下文引用
            mContext = context;
            // 实例化监听器列表
            mListeners = new CopyOnWriteArrayList<>();
            // 将本实例加入监听器列表
            mListeners.add(this);
            // 实例化Handler
            mHandler = new Handler(Looper.getMainLooper());
            // 实例化LocationManager
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            mInited = true;
        }
    }

    /**
     * 初始化
     *
     * @param context
     * @param source
     */
    public void init(Context context, int source) {
        if (!mInited) {
            // 保存上下文引用
            mContext = context;
            // Values outside the LocationSource constants match none of the branches in start, so
            // such a start registers nothing and only sets mStarted.
            mLocationSource = source;

            mListeners = new CopyOnWriteArrayList<>();
            // The manager's own callbacks are empty, so adding itself only gives each dispatch one
            // recipient that does nothing.
            mListeners.add(this);

            // simTool and station do not use the system LocationManager, so mHandler and
            // mLocationManager stay null in those modes; start and stop never reach them there.
            if (mLocationSource != LocationSource.simTool && mLocationSource != LocationSource.station) {
                mHandler = new Handler(Looper.getMainLooper());
                // 实例化LocationManager
                mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            }

            // all combines the station client with GPS and network. The coordinate type set here
            // is only a default: start overwrites it from options.coordType on every start.
            if (mLocationSource == LocationSource.station || mLocationSource == LocationSource.all) {
                mLocationClient = new LocationClient(mContext);
                mLocationClient.setForbidNetLocBack(false);
                mLocationClientOption = new LocationClientOption();
                mLocationClientOption.setPriority(16);
                mLocationClientOption.setResultType(0);
                mLocationClientOption.setGPSCoorType("wd"); // 设置坐标类型为wgs84
            }

            mInited = true;
        }
    }

    /**
     * 添加监听器
     *
     * @param listener
     */
    public void addListener(MineLocationListener listener) {
        // Duplicates are ignored, so a listener added twice still gets each fix once. Before init,
        // or after cleanup, the call is dropped and logged only in debug builds.
        if (mListeners != null) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[init] Uninitialized!");
        }
    }

    /**
     * 删除监听器
     *
     * @param listener
     */
    public void removeListener(MineLocationListener listener) {
        if (mListeners != null) {
            // CopyOnWriteArrayList iterators work on a snapshot, so removing during a dispatch
            // does not disturb that loop; the removed listener may still receive the fix being
            // delivered.
            mListeners.remove(listener);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[init] Uninitialized!");
        }
    }

    /**
     * 删除所有监听器
     */
    public void removeAllListener() {
        if (mListeners != null) {
            // This also removes the manager itself, so dispatches have no recipients until
            // addListener is called again.
            mListeners.clear();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[init] Uninitialized!");
        }
    }


    /**
     * 定位选项
     */
    private MineLocationOptions mOptions;

    /**
     * 获取定位选项
     *
     * @return
     */
    public MineLocationOptions getMineLocationOptions() {
        // Null until a start gets past the context, listener and permission checks; the last
        // options stay here after stop and cleanup.
        return mOptions;
    }

    /**
     * 启动定位
     * simulation don't checkSelfPermission
     *
     * @param options 地图定位选项
     */
    public void start(final MineLocationOptions options) {
        // A second start while running is ignored even with different options; call stop first to
        // apply new ones.
        if (!mStarted) {
            if (mContext == null) {
                return;
            }

            if (mListeners == null) {
                return;
            }

            // Either fine or coarse permission is enough. With neither, start returns without
            // setting mStarted, so a later start can try again. simTool skips the check because it
            // only reads from a socket.
            if (mLocationSource != LocationSource.simTool) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            // Stored in a field because mInnerListener reads mCoordType for every system and
            // station fix.
            mCoordType = options.coordType;
            mOptions = options;

            if (mLocationSource == LocationSource.gps || mLocationSource == LocationSource.network ||
                    mLocationSource == LocationSource.gpsAndNetwork || mLocationSource == LocationSource.all) {

                if (null == mLocationManager) {
                    return;
                }

                // The requestLocationUpdates overload without a Looper delivers callbacks on the
                // calling thread's Looper and needs one, so registration is posted to the
                // main-thread handler. A provider that is disabled at that moment is not
                // registered, and nothing retries it later.
                if (mLocationSource == LocationSource.gps || mLocationSource == LocationSource.gpsAndNetwork ||
                        mLocationSource == LocationSource.all) {
                    // 选择GPS作为数据来源
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                        options.getGpsInterval(), options.getGpsDistance(), mInnerListener);
                            }
                        }
                    });
                }

                if (mLocationSource == LocationSource.network || mLocationSource == LocationSource.gpsAndNetwork ||
                        mLocationSource == LocationSource.all) {
                    // 选择基站网络作为数据来源
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                // As in the Android API, the interval is the minimum time in
                                // milliseconds and the distance the minimum movement in meters
                                // between updates.
                                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                        options.getNetWorkInterval(), options.getNetWorkDistance(), mInnerListener);
                            }
                        }
                    });
                }
            }

            if (mLocationSource == LocationSource.station || mLocationSource == LocationSource.all) {

                if (null == mLocationClient) {
                    return;
                }

                if (null == mLocationClientOption) {
                    return;
                }

                if (null == options) {
                    return;
                }

                // Only GCJ02 selects a different SDK coordinate type; every other coordType falls
                // back to the WGS84 setting used by init.
                if (options.coordType == CoordType.GCJ02) {
                    mLocationClientOption.setGPSCoorType("cn");
                } else {
                    mLocationClientOption.setGPSCoorType("wd");
                }

                mLocationClientOption.setScanSpanNetWork(options.stationInterval);

                mLocationClientOption.setHostUrl(options.stationUrl);

                for (Map.Entry<String, String> entry : options.stationHeaders.entrySet()) {
                    mLocationClientOption.setHeader(entry.getKey(), entry.getValue());
                }

                mLocationClient.setOption(mLocationClientOption);

                // The same mInnerListener as the system providers, so station fixes go through the
                // same coordinate conversion and dispatch.
                mLocationClient.addListener(mInnerListener);

                mLocationClient.start();
            }

            // 选择GPS模拟器来源
            if (mLocationSource == LocationSource.simTool) {
                // The outer loop re-checks mStarted only before each connection attempt, so a
                // connected reader keeps reading until its stream ends or fails; stop closes the
                // socket to end it. After a failed connect it retries at once, with no delay,
                // against port 4999 on options.ip. A thread that is no longer mSimThread (stopped
                // and started again) leaves the loop.
                mStarted = true;
                mSimThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        while (mStarted && mSimThread == Thread.currentThread()) {
                            try {
                                if (mSocket == null) {
                                    // Socket and reader are fields so the failure path and the
                                    // finally block can close whichever one exists.
                                    mSocket = new Socket(options.ip, 4999);
                                }
                                if (mBufferedReader == null) {
                                    mBufferedReader = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
                                }
                            } catch (Exception ex) {
                                // 连接失败，关闭socket后重新连接
                                if (null != mSocket) {
                                    try {
                                        mSocket.close();
                                    } catch (Exception e) {
                                    }
                                    mSocket = null;
                                }
                                if (null != mBufferedReader) {
                                    try {
                                        mBufferedReader.close();
                                    } catch (Exception e) {
                                    }
                                    mBufferedReader = null;
                                }
                                // Retry right away; the loop condition re-checks mStarted first.
                                continue;
                            }

                            try {
                                while (true) {
                                    // In Java, isConnected stays true once a socket has connected,
                                    // even after the peer closes; the end of the stream shows up
                                    // as readLine returning null, handled below.
                                    if (mSocket == null || !mSocket.isConnected()) {
                                        if (null != mSocket) {
                                            //空消失消息，则关闭socket，并创建新的
                                            mSocket.close();
                                            mSocket = null;
                                        }
                                        if (null != mBufferedReader) {
                                            //空消失消息，则关闭socket，并创建新的
                                            mBufferedReader.close();
                                            mBufferedReader = null;
                                        }
                                        break;
                                    } else {
                                        String simLocation = mBufferedReader.readLine();

                                        // A null (end of stream) or empty line ends this
                                        // connection; the finally block closes it and the outer
                                        // loop reconnects.
                                        if (TextUtils.isEmpty(simLocation)) {
                                            break;
                                        }

                                        // 格式: 经度,纬度,方向,速度(km/h)，坐标放大1e5
                                        String[] split = simLocation.split(",");
                                        final MineLocation mMineLocation = new MineLocation();
                                        // Example line "11639000,3990000,90,36": speed 36 / 3.6 =
                                        // 10 m/s, bearing -90, longitude 116.39 and latitude 39.9
                                        // before any conversion. A line with fewer than four
                                        // fields or with non-numeric values throws, and the
                                        // connection is closed and reopened.
                                        float speed = (float) (Float.parseFloat(split[3]) / 3.6);

                                        mMineLocation.speed = speed;
                                        // The sign is inverted and not normalized, so 90 is stored
                                        // as -90 rather than 270.
                                        mMineLocation.bearing = -Integer.parseInt(split[2]);
                                        mMineLocation.time = System.currentTimeMillis();
                                        mMineLocation.provider = "simTool";
                                        mMineLocation.hasAccuracy = true;
                                        mMineLocation.hasSpeed = true;
                                        mMineLocation.hasBearing = true;
                                        mMineLocation.hasAltitude = false;

                                        Point point = new Point();
                                        point.x = Integer.parseInt(split[0]);
                                        point.y = Integer.parseInt(split[1]);
                                        // Simulator coordinates go through decryptPoint only when
                                        // WGS84 is requested; any other coordType uses the raw
                                        // values scaled by 1e-5.
                                        if (options.coordType == CoordType.WGS84) {
                                            Point decrypted = MineNaviUtil.decryptPoint(point);
                                            mMineLocation.latitude = decrypted.y / 100000.0d;
                                            mMineLocation.longitude = decrypted.x / 100000.0d;
                                        } else {
                                            mMineLocation.latitude = point.y / 100000.0d;
                                            mMineLocation.longitude = point.x / 100000.0d;
                                        }

                                        // Simulator fixes are also handed to GpsTracker, but only
                                        // while NaviSession reports simulation or navigation.
                                        if (NaviSession.getInstance().isInSimulation() ||
                                                NaviSession.getInstance().isInNavi()) {
                                            GpsTracker.getInstance().putLocation(mMineLocation);
                                        }


                                        // Simulator fixes go to onSimLocationChanged rather than
                                        // onLocationChanged, and this runs on the background
                                        // thread, not the main thread.
                                        for (MineLocationListener listener : mListeners) {
                                            listener.onSimLocationChanged(mMineLocation);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // 出现异常时关闭socket后重新连接
                            } finally {
                                // Runs after every connection ends, normally or by exception, and
                                // leaves both fields null so the next pass connects from scratch.
                                if (null != mSocket) {
                                    //空消失消息，则关闭socket重新连接
                                    try {
                                        mSocket.close();
                                    } catch (Exception ex) {
                                    }
                                    mSocket = null;
                                }
                                if (null != mBufferedReader) {
                                    //空消失消息，则关闭socket重新连接
                                    try {
                                        mBufferedReader.close();
                                    } catch (Exception ex) {
                                    }
                                    mBufferedReader = null;
                                }
                            }
                        }
                    }
                });
                mSimThread.start();

            }
            // Set after the registrations are issued (for simTool already before its thread
            // starts); the GPS and network ones are only posted and take effect later on the main
            // thread.
            mStarted = true;
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        // Does nothing unless started. Its early returns mirror start: if permission is gone by
        // now, it returns with mStarted still true and nothing unregistered.
        if (mStarted) {
            if (mContext == null) {
                return;
            }

            if (mListeners == null) {
                return;
            }

            // For simTool nothing is unregistered here; closing the socket ends a blocked read and
            // clearing mStarted and mSimThread lets the reader thread's outer loop stop before its
            // next connection.
            if (mLocationSource == LocationSource.simTool) {
                mSimThread = null;
                if (null != mSocket) {
                    try {
                        mSocket.close();
                    } catch (Exception ex) {
                    }
                }
            } else {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                if (mLocationSource != LocationSource.station) {

                    if (mLocationManager == null) {
                        return;
                    }
                    // Registrations still posted and not yet run are dropped first. One call removes
                    // both GPS and network registrations, since both use mInnerListener.
                    mHandler.removeCallbacksAndMessages(null);
                    mLocationManager.removeUpdates(mInnerListener);
                }

                if (mLocationSource == LocationSource.station || mLocationSource == LocationSource.all) {
                    if (null == mLocationClient) {
                        return;
                    }
                    // Detaches mInnerListener so station results no longer reach the manager's
                    // listeners, and stops the client's scanning.
                    mLocationClient.removeListener(mInnerListener);
                    mLocationClient.stop();
                }
            }

            mStarted = false;
        }
    }

    /**
     * 内部监听器:系统定位SDK的状态变化监听器
     */
    private LocationListener mInnerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A new MineLocation per fix, so a listener that keeps a reference does not see it
            // changed by later fixes.
            MineLocation mMineLocation = new MineLocation();
            mMineLocation.altitude = location.getAltitude();
            mMineLocation.speed = location.getSpeed();
            mMineLocation.bearing = location.getBearing();
            mMineLocation.accuracy = location.getAccuracy();
            mMineLocation.time = location.getTime();
            mMineLocation.provider = location.getProvider();
            mMineLocation.extras = location.getExtras();
            mMineLocation.hasAccuracy = location.hasAccuracy();
            mMineLocation.hasSpeed = location.hasSpeed();
            mMineLocation.hasBearing = location.hasBearing();
            mMineLocation.hasAltitude = location.hasAltitude();
            // A substring match, so any provider name containing "gps", "network" or "cell" is
            // converted, while other providers, such as "fused", pass coordinates through
            // unchanged.
            if (location.getProvider().contains(LocationManager.GPS_PROVIDER)
                    || location.getProvider().contains(LocationManager.NETWORK_PROVIDER)
                    || location.getProvider().contains("cell")) {

                if (mCoordType == CoordType.GCJ02) {
                    Point in = new Point();
                    // Example: longitude 116.391237 becomes 11639123 (the cast truncates), goes
                    // through encryptPoint and is divided by 100000 again, so GCJ02 output keeps
                    // only five decimal places.
                    in.x = (int) (location.getLongitude() * 1e5);
                    in.y = (int) (location.getLatitude() * 1e5);
                    Point out = MineNaviUtil.encryptPoint(in);
                    mMineLocation.latitude = out.y / 100000.0d;
                    mMineLocation.longitude = out.x / 100000.0d;
                } else {
                    mMineLocation.latitude = location.getLatitude();
                    mMineLocation.longitude = location.getLongitude();
                }
            } else {
                mMineLocation.latitude = location.getLatitude();
                mMineLocation.longitude = location.getLongitude();
            }

            // Runs on the thread that delivered the system callback, the main thread for
            // LocationManager registrations.
            for (MineLocationListener listener : mListeners) {
                listener.onLocationChanged(mMineLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status and provider events are passed on unchanged, with no coordinate handling.
            for (MineLocationListener listener : mListeners) {
                listener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            for (MineLocationListener listener : mListeners) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            for (MineLocationListener listener : mListeners) {
                listener.onProviderDisabled(provider);
            }
        }

    };

    /**
     * Empty because the manager is itself an entry in mListeners; these receive each dispatch and
     * do nothing.
     */
    @Override
    public void onLocationChanged(MineLocation location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onSimLocationChanged(MineLocation location) {
    }

    /**
     * 清理
     */
    public void cleanup() {
        // Does not call stop, and the LocationManager and LocationClient references are dropped
        // below, so call stop first if registrations must be removed. After this, start returns
        // early until init runs again.
        if (mInited) {
            mInited = false;
        }

        if (mStarted) {
            mStarted = false;
        }

        mLocationManager = null;

        mLocationClient = null;

        mLocationClientOption = null;

        mListeners = null;

        mContext = null;

        mHandler = null;

        // The source goes back to its default, but mCoordType and mOptions keep their last values.
        mLocationSource = LocationSource.gpsAndNetwork;
    }

    /**
     * LocationSource
     */
    public class LocationSource {

        /**
         * gps, network and gpsAndNetwork use only the system LocationManager, station uses only
         * LocationClient, all uses both, and simTool only reads the socket.
         */
        public final static int gps = 0;

        public final static int network = 1;

        public final static int gpsAndNetwork = 2;

        public final static int station = 3;

        public final static int all = 4;

        public final static int simTool = 5;

    }

    /**
     * Posts to the main looper. It is null in station and simTool modes and after cleanup.
     */
    private Handler mHandler;

    /**
     * The running simulator reader thread; stop clears it.
     */
    private volatile Thread mSimThread;

    /**
     * Socket and reader are created and reset by the simulator thread; stop only closes the socket.
     */
    private Socket mSocket;

    private BufferedReader mBufferedReader;

}
