/*
 * Splash screen that shows the welcome layout and drives its presenter. On start it runs the
 * presenter's delayed startup, unless the activity was only brought back to the front. When the
 * presenter calls back, it opens the permission screen and finishes itself. On destroy it cancels
 * any pending delay.
 */
package com.velberio.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velberio.plugin.databinding.ActivityWelcomeBinding;
import com.vallavia.minenavi.main.PermissionActivity;
import com.common.base.BaseActivity;
import com.common.manager.ActivityUtils;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding, WelComePresenter> implements View.OnClickListener, WelComeContract.View {
  protected WelComePresenter createPresenter() {
    return new WelComePresenter();
  }
  
  protected void registerListener() {}
  
  protected void initEventAndData(Bundle savedInstanceState) {
    // Launched again while the task already exists (brought to front): skip the splash.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    } 
    // Starts the three-second timer that ends in toOpenPermissionInitBack.
    this.mPresenter.initData();
  }
  
  public void onClick(View view) {}
  
  public void toGuideInitBack() {}
  
  public void toOpenPermissionInitBack() {
    ActivityUtils.start(this.mContext, PermissionActivity.class);
    // Finishing removes the splash screen from the back stack, so Back does not return to it.
    finish();
  }
  
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the presenter's timer so it cannot call back into this finished activity.
    if (this.mPresenter != null)
      this.mPresenter.onDestroy(); 
  }
  
  protected int getLayout() {
    return R.layout.activity_welcome;
  }
}
