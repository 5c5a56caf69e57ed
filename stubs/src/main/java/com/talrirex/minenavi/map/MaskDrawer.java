// Stand-in for the closed map SDK's MaskDrawer: keeps the stencil texture, its mode and the rect it covers.
package com.talrirex.minenavi.map;

import android.graphics.Rect;

public class MaskDrawer {
    final Texture mTexture;
    final int mMode;
    final Rect mRect = new Rect();

    public MaskDrawer(Texture texture, int mode) {
        mTexture = texture;
        mMode = mode;
    }

    public void setRect(Rect rect) {
        mRect.set(rect);
    }
}
