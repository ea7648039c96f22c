/*
 * onCreate publishes the activity to JSBridge, shows the loading dialog and hands the activity to
 * ECUnionSDKUtils. It then starts the ads, preloads a reward video and a full-screen video, and
 * starts sign-in. Every other lifecycle, result and permission callback calls super and then the
 * ECUnionSDKUtils method of the same name.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import util.ECUnionSDKUtils;
import util.EcAdUtils;

/**
 * The launcher activity that hosts the game: shows the loading screen, starts the SDK, the ads and
 * the sign-in, and forwards its lifecycle and key events to ECUnionSDKUtils.
 */
public class MainActivity extends Activity {
    /**
     * Static so that JSBridge can drive the loading screen; each onCreate replaces it with a new
     * dialog for the new activity.
     */
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because StorageUtils and TToast reach the activity only through
        // JSBridge.mMainActivity, so it must exist before any step below that may store a value or
        // show a toast.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        // Shown before the SDK and ads start, so it covers the screen while they load; the dialog
        // is not cancelable, so only JSBridge's hide call closes it.
        mSplashDialog.showSplash();
        ECUnionSDKUtils.onMainActivityCreate(this, savedInstanceState);
        EcAdUtils.initAd(this);
        EcAdUtils.loadRewardVideoAd();
        EcAdUtils.loadFullVideoAd();
        ECUnionSDKUtils.login(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ECUnionSDKUtils.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ECUnionSDKUtils.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ECUnionSDKUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ECUnionSDKUtils.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ECUnionSDKUtils.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ECUnionSDKUtils.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ECUnionSDKUtils.onNewIntent(this, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ECUnionSDKUtils.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ECUnionSDKUtils.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ECUnionSDKUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDKUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** Key-down events go to the splash manager first, through ECUnionSDKUtils. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ECUnionSDKUtils.onKeyDown(this, keyCode, event)) {
            return true;
        }
        // A back press that the SDK did not consume opens the SDK's exit flow instead of finishing
        // the activity; returning true keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ECUnionSDKUtils.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
