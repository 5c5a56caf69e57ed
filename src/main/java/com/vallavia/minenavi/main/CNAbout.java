/*
 * Shows an about screen: it fills the header title and the version label from the app instance,
 * closes on the header back row, and opens the service terms or privacy policy screen when their
 * rows are tapped. The base activity takes the layout id from getLayout and supplies the binding
 * used throughout.
 */
package com.vallavia.minenavi.main;

import android.os.Bundle;
import android.view.View;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.databinding.ActivityAboutBinding;
import com.common.base.SimpleActivity;
import com.common.manager.ActivityUtils;
import com.common.utils.ScreenUtils;

public class CNAbout extends SimpleActivity<ActivityAboutBinding> implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Sizes the header's status-bar spacer to the device's status bar height.
        ScreenUtils.setStatusBarHeight(this, mBinding.header.viewStatus);
        setStatusBar(true);
        mBinding.header.title.setText("关于智鸢导航");
        // The version gets a leading V, so a version name of 2.1.0 reads V2.1.0.
        mBinding.tvVersion.setText("V" + App.getInstance().getVersionName());
    }

    @Override
    protected void registerListener() {
        // Only the back row goes through this activity's onClick; the two link rows use their own
        // listeners.
        mBinding.header.rlBack.setOnClickListener(this);
        mBinding.layoutServiceTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.start(mContext, ServiceTermsActivity.class);
            }
        });

        mBinding.layoutPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.start(mContext, PrivacyPolicyActivity.class);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
