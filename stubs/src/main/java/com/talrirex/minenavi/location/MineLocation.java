// Stand-in for the closed SDK's MineLocation: one location fix as MineLocationManager hands it on.
package com.talrirex.minenavi.location;

import android.os.Bundle;

public class MineLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float speed;
    public float bearing;
    public float accuracy;
    public long time;
    public String provider;
    public Bundle extras;
    public boolean hasAccuracy;
    public boolean hasSpeed;
    public boolean hasBearing;
    public boolean hasAltitude;
}
