/*
 * Checks runtime permissions and either calls back at once or runs the request through system
 * prompts and explanation dialogs. Below API 23, or when the permission is already held,
 * PermissionCallback.onGranted runs synchronously. Otherwise it is not called here, and results
 * reach the activity's onRequestPermissionsResult under request codes 0 (phone state plus
 * storage), 1 (storage), 2 (call phone) and 3 (camera). Four static flags, one per request method,
 * remember whether the first no-rationale attempt has been used in this process. Dialog listeners
 * are separate package-private classes, and the dismiss listeners call back into
 * requestPermissions.
 */
package com.torbevo.max.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.torbevo.max.R;

public class PermissionUtils {

    /**
     * One flag per request method, kept for the whole process. Using one method's first try
     * does not affect the others.
     */
    private static boolean firstRequest = true;
    private static boolean firstStorageRequest = true;
    private static boolean firstCallPhoneRequest = true;
    private static boolean firstCameraRequest = true;

    /**
     * Called only on the immediate-grant paths. A denial is never reported through it.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * 检查并申请手机和SD卡读写权限
     */
    public static void requestPhoneAndStoragePermissions(final Activity activity, final PermissionCallback permissionCallback) {
        // Before API 23, permissions are granted at install time, so no check is made.
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.onGranted();
            return;
        }

        boolean canRequest1 = !hasPermission(activity, Manifest.permission.READ_PHONE_STATE);

        boolean canRequest2 = !hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Non-short-circuit OR: true when either permission is missing.
        boolean canRequest = canRequest1 | canRequest2;

        if (canRequest) {
            // The rationale flag is true after an earlier denial without "don't ask again". It is
            // false both before any request and after a permanent denial, so false alone cannot
            // tell those two apart; firstRequest does that.
            boolean shouldShowRequest1 = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE);
            boolean shouldShowRequest2 = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (shouldShowRequest1 | shouldShowRequest2) {
                // The dialog cannot be cancelled, so it closes only through the confirm button.
                // Its dismiss listener then requests both permissions with code 0.
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(activity.getString(R.string.dialog_request_permissions))
                        .setPositiveButton(activity.getString(R.string.action_confirm), new FirstRequestClickListener())
                        .setOnDismissListener(new RequestPhonePermissionOnDismissListener(activity))
                        .create()
                        .show();
            } else {
                // The first no-rationale case in this process is treated as never asked. The same
                // explanation is shown, and dismissing it triggers the code-0 request.
                if (firstRequest) {
                    firstRequest = false;
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.dialog_request_permissions))
                            .setPositiveButton(activity.getString(R.string.action_confirm), new RetryRequestClickListener())
                            .setOnDismissListener(new RetryPermissionOnDismissListener(activity))
                            .create()
                            .show();
                } else {
                    // Later no-rationale cases are taken as a permanent denial: a message is
                    // shown, and the activity finishes when it is dismissed.
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.dialog_no_permissions))
                            .setPositiveButton(activity.getString(R.string.action_confirm), new NoPermissionClickListener())
                            .setOnDismissListener(new FinishOnDismissListener(activity))
                            .create()
                            .show();
                }
            }
        } else {
            // Both permissions are already held.
            permissionCallback.onGranted();
        }


    }

    /**
     * 检查并申请SD卡读写权限
     */
    public static void requestStoragePermission(final Activity activity, final PermissionCallback permissionCallback) {
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.onGranted();
            return;
        }

        boolean canRequest = !hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (canRequest) {
            boolean shouldShowRequest = ActivityCompat
                    .shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // With no rationale due, the first call in this process requests directly. After that,
            // it shows the denied message and finishes the activity when that message is
            // dismissed.
            if (!shouldShowRequest) {
                if (firstStorageRequest) {
                    firstStorageRequest = false;
                    requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.dialog_permission_no_external_storage))
                            .setPositiveButton(activity.getString(R.string.action_confirm), new StorageDeniedClickListener())
                            .setOnDismissListener(new FinishStorageOnDismissListener(activity))
                            .create()
                            .show();
                }
            } else {
                // A rationale is due, yet the request is made again at once with no explanation.
                // firstStorageRequest is left unchanged.
                requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            // Storage permission is already held.
            permissionCallback.onGranted();
        }

    }

    /**
     * 检查并申请拨打电话权限
     */
    public static void requestCallPhonePermission(final Activity activity, final PermissionCallback permissionCallback) {
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.onGranted();
            return;
        }

        boolean canRequest = !hasPermission(activity, Manifest.permission.CALL_PHONE);

        if (canRequest) {
            boolean shouldShowRequest = ActivityCompat
                    .shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE);
            if (!shouldShowRequest) {
                // The first no-rationale call requests with code 2. Later ones show only a
                // message.
                if (firstCallPhoneRequest) {
                    firstCallPhoneRequest = false;
                    requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 2);
                } else {
                    // This dialog has no dismiss listener, so unlike the storage case the activity
                    // stays open after it closes.
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.dialog_permission_no_call_phone))
                            .setPositiveButton(activity.getString(R.string.action_confirm), new CallPhoneDeniedClickListener())
                            .create()
                            .show();
                }

            } else {
                // A rationale is due, and the request is repeated at once with code 2.
                requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 2);
            }
        } else {
            permissionCallback.onGranted();
        }


    }

    /**
     * 检查并申请相机权限
     */
    public static void requestCameraPermission(final Activity activity, final PermissionCallback permissionCallback) {
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.onGranted();
            return;
        }

        boolean canRequest = !hasPermission(activity, Manifest.permission.CAMERA);

        if (canRequest) {
            boolean shouldShowRequest = ActivityCompat
                    .shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
            if (!shouldShowRequest) {
                // The first no-rationale call requests with code 3. Later ones show only a
                // message.
                if (firstCameraRequest) {
                    firstCameraRequest = false;
                    requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 3);
                } else {
                    // As with call phone, the activity stays open after this dialog is dismissed.
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.dialog_permission_no_camera))
                            .setPositiveButton(activity.getString(R.string.action_confirm), new CameraDeniedClickListener())
                            .create()
                            .show();
                }

            } else {
                requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 3);
            }
        } else {
            permissionCallback.onGranted();
        }

    }

    /**
     * Package-private so the dismiss listeners in this package can start requests. requestCode
     * comes back in the activity's onRequestPermissionsResult.
     */
    static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }


    /**
     * Checks the runtime grant state against the activity through ActivityCompat.
     */
    private static boolean hasPermission(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否有某个权限
     *
     * @param context    上下文
     * @param permission 权限
     * @return true 存在，false不存在
     */
    public static boolean checkPermission(Context context, String permission) {
        // Unlike hasPermission, this works from any Context, asking PackageManager about this
        // app's own package name.
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

}
