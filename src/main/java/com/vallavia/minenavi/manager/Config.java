/*
 * Mutable static globals shared across the app: a debug flag, an online flag that starts true, and
 * a map center that stays null until something assigns it.
 */
package com.vallavia.minenavi.manager;

import com.talrirex.minenavi.mapdal.LatLng;

public class Config {

    public static boolean DEBUG = false;
    public static boolean online = true;

    public static LatLng center;
}
