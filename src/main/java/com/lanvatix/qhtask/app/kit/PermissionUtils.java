/*
 * Checks groups of runtime permissions and, when any member of a group is missing, starts a system
 * request for the whole group. Each check then returns false at once. The user's answer arrives
 * later in the activity's permission-result callback, tagged with the given request code. Below
 * Android 6.0 permissions are granted at install time, so every check returns true without asking.
 */
package com.lanvatix.qhtask.app.kit;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * The camera check looks only at write storage and camera, but a request asks for all three
     * entries of this array.
     */
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

	/**
	 * 判断是否需要动态申请权限
	 *
	 * @return 如果有权限或者6.0以下的版本，返回true
	 */
	public static boolean isCameraPermission(Activity context,int code) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int storagePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
			if (storagePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) { // 权限被拒
				// The request runs asynchronously, so false means "not granted yet". The caller
				// must wait for the result that carries the same code before using the camera.
				ActivityCompat.requestPermissions(context, PERMISSIONS_CAMERA_AND_STORAGE,code);
				return false;
			}
			// else 已授权
		}
		// else 6.0以下
		return true;
	}

    public static boolean isLocationPermission(Activity context,int code) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int coarsePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            int finePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            int extraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            // All three location permissions must be granted. If any one is missing, the whole
            // location array is requested.
            if (coarsePermission != PackageManager.PERMISSION_GRANTED || finePermission != PackageManager.PERMISSION_GRANTED
                    || extraPermission != PackageManager.PERMISSION_GRANTED) { // 权限被拒
                ActivityCompat.requestPermissions(context, PERMISSIONS_LOCATION,code);
                return false;
            }
            // else 已授权
        }
        // else 6.0以下
        return true;
    }

    /**
     * Same pattern for read and write storage: if either is missing, both are requested and false
     * is returned.
     */
    public static boolean isStoragePermission(Activity context,int code) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) { // 权限被拒
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},code);
                return false;
            }
            // else 已授权
        }
        // else 6.0以下
        return true;
    }
}
