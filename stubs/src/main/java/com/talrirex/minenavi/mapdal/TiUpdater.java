// Stand-in for the closed SDK's TiUpdater: the switch for the (absent) traffic information updates.
package com.talrirex.minenavi.mapdal;

public class TiUpdater {
    private static final TiUpdater INSTANCE = new TiUpdater();
    private boolean enabled;

    public static TiUpdater getInstance() {
        return INSTANCE;
    }

    public void enableUpdate(boolean enable) {
        enabled = enable;
    }
}
