// Stand-in for RxPermissions 2 (not served): the device's permission prompt. It does not prompt; each
// upstream item becomes whether the package manager grants all the permissions.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.ObservableTransformer;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.map(o -> {
            for (String p : permissions) {
                if (activity.getPackageManager().checkPermission(p, activity.getPackageName()) == PackageManager.PERMISSION_DENIED) return false;
            }
            return true;
        });
    }
}
