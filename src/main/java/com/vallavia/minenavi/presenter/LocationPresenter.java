/*
 * Tracks the device's position and compass heading and passes both to registered listeners. init
 * picks one source: the simulated provider from XLocationProvider, or the Tencent location SDK,
 * whose listener onStart creates once a location permission is held. Each accepted fix goes
 * through an updateLocation overload. That overload stores mMyPosition as a scaled, encrypted
 * Point, shows the position overlay outside navigation, starts the compass on first use and
 * notifies location listeners. Compass readings from SensorPresenter update
 * mLatestMagneticFieldAngle, notify angle listeners and rotate the overlay, while cleanup stops
 * updates and empties the listener lists.
 */
package com.vallavia.minenavi.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.manager.SensorPresenter;
import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.location.XLocationProvider;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.Tools;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationPresenter {


    private static final String TAG = "LocationPresenter";

    /**
     * Set by init and read by startSimulatedNavigation; initLocation and onStop use their own
     * context argument instead.
     */
    private Context mContext;
    private TencentLocationManager mLocationManager;
    /**
     * True from a successful requestLocationUpdates in onStart until onStop, and it keeps
     * initLocation from registering twice.
     */
    private boolean mStarted = false;
    private TencentLocationListener gpsListener;
    /**
     * Set by initSensor and cleared by unRegisterSensorEventListener, so later fixes do not start
     * the compass again.
     */
    private boolean mSensorInit = false;
    /**
     * Last compass angle from SensorPresenter; it stays 0 until the first reading arrives.
     */
    private float mLatestMagneticFieldAngle;

    /** "我的位置"是否可以使世界中心点自动跟随移动，默认为true */
    private boolean mIsMyPositionCanAutoMoveWorldCenter = true;

    /** 我的位置 */
    private Point mMyPosition;

    /** 磁场角度改变监听 */
    private CopyOnWriteArrayList<OnMagneticFieldAngleChangedListener> mOnMagneticFieldAngleChangedListeners = new CopyOnWriteArrayList<>();

    /** 位置改变监听 */
    private CopyOnWriteArrayList<OnLocationChangedListener> mOnLocationChangedListeners = new CopyOnWriteArrayList<>();

    public LocationPresenter() {
        super();
    }

    /**
     * Must run before startSimulatedNavigation, which reads mContext; it then starts exactly one
     * of the two location sources.
     */
    public void init(Context context) {
        mContext = context;

        // Default position that getMyPosition returns until a real or simulated fix replaces it.
        mMyPosition = Tools.latLngToPoint(new LatLng(39.915153, 116.403888));//magic number

        // 根据配置确定是否模拟导航
        if( SDKInitializer.isUseSimLocation() ) {
            startSimulatedNavigation();
        } else {
            // 初始化并启动定位模块
            initLocation(context);
        }
    }

    /**
     * Does nothing for a null context or while updates are already running. clearLocation first
     * tears down any earlier manager and listener, the manager is then recreated lazily, and
     * exceptions are printed rather than thrown.
     */
    public void initLocation(Context context) {
        if(context == null) return;
        try {
            if (!mStarted) {
                clearLocation(context);
                if (mLocationManager == null) {
                    mLocationManager = TencentLocationManager.getInstance(context);
                    mLocationManager.setCoordinateType(0);
                }
                onStart(context);
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently when neither fine nor coarse location permission is granted, leaving
     * mStarted false so a later initLocation can try again. An existing listener is reused.
     */
    private void onStart(Context context) {
        //判断定位权限是否开启
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (gpsListener == null) {
            // 创建位置监听器
            gpsListener = new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                    // Fixes with an error code or a null location are dropped, so mMyPosition
                    // keeps its previous value.
                    if(error == TencentLocation.ERROR_OK) {
                        if(tencentLocation == null) {
                            return;
                        }

                        // 定位成功
                        updateLocation(tencentLocation);

                    }
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {

                }
            };
        }

        // Asks for GPS and direction data with indoor mode on, with updates every 1000 ms.
        TencentLocationRequest request  = TencentLocationRequest.create();
        request.setAllowGPS(true);
        request.setAllowDirection(true);
        request.setIndoorLocationMode(true);
        request.setRequestLevel(3);
        request.setInterval(1000);

        mLocationManager.requestLocationUpdates(request, gpsListener);
        mStarted = true;
    }

    /**
     * Degrees are scaled by 1E5 and truncated to int before encryptPoint, so longitude 121.473701
     * becomes x = 12147370. The position is cached before the map checks, so getMyPosition is
     * updated even when there is no map presenter or renderer, but then the overlay, compass and
     * listeners are skipped.
     */
    private void updateLocation(TencentLocation location) {
        // 缓存我的位置
        mMyPosition = MineNaviUtil.encryptPoint
                (new Point((int)(location.getLongitude() * 1E5), (int)(location.getLatitude() * 1E5)));

        // m/s 转换为 km/h
        float speed = (float)(location.getSpeed() * 3.6);

        if(PresenterManager.getInstance().getMapPresenter() == null){
            return;
        }
        if(PresenterManager.getInstance().getMapPresenter().getMapRenderer() == null){
            return;
        }

        // The overlay is shown only outside navigation, and the follow flag is passed along with
        // it.
        if(!PresenterManager.getInstance().getNaviPresenter().isInNavigation()) {
            // 显示我的位置覆盖物
            PresenterManager.getInstance().getMapPresenter().showMyPosition(mIsMyPositionCanAutoMoveWorldCenter);
        }

        // The compass starts on the first fix that gets past the map checks, not in init.
        if(!mSensorInit) {
            // 初始化指南针传感器
            initSensor();
        }

        location.getGPSRssi();

        // Uses the same lock as the add and remove methods. Listeners receive the cached encrypted
        // point, the speed in km/h and the SDK bearing.
        synchronized (mOnLocationChangedListeners) {
            // 定位回调
            for (OnLocationChangedListener listener : mOnLocationChangedListeners) {
                listener.onLocationChanged(mMyPosition, speed, (float) location.getBearing());
            }
        }
    }

    /**
     * Simulated-location path. It matches the SDK path, speed converted to km/h as well.
     */
    private void updateLocation(Location location) {
        // 缓存我的位置
        mMyPosition = MineNaviUtil.encryptPoint
                (new Point((int)(location.getLongitude() * 1E5), (int)(location.getLatitude() * 1E5)));

        // Same guards as the SDK path, and the position above is already cached even when this
        // returns.
        if(PresenterManager.getInstance().getMapPresenter() == null){
            return;
        }
        if(PresenterManager.getInstance().getMapPresenter().getMapRenderer() == null){
            return;
        }

        if(!PresenterManager.getInstance().getNaviPresenter().isInNavigation()) {
            // 显示我的位置覆盖物
            PresenterManager.getInstance().getMapPresenter().showMyPosition(mIsMyPositionCanAutoMoveWorldCenter);
        }

        if(!mSensorInit) {
            // 初始化指南针传感器
            initSensor();
        }

        synchronized (mOnLocationChangedListeners) {
            // 定位回调
            for (OnLocationChangedListener listener : mOnLocationChangedListeners) {
                // Location.getSpeed is in m/s, so 5 m/s is reported as 18 km/h, and the bearing is
                // passed through unchanged.
                listener.onLocationChanged(mMyPosition, (float)(location.getSpeed() * 3.6), location.getBearing());
            }
        }
    }

    /**
     * Wraps onStop so that callers never see its exceptions.
     */
    public void clearLocation(Context context) {
        try {

            onStop(context);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Acts only while mStarted and clears the flag first. When a manager exists and a permission
     * is held, it removes updates and drops both the listener and the manager, so the next
     * initLocation and onStart build new ones.
     */
    private void onStop(Context context) {
        if(context == null) return;
        try {
            if(mStarted) {
                mStarted = false;
                if(mLocationManager != null) {

                    //判断定位权限是否开启
                    if ( ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    mLocationManager.removeUpdates(gpsListener);
                    if(gpsListener != null) {
                        gpsListener = null;
                    }
                    mLocationManager = null;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Repeat calls do nothing because of mSensorInit. It uses the application context from App
     * rather than mContext. It initializes and starts SensorPresenter, then registers a listener
     * that forwards each direction value to updateOrientation.
     */
    public void initSensor() {
        if(mSensorInit) return;


        // 初始化指南针传感器
        mSensorInit = true;
        SensorPresenter.getInstance().init(App.getInstance().getContext());
        SensorPresenter.getInstance().start();
        SensorPresenter.getInstance().addmOnSensorChangedListener(new SensorPresenter.OnSensorChangedListener() {
            @Override
            public void onSensorChanged(float directionValues) {
                updateOrientation(directionValues);
            }
        });
    }

    /**
     * 更新磁场方向值
     * @param angle 指南针角度
     */
    private void updateOrientation(float angle) {
        // Stored before listeners are called, so getMagneticFieldAngle returns the same value they
        // receive. The overlay is then turned by the negated angle.
        mLatestMagneticFieldAngle = angle;

        // 磁场角度改变回调
        for(OnMagneticFieldAngleChangedListener listener : mOnMagneticFieldAngleChangedListeners) {
            listener.onMagneticFieldAngleChanged(mLatestMagneticFieldAngle);
        }

        // 为我的位置设置角度
        PresenterManager.getInstance().getMapPresenter().setMyPositionOverlayAngle(-mLatestMagneticFieldAngle);

    }

    /**
     * 获取最新的磁场角度
     * @return
     */
    public float getMagneticFieldAngle(){
        return mLatestMagneticFieldAngle;
    }

    /**
     * Needs mContext from init. Only onSimLocationChanged is handled and the other callbacks are
     * empty, so non-simulated fixes from XLocationProvider do not reach updateLocation.
     */
    public void startSimulatedNavigation() {
        XLocationProvider.getInstance().init(mContext, 1);
        XLocationProvider.getInstance().addListener(new XLocationProvider.Listener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onSimLocationChanged(Location location) {
                updateLocation(location);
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
        });
        XLocationProvider.getInstance().start();
    }

    /**
     * 判断定位点和中心点是不是同一个城市的
     * @return
     */
    public boolean judgeLocationAndCenterAtTheSameCity(Point location, Point center) {
        // Maps each point to an id with getIdByPosition and then to a city id, and returns true
        // when the two city ids are equal.
        WorldManager worldManager = WorldManager.getInstance();
        return worldManager.getCityId(worldManager.getIdByPosition(location))
                == worldManager.getCityId(worldManager.getIdByPosition(center));
    }

    /**
     * 注销传感器监听
     */
    public void unRegisterSensorEventListener() {
        // Removes every SensorPresenter listener, not only the one initSensor added, and lets a
        // later fix start the compass again.
        if(mSensorInit) {
            SensorPresenter.getInstance().removeAllOnSensorChangedListener();
            mSensorInit = false;
        }
    }

    /**
     * 清理缓存数据
     * @param context
     */
    public void cleanup(Context context) {

        // mMyPosition and mLatestMagneticFieldAngle are not reset here, so getMyPosition still
        // returns the last fix after cleanup.
        onStop(context);

        // [重置" 我的位置 "是否可以使世界中心点自动跟随移动为true]
        setIsMyPositionCanAutoMoveWorldCenter(true);

        // [清除所有指南针传感器监听]
        unRegisterSensorEventListener();

        // [清除所有定位监听]
        removeAllOnLocationChangedListener();

        // [移除所有磁场角度变化监听]
        removeAllOnMagneticFieldAngleChangedListener();

        SensorPresenter.getInstance().clear();
    }

    /********************************* Setter & Getter *************************************/

    /**
     * 获取"我的位置"是否可以使世界中心点自动跟随移动
     * @return
     */
    public boolean isMyPositionCanAutoMoveWorldCenter(){
        return mIsMyPositionCanAutoMoveWorldCenter;
    }

    /**
     * 设置"我的位置"是否可以使世界中心点自动跟随移动
     * @param can
     */
    public void setIsMyPositionCanAutoMoveWorldCenter(boolean can) {
        mIsMyPositionCanAutoMoveWorldCenter = can;
    }

    /**
     * 获取我的位置
     * @return
     */
    public Point getMyPosition() {
        return mMyPosition;
    }

    /**
     * 添加磁场角度变化监听
     * @param listener
     */
    public void addOnMagneticFieldAngleChangedListener(OnMagneticFieldAngleChangedListener listener) {
        mOnMagneticFieldAngleChangedListeners.add(listener);
    }

    /**
     * 移除指定磁场角度变化监听
     * @param listener
     */
    public void removeOnMagneticFieldAngleChangedListener(OnMagneticFieldAngleChangedListener listener) {
        mOnMagneticFieldAngleChangedListeners.remove(listener);
    }

    /**
     * 移除所有磁场角度变化监听
     */
    public void removeAllOnMagneticFieldAngleChangedListener() {
        // Passing the list to its own removeAll empties it.
        mOnMagneticFieldAngleChangedListeners.removeAll(mOnMagneticFieldAngleChangedListeners);
    }

    /**
     * 添加位置改变监听
     * @param listener
     */
    public void addOnLocationChangedListener(OnLocationChangedListener listener) {
        // Shares the lock that updateLocation holds while it goes through the listeners.
        synchronized (mOnLocationChangedListeners) {
            mOnLocationChangedListeners.add(listener);
        }
    }

    /**
     * 移除指定位置改变监听
     * @param listener
     */
    public void removeOnLocationChangedListener(OnLocationChangedListener listener) {
        synchronized (mOnLocationChangedListeners) {
            mOnLocationChangedListeners.remove(listener);
        }
    }

    /**
     * 移除所有位置改变监听
     */
    public void removeAllOnLocationChangedListener() {
        synchronized (mOnLocationChangedListeners) {
            mOnLocationChangedListeners.removeAll(mOnLocationChangedListeners);
        }
    }

    /*************************************** 接口回调 ************************************************/

    /**
     * 磁场角度变化监听
     */
    public interface OnMagneticFieldAngleChangedListener {
        /**
         * 磁场角度变化回调
         * @param angle
         */
        void onMagneticFieldAngleChanged(float angle);
    }

    /**
     * 位置改变监听
     */
    public interface OnLocationChangedListener {
        /**
         * 位置改变回调
         * @param location 最新的位置
         * @param speed 最新的速度
         * @param bearing 最新的方向角
         */
        void onLocationChanged(Point location, float speed, float bearing);
    }
}
