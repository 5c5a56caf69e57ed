// Stand-in for the closed SDK's CoordType: the coordinate systems a location can be given in.
package com.talrirex.minenavi.mapdal;

public enum CoordType {
    WGS84, GCJ02
}
