/*
 * Shows the permission screen and, once the permission check passes, starts the map SDK and opens
 * the main screen. onCreate either proceeds at once or asks for fine location with an explanatory
 * message. The overridden permissionsResultOK carries out the rest of the setup.
 */
package com.vallavia.minenavi.main;

import android.Manifest;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.manager.InitSdkManager;
import com.common.base.AppUtils;
import com.common.base.CheckPermissionsActivity;
import com.common.manager.ActivityUtils;

/**
 * 权限申请页面：依次申请定位(精确)、定位(粗略)、存储权限，全部通过后初始化地图 SDK 并进入主页面。
 * It is the only way into CNMainActivity.
 */
public class PermissionActivity extends CheckPermissionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_permission);
        registerListener();
        if (checkSelfPermission()) {
            // All three already granted (e.g. a later start): go straight on.
            permissionsResultOK();
        } else {
            checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, AppUtils.getAppName(this) + "向您申请定位权限，以提供更加精确的定位和导航服务");
        }
    }

    @Override
    protected void registerListener() {
    }

    @Override
    public void permissionsResultOK() {
        // 鉴权和服务器地址；鉴权结果只在 InitSdkManager 的回调里处理
        InitSdkManager.getInstance().initSDK(getApplicationContext());
        // The server address comes from the server_url string resource; the second argument is
        // left empty.
        InitSdkManager.getInstance().initData(getString(R.string.server_url), "");
        ActivityUtils.start(this, CNMainActivity.class);
        // Finishing removes this screen from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }
}
