// Stand-in for the closed map SDK's ColorfulPolylineOptions: per-segment colour indices, palette and merge mode.
package com.talrirex.minenavi.map;

public class ColorfulPolylineOptions {
    public byte[] segColorIndices;
    public int[] pallette;
    public int mergeMode;
}
