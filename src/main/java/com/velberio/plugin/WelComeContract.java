/*
 * Declares the splash screen's presenter (start and cancel) and the view callbacks it uses to pick
 * the next screen.
 */
package com.velberio.plugin;

import com.common.base.BasePresenter;
import com.common.base.BaseView;

public class WelComeContract {
  interface Presenter extends BasePresenter<View> {
    void initData();
    
    void onDestroy();
  }
  
  interface View extends BaseView {
    void toGuideInitBack();
    
    void toOpenPermissionInitBack();
  }
}
