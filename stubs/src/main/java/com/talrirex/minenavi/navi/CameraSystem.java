// Stand-in for the closed navigation SDK's CameraSystem: the speed-camera announcements switch
// (the stand-in's road grid has no cameras to announce).
package com.talrirex.minenavi.navi;

public class CameraSystem {
    private static boolean sVoice;

    public static void enableVoice(boolean enable) {
        sVoice = enable;
    }
}
