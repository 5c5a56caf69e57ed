// Stand-in for the closed map SDK's Texture: names an image asset; nothing is uploaded (no GL).
package com.talrirex.minenavi.map;

public class Texture {
    final String mAssetPath;

    public Texture(String assetPath) {
        mAssetPath = assetPath;
    }
}
