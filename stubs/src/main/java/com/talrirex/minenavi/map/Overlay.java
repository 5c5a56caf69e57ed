// Stand-in for the closed map SDK's Overlay: base of everything a MineMap keeps in its overlay list.
package com.talrirex.minenavi.map;

public class Overlay {
    int mZLevel;
    boolean mReleased;

    public void release() {
        mReleased = true;
    }
}
