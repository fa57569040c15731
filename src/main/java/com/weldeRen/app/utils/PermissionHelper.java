/*
 * Checks runtime permissions for one Activity and reports a single yes or no to a listener.
 * checkPermisson calls onAgreePermission at once when every permission is held, otherwise requests
 * only the missing ones. The Activity must forward its onRequestPermissionsResult here, which
 * answers only for this helper's request code.
 */
package com.weldeRen.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：checkPermisson 检查并按需申请，结果由 Activity 的
 * onRequestPermissionsResult 转交回来。
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 0x101;
    private Activity activity;
    private OnPermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void checkPermisson(OnPermissionListener listener, String... permissions) {
        // Only the latest listener is kept, so a second check before the first answer replaces the
        // first listener.
        this.listener = listener;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onAgreePermission();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // 用户可能直接关闭了对话框，此时结果为空，按拒绝处理
        boolean granted = grantResults.length > 0;
        // One denied entry makes the whole result a denial, e.g. camera granted and storage denied
        // calls onDeniedPermission.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.onAgreePermission();
        } else {
            listener.onDeniedPermission();
        }
    }

    public interface OnPermissionListener {
        void onAgreePermission();

        void onDeniedPermission();
    }
}
