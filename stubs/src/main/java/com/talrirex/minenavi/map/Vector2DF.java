// Stand-in for the closed map SDK's Vector2DF: a pair of floats (used as a zoom-level range).
package com.talrirex.minenavi.map;

public class Vector2DF {
    public float x;
    public float y;

    public Vector2DF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
