// Stand-in for the closed navigation SDK's LaneView: the lane guidance strip. The stand-in's road
// grid carries no lane data, so its listeners (type 1 show, 2 hide) are kept but never told.
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LaneView extends View {
    private final List<Listener> mListeners = new ArrayList<>();

    public interface Listener {
        void onLaneEvent(int type, Object data);
    }

    public LaneView(Context context) {
        super(context);
    }

    public LaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }
}
