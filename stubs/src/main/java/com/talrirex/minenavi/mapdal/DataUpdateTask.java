// Stand-in for the closed SDK's DataUpdateTask: the download and install of one data package.
// state: 2 downloading, 4 installing, 6 paused, 7 failed, 9 waiting to download. Progress 0..1.
package com.talrirex.minenavi.mapdal;

public class DataUpdateTask {
    public String id;
    public int state = 9;
    public float downloadProgress;
    public float installProgress;
    int downloadSteps;
    int installSteps;

    DataUpdateTask(String id) {
        this.id = id;
    }
}
