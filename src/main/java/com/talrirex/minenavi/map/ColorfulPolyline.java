/*
 * Creates a native polyline from control points plus per-segment color index bytes, a palette of
 * ints and a merge mode, then lets callers read or replace that palette. Each constructor flattens
 * its points into parallel x and y int arrays and passes them to nativeCreate, and the returned
 * handle goes to the Polyline superclass constructor. The last nativeCreate flag records whether
 * the points were NdsPoint or Point. Every native call holds NativeEnv.SyncObject, and the palette
 * methods reach native code only when mHandle is non-zero.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

/*!
 \~chinese
 彩色多段线

 \~english
 Colorful Polyline
 */
public class ColorfulPolyline extends Polyline {
    private static final String TAG = "[ColorfulPolyline]";

    /*!
      \~chinese
      构造函数
      @param controlPoints 控制点列表
      @param options 参数
      @param isGeodetic 坐标是否为经纬度类型
      @return 无

      \~english
      Constructor
      @param controlPoints list of control points
      @param options Options
      @param isGeodetic Whether the coordinates are longitude/latitude
      @return N/A
     */
    public ColorfulPolyline(Point[] controlPoints, ColorfulPolylineOptions options, boolean isGeodetic) {
        // create is static so it can run inside the super call, before this object exists; the
        // native object is built first and its handle handed up.
        super(create(controlPoints, options, isGeodetic));
        mCreated = true;
    }
    public ColorfulPolyline(NdsPoint[] controlPoints, ColorfulPolylineOptions options, boolean isGeodetic) {
        // Same flow as the Point constructor, except that create flags the coordinates as
        // NdsPoint.
        super(create(controlPoints, options, isGeodetic));
        mCreated = true;
    }
    /*!
     \~chinese
     设置颜色Pallette
     @param pallette 颜色数组

     \~english
     Set color Pallette
     @param pallette color array
     @return N/A
     */
    public void setPallette(int[] pallette) {
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[setPallette] -> pallette size is " + pallette.length);
        // A zero handle means there is no native object: the palette is not applied and, in debug
        // builds, only an error is logged.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPallette(mHandle, pallette);
            }
        }
        else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setPallette] Native Object is NULL");
        }
    }

    /*!
     \~chinese
     获取颜色Pallette

     \~english
     Get color Pallette
     @note N/A
     */
    public int[] getPallette() {
        int[] pallette = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                pallette = nativeGetPallette(mHandle);
            }
        }
        else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getPallette] Native Object is NULL");
            // Callers get null when there is no native object, so they must check the result.
            return null;
        }

        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[getPallette] -> pallette size is " + pallette.length);
        return pallette;
    }

    /*-------------------------------------------------------------------------*/
    /*                              Private Methods                            */
    /*-------------------------------------------------------------------------*/
    private static long create(Point[] controlPoints, ColorfulPolylineOptions options, boolean isGeodetic) {
        // Points (1,2) and (3,4) become x {1,3} and y {2,4}, and an empty array gives two empty
        // arrays.
        int size = controlPoints.length;
        int[] xArray = new int[size];
        int[] yArray = new int[size];
        for (int i = 0; i < size; ++i) {
            xArray[i] = controlPoints[i].x;
            yArray[i] = controlPoints[i].y;
        }
        // Holding the shared native lock keeps this creation from overlapping any other native
        // call made under the same lock.
        synchronized (NativeEnv.SyncObject) {
            return nativeCreate(xArray, yArray, options.segColorIndices, options.pallette, options.mergeMode, isGeodetic, false);
        }
    }

    private static long create(NdsPoint[] controlPoints, ColorfulPolylineOptions options, boolean isGeodetic) {
        int size = controlPoints.length;
        int[] xArray = new int[size];
        int[] yArray = new int[size];
        for (int i = 0; i < size; ++i) {
            xArray[i] = controlPoints[i].x;
            yArray[i] = controlPoints[i].y;
        }
        synchronized (NativeEnv.SyncObject) {
            // The final true marks the coordinates as NdsPoint, unlike the false passed by the
            // Point overload.
            return nativeCreate(xArray, yArray, options.segColorIndices, options.pallette, options.mergeMode, isGeodetic, true);
        }
    }

    /*-------------------------------------------------------------------------*/
    /*                                   JNI                                   */
    /*-------------------------------------------------------------------------*/
    private static native long nativeCreate(int[] xArray, int[] yArray, byte[] segColorIndices, int[] pallette, int mergeStyle, boolean isTypeGeodetic, boolean isTypeNds);

    /**
     * Runs only under NativeEnv.SyncObject and with a non-zero handle, as setPallette arranges.
     */
    private static native void nativeSetPallette(long handle, int[] pallette);

    private static native int[] nativeGetPallette(long handle);
}
