package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the ad-aggregation SDK's services (tag "ECUnionSDK"): each call logs its name, the
 * sign-in is a local guest whose id is made once for the install, and quit asks in a dialog.
 */
public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    public static void attachBaseContext(Application application) {
        Log.i(TAG, "attachBaseContext");
    }

    public static void onApplicationCreate(Application application) {
        Log.i(TAG, "onApplicationCreate");
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration configuration) {
        Log.i(TAG, "onApplicationConfigurationChanged");
    }

    public static void onApplicationTerminate(Application application) {
        Log.i(TAG, "onApplicationTerminate");
    }

    public static void onApplicationLowMemory(Application application) {
        Log.i(TAG, "onApplicationLowMemory");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void login(Activity activity, final IECELoginResultListener listener) {
        Log.i(TAG, "login");
        SharedPreferences prefs = activity.getSharedPreferences("ecunion_guest", Activity.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        final UserInfo userInfo = new UserInfo(userId, "guest");
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(userInfo));
    }

    public static void quit(Activity activity, final IECQuitResultListener listener) {
        Log.i(TAG, "quit");
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> listener.onQuit())
                .setNegativeButton("继续游戏", (dialog, which) -> listener.onCancel())
                .show();
    }
}
