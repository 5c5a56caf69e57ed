/*
 * Turns accelerometer and magnetometer readings into a compass heading and pushes it to registered
 * listeners. init must run first: it obtains the SensorManager and builds the single
 * SensorEventListener that start registers for both sensors, and start without it throws
 * NullPointerException. Each event pairs the newest reading of each sensor, derives the azimuth,
 * stores it as a 0 to 360 angle plus a direction label, then notifies listeners. clear unregisters
 * the listener so that start can register it again; the registered listeners and the last angle
 * are kept.
 */
package com.vallavia.minenavi.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorPresenter {
    private SensorManager mSensorManager;
    private SensorEventListener sensorEventListener;
    private Context mContext;
    private Sensor mAccelerometer;
    private Sensor mField;
    private float[] mGravity = new float[3];
    private float[] mMagnetic = new float[3];
    /**
     * Normalised heading from 0 up to 360; currentAngleStr stays null until the first successful
     * event.
     */
    private float currentAngle;
    private String currentAngleStr;
    private CopyOnWriteArrayList<OnSensorChangedListener> mOnSensorChangedListeners=new CopyOnWriteArrayList<>();
    /**
     * Stops start from registering the listener twice; clear resets it.
     */
    private boolean startflag=false;
    private static class SingletonHolder{
        public static final SensorPresenter instance = new SensorPresenter();
    }
    public static SensorPresenter getInstance() {
        return SensorPresenter.SingletonHolder.instance;
    }
    public void init(Context mContext) {
        this.mContext = mContext;
        initSensor(mContext);
    }
    public void start() {
        if (startflag==false) {
            startflag=true;
            //为加速度和地磁传感器注册监听器
            mSensorManager.registerListener(sensorEventListener, mAccelerometer,
                    SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(sensorEventListener, mField,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void clear() {
        startflag=false;
        if (mSensorManager!=null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }
    }

    public float getAngle() {
        return currentAngle;
    }
    /**
     * Turns the clockwise-from-north heading into an angle counted counterclockwise from east. It
     * computes 90 minus the heading and adds 360 when the heading is above 90, so the result stays
     * non-negative. For example, 0 gives 90, 45 gives 45, 90 gives 0 and 180 gives 270.
     */
    public float getGpsAngle() {
        float gpsAngle=currentAngle>90?450:90;
        gpsAngle=gpsAngle-currentAngle;
        return gpsAngle;
    }

    public String getAngleName() {
        return currentAngleStr;
    }
    /**
     * The lock is reentrant and the copy-on-write iterator keeps its snapshot, so a listener may
     * add another from inside its own callback. A listener added twice is notified twice.
     */
    public void addmOnSensorChangedListener(OnSensorChangedListener mOnSensorChangedListener) {
        synchronized (mOnSensorChangedListeners) {
            this.mOnSensorChangedListeners.add(mOnSensorChangedListener);
        }
    }
    public void removemOnSensorChangedListener(OnSensorChangedListener mOnSensorChangedListener) {
        synchronized (mOnSensorChangedListeners) {
            this.mOnSensorChangedListeners.remove(mOnSensorChangedListener);
        }
    }

    public void removeAllOnSensorChangedListener() {
        synchronized (mOnSensorChangedListeners) {
            mOnSensorChangedListeners.clear();
        }
    }

    private void initSensor(Context context){
        mSensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        //获取加速度和地磁传感器
        mAccelerometer = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        sensorEventListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                //判断当前是加速度还是地磁传感器数据
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    //注意赋值，这里必须 new 一个 数组
                    mGravity = event.values.clone();
                } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    // The framework reuses the event's values array for later events, so without
                    // the clone the stored reading would change underneath.
                    mMagnetic = event.values.clone();
                }

                float[] R = new float[9];
                float[] values = new float[3];

                // Runs on each event of either sensor, combining it with the most recent reading
                // of the other one. Without a usable pair (for example no magnetic reading yet) the
                // matrix fails and the event is skipped.
                if (!SensorManager.getRotationMatrix(R, null, mGravity, mMagnetic)) {
                    // When this fails, neither the stored angle nor the listeners are touched, so
                    // getAngle keeps its last value.
                    return;
                }

                //R是包含了一个3乘3的矩阵。所以float[9]

                SensorManager.getOrientation(R, values);

                // values[0]: azimuth 旋转的偏航角，values[0]=0表示北方
                // pitch 俯仰角，values[1]=0 则表示手机平躺在桌面上
                // roll 翻滚角，values[2]=0 表示手机屏幕平躺在桌面上

                float degree = (float) Math.toDegrees(values[0]);
                updateOrientation(degree);

                // Listeners get the signed azimuth, from -180 to 180, not the normalised value.
                // For example, an azimuth of -90 reaches them as -90, while getAngle returns 270
                // and getAngleName returns the west label.
                synchronized (mOnSensorChangedListeners) {
                    Iterator<OnSensorChangedListener> iterator=mOnSensorChangedListeners.iterator();
                    while (iterator.hasNext()) {
                        OnSensorChangedListener mOnSensorChangedListener=iterator.next();
                        mOnSensorChangedListener.onSensorChanged(degree);
                    }
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    /**
     * For example, -45 becomes 315 with the north-west label, and 30 stays 30 with the north-east
     * label.
     */
    private void updateOrientation(float angleXZ){
        currentAngleStr=getDirectionFromDegrees(angleXZ);
        currentAngle=angleXZ<0?360-Math.abs(angleXZ):angleXZ;
    }
    /**
     * Splits the circle into eight 45-degree sectors centred on the compass points, each including
     * its lower bound; south wraps across ±180. Every number lands in one sector, so null comes
     * back only for NaN, where every comparison is false.
     */
    private String getDirectionFromDegrees(double degrees) {
        if (degrees >= -22.5 && degrees < 22.5) {
            return "N 北";
        }
        if (degrees >= 22.5 && degrees < 67.5) {
            return "NE 东北";
        }
        if (degrees >= 67.5 && degrees < 112.5) {
            return "E 东";
        }
        if (degrees >= 112.5 && degrees < 157.5) {
            return "SE 东南";
        }
        if (degrees >= 157.5 || degrees < -157.5) {
            return "S 南";
        }
        if (degrees >= -157.5 && degrees < -112.5) {
            return "SW 西南";
        }
        if (degrees >= -112.5 && degrees < -67.5) {
            return "W 西";
        }
        if (degrees >= -67.5 && degrees < -22.5) {
            return "NW 西北";
        }
        return null;
    }

    public interface OnSensorChangedListener{
        void onSensorChanged(float angle);
    }
}
