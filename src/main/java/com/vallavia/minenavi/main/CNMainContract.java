/*
 * Pairs the presenter and view interfaces for the screen that shows monitor markers on the map;
 * BasePresenter binds the presenter to this View type.
 */
package com.vallavia.minenavi.main;

import com.vallavia.minenavi.v2p.mm.bean.Monitor;
import com.common.base.BasePresenter;
import com.common.base.BaseView;

import java.util.List;

public class CNMainContract {

    interface Presenter extends BasePresenter<CNMainContract.View> {
        void initData();

        void addBusinessMarkerLayer(List<Monitor> monitorList);

        void onDestroy();
    }

    interface View extends BaseView {
        void toOtherBack();

        void toOneBack();
    }
}
