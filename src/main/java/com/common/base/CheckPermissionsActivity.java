/*
 * Requests location and storage permissions one at a time through RxPermissions, chaining fine
 * location, coarse location and external-storage write, and calls permissionsResultOK once the
 * last is granted. On a denial where the system still allows a rationale, a dialog's settings
 * button asks for the same permission again. If no rationale is allowed, the dialog opens the
 * app's system settings page instead. Back presses and outside taps cannot close either dialog,
 * and their cancel button kills the process. Subclasses start the chain with checkPermission and
 * override permissionsResultOK; checkSelfPermission tells whether all three permissions are
 * already held.
 */
package com.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Function: 检测权限
 */
public abstract class CheckPermissionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检测是否拥有定位和存储权限
     */
    public boolean checkSelfPermission() {
        // True only if all three are granted; any one missing makes it false.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 注册监听
     */
    protected abstract void registerListener();

    /**
     * 检测权限
     *
     * @param permission 要申请的权限
     * @param msg        被拒绝时提示的文字
     */
    public void checkPermission(final String permission, final String msg) {
        //按顺序逐个申请权限：定位(精确) -> 定位(粗略) -> 存储
        new RxPermissions(CheckPermissionsActivity.this)
                .requestEach(permission)//分开申请权限
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission mPermission) throws Exception {
                        // requestEach emits one result per requested name; results for other names
                        // are ignored, so only this permission advances the chain.
                        if (!mPermission.name.equals(permission)) {
                            return;
                        }
                        if (mPermission.granted) {
                            // Each grant requests the next permission and passes the text to show
                            // if that one is denied; starting the chain at coarse location skips
                            // the fine step.
                            if (mPermission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, AppUtils.getAppName(CheckPermissionsActivity.this) + "向您申请定位权限，以提供更加精确的定位和导航服务");
                            } else if (mPermission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, AppUtils.getAppName(CheckPermissionsActivity.this) + "向您申请存储权限，以保证能够读写地图数据");
                            } else if (mPermission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Storage write is the last step, so its grant ends the chain
                                // here.
                                permissionsResultOK();
                            }
                        } else if (mPermission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』，弹框提示后可重新申请
                            showPermissionDialog(permission, msg);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』，弹框提示用户去应用设置页面打开该权限
                            showMissingPermissionDialog(msg);
                        }
                    }
                });
    }

    /**
     * 权限被拒绝(未选不再询问)时的提示框，点击设置重新申请权限，点击取消退出应用
     */
    private void showPermissionDialog(final String permission, final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        // 拒绝, 退出应用
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining kills the app's own process at once, which also ends the permission
                // chain.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Asks again for the same permission with the same text, re-entering the chain at
                // this step.
                checkPermission(permission, msg);
            }
        });
        // Back presses and outside taps do not close the dialog, so the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 被拒绝了并且选中不再询问权限时的提示框，点击设置打开应用的设置页面
     */
    private void showMissingPermissionDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from this app's package name makes the settings screen open this
        // app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public void permissionsResultFailed() {
    }

    public void permissionsResultOK() {
    }
}
