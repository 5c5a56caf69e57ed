/*
 * Shows the privacy policy, a local html page, in a WebView under a header titled 隐私政策. A chrome
 * client feeds load progress to the progress bar, and a view client hides the bar when the page
 * finishes. The header's back area closes the activity. The layout, activity_service, is shared
 * with the service terms screen.
 */
package com.vallavia.minenavi.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.databinding.ActivityServiceBinding;
import com.common.base.SimpleActivity;
import com.common.utils.ScreenUtils;

/**
 * 隐私政策页面，内容为 assets 中的 html
 */
public class PrivacyPolicyActivity extends SimpleActivity<ActivityServiceBinding> implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_service;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Sizes the header's status view to the status bar height before the status bar style is
        // set.
        ScreenUtils.setStatusBarHeight(this, mBinding.header.viewStatus);
        setStatusBar(true);
        mBinding.header.title.setText("隐私政策");
        // The progress bar stays until the page reports it is loaded.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressBar.setProgress(newProgress);
            }
        });
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
        mBinding.webview.loadUrl("file:///android_asset/html/privacy_policy.html");
    }

    @Override
    protected void registerListener() {
        mBinding.header.rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
