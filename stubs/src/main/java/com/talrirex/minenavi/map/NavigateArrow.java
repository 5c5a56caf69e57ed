// Stand-in for the closed map SDK's NavigateArrow: the turn-arrow overlay made from NavigateArrowOptions.
package com.talrirex.minenavi.map;

public class NavigateArrow extends Overlay {
    final NavigateArrowOptions mOptions;

    NavigateArrow(NavigateArrowOptions options) {
        mOptions = options;
        mZLevel = options.zLevel;
    }
}
