// Stand-in for the closed map SDK's NavigateArrowOptions: the turn arrow's source and look.
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.navi.ArrowInfo;

public class NavigateArrowOptions {
    final ArrowInfo arrowInfo;
    int zLevel;
    boolean border;
    int layer;
    float width;
    float height;
    int topColor;
    float borderWidth;
    int borderColor;
    int sideColor;

    public NavigateArrowOptions(ArrowInfo arrowInfo) {
        this.arrowInfo = arrowInfo;
    }

    public void zLevel(int zLevel) {
        this.zLevel = zLevel;
    }

    public void enableBorder(boolean border) {
        this.border = border;
    }

    public void layer(int layer) {
        this.layer = layer;
    }

    public void width(float width) {
        this.width = width;
    }

    public void height(float height) {
        this.height = height;
    }

    public void topColor(int color) {
        this.topColor = color;
    }

    public void borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void borderColor(int color) {
        this.borderColor = color;
    }

    public void sideColor(int color) {
        this.sideColor = color;
    }
}
