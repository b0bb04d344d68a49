/*
 * Connects SplashActivity to Android runtime permissions. Each WithPermissionCheck method calls
 * the matching grant callback immediately when every listed permission is held; otherwise it
 * requests them under its own request code. onRequestPermissionsResult maps the code back to the
 * right group and chooses grant, never-ask or denied. Codes it does not know are ignored.
 */
package com.mivezo.weizhonghuahua.ui;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    /**
     * The two codes must differ, because the result switch uses only the code to tell the phone
     * group from the storage group.
     */
    private static final int REQUEST_GRANTPHONEPERMISSION = 2;
    private static final int REQUEST_GRANTSTORAGEPERMISSION = 3;
    private static final String[] PERMISSION_GRANTPHONEPERMISSION = new String[] {"android.permission.READ_PHONE_STATE"};
    private static final String[] PERMISSION_GRANTSTORAGEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds only static helpers, so no instances are made.
     */
    private SplashActivityPermissionsDispatcher() {}

    static void grantPhonePermissionWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTPHONEPERMISSION)) {
            target.grantPhonePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GRANTPHONEPERMISSION, REQUEST_GRANTPHONEPERMISSION);
        }
    }

    static void grantStoragePermissionWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTSTORAGEPERMISSION)) {
            target.grantStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GRANTSTORAGEPERMISSION, REQUEST_GRANTSTORAGEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GRANTPHONEPERMISSION:
                // The grant path is taken only when every entry in grantResults reports granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantPhonePermission();
                } else {
                    // After a denial, no rationale to show means the user picked "don't ask
                    // again", so the never-ask callback runs; otherwise the denied callback runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GRANTPHONEPERMISSION)) {
                        target.neverAskPhonePermission();
                    } else {
                        target.deniedPhonePermission();
                    }
                }
                break;
            case REQUEST_GRANTSTORAGEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantStoragePermission();
                } else {
                    // The storage group follows the same three-way split as the phone group.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GRANTSTORAGEPERMISSION)) {
                        target.neverAskStoragePermission();
                    } else {
                        target.deniedStoragePermission();
                    }
                }
                break;
            default:
                break;
        }
    }
}
