package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.oppoad.Splash;

import org.json.JSONObject;

/**
 * Stand-in for the ad-aggregation SDK's splash manager: shows this app's OPPO splash adapter with
 * the activity and listener given to init; it takes no keys and does nothing on lifecycle calls.
 */
public class ECSplashMgr {
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();
    private Activity mActivity;
    private IECAdListener mListener;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, IECAdListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void showSplash(String posId) {
        new Splash().show(mActivity, mActivity.findViewById(android.R.id.content), posId, new JSONObject(), mListener);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
