// Stand-in for the closed SDK's MineNaviConfig: the SDK's debug switch.
package com.talrirex.minenavi.mapdal;

public class MineNaviConfig {
    public static boolean DEBUG = false;
}
