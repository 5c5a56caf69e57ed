// Stand-in for the closed SDK's MineLocationListener: receiver of MineLocationManager's fixes and
// provider state.
package com.talrirex.minenavi.location;

import android.os.Bundle;

public interface MineLocationListener {
    void onLocationChanged(MineLocation location);

    void onStatusChanged(String provider, int status, Bundle extras);

    void onProviderEnabled(String provider);

    void onProviderDisabled(String provider);

    void onSimLocationChanged(MineLocation location);
}
