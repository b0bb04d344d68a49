/*
 * Runs a permission check before calling the activity's grant methods: if the permissions are
 * already held the method is called at once, otherwise the system prompt is requested and its
 * answer is routed back by request code. Storage uses code 1 and needs both read and write; camera
 * uses code 0.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ApplyForRefundActivityPermissionsDispatcher {
  private static final int REQUEST_GRANTSTORAGE = 1;

  private static final String[] PERMISSION_GRANTSTORAGE = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private static final int REQUEST_GRANTCAMERA = 0;

  private static final String[] PERMISSION_GRANTCAMERA = new String[] {Manifest.permission.CAMERA};

  private ApplyForRefundActivityPermissionsDispatcher() {
  }

  /**
   * Calling grantStorage on success continues into the camera check, so this one entry point
   * covers both permissions.
   */
  static void grantStorageWithPermissionCheck(@NonNull ApplyForRefundActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTSTORAGE)) {
      target.grantStorage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GRANTSTORAGE, REQUEST_GRANTSTORAGE);
    }
  }

  static void grantCameraWithPermissionCheck(@NonNull ApplyForRefundActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTCAMERA)) {
      target.grantCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GRANTCAMERA, REQUEST_GRANTCAMERA);
    }
  }

  /**
   * verifyPermissions must report every result granted; on denial, neverAsk runs only when the
   * system would not show a rationale, and a plain denial does nothing.
   */
  static void onRequestPermissionsResult(@NonNull ApplyForRefundActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTSTORAGE:
      {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.grantStorage();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GRANTSTORAGE)) {
            target.neverAskStorage();
          }
        }
        break;
      }
      case REQUEST_GRANTCAMERA:
      {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.grantCamera();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GRANTCAMERA)) {
            target.neverAskCamera();
          }
        }
        break;
      }
      // Codes not issued by this class are ignored.
      default:
      {
        break;
      }
    }
  }
}
