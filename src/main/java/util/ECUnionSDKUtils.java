/*
 * Static bridge that relays the host Activity's and Application's lifecycle callbacks to
 * ECUnionSDK and to the ECSplashMgr singleton, and wraps the SDK's quit, login, special-area and
 * event calls. Most Activity callbacks go to ECUnionSDK first and then to the splash manager.
 * onResume reaches only the SDK, and onSaveInstanceState reaches only the splash manager. The
 * splash manager is initialized only in onMainActivityCreate, with a SplashAdListener, and a
 * splash is requested right after. Login stores the SDK user id through StorageUtils, and onEvent
 * reports through the activity held in JSBridge.mMainActivity.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import demo.JSBridge;

public class ECUnionSDKUtils {


    /**
     * init runs first so that the splash manager already holds the activity and the
     * SplashAdListener when showSplash asks it to display.
     */
    public static void onMainActivityCreate(Activity mainActivity, Bundle bundle) {
        ECSplashMgr.getInstance().init(mainActivity, new SplashAdListener());
        showSplash();
    }

    private static void showSplash(){
        // 开屏广告示例
        ECSplashMgr.getInstance().showSplash("1000001577");
    }

    /**
     * ECUnionSDK gets the callback before the splash manager; the other two-target forwarders
     * below keep the same order.
     */
    public static void onStart(Activity mainActivity) {
        ECUnionSDK.onStart(mainActivity);
        ECSplashMgr.getInstance().onStart();
    }

    public static void onRestart(Activity mainActivity) {
        ECUnionSDK.onRestart(mainActivity);
        ECSplashMgr.getInstance().onRestart();
    }

    /**
     * Only ECUnionSDK gets onResume; nothing here passes a resume call to the splash manager.
     */
    public static void onResume(Activity mainActivity) {
        ECUnionSDK.onResume(mainActivity);
    }

    public static void onPause(Activity mainActivity) {
        ECUnionSDK.onPause(mainActivity);
        ECSplashMgr.getInstance().onPause();
    }

    public static void onStop(Activity mainActivity) {
        ECUnionSDK.onStop(mainActivity);
        ECSplashMgr.getInstance().onStop();
    }

    public static void onDestroy(Activity mainActivity) {
        ECUnionSDK.onDestroy(mainActivity);
        ECSplashMgr.getInstance().onDestroy();
    }

    public static void onNewIntent(Activity mainActivity, Intent intent) {
        ECUnionSDK.onNewIntent(mainActivity, intent);
        ECSplashMgr.getInstance().onNewIntent(intent);
    }

    /**
     * Saved state goes only to the splash manager; ECUnionSDK gets no call here.
     */
    public static void onSaveInstanceState(Bundle bundle) {
        ECSplashMgr.getInstance().onSaveInstanceState(bundle);
    }

    public static void onConfigurationChanged(Activity mainActivity, Configuration configuration) {
        ECUnionSDK.onConfigurationChanged(mainActivity, configuration);
        ECSplashMgr.getInstance().onConfigurationChanged(configuration);
    }

    public static void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
        ECUnionSDK.onActivityResult(mainActivity, requestCode, resultCode, data);
        ECSplashMgr.getInstance().onActivityResult(mainActivity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity mainActivity, int requestCode, String[] permissions, int[] grantResults) {
        ECUnionSDK.onRequestPermissionsResult(mainActivity, requestCode, permissions, grantResults);
        ECSplashMgr.getInstance().onRequestPermissionsResult(mainActivity, requestCode, permissions, grantResults);
    }

    public static boolean onKeyDown(Activity mainActivity, int keyCode, KeyEvent event) {
        // The splash manager gets the key first; when it returns false, so does this, and the
        // activity's onKeyDown, which calls this, goes on with its own handling.
        // 开屏广告不处理keyDown事件时，返回false，由Activity的onKeyDown继续处理
        return ECSplashMgr.getInstance().onKeyDown(keyCode, event);
    }

    /**
     * The SDK reports the outcome through the listener. onQuit finishes the activity and then ends
     * the process, while onCancel does nothing, so the app keeps running after a cancelled quit.
     */
    public static void exit(final Activity activity) {
        ECUnionSDK.quit(activity, new IECQuitResultListener() {
            @Override
            public void onQuit() {
                // finish() is called before the process is ended, so the activity gets its normal
                // finish request before killProcess and System.exit run.
                activity.finish();
                // 结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The result arrives later through the listener. Only onSuccess writes "openId", and onFailure
     * only logs, so a failed login leaves any value stored earlier unchanged.
     */
    public static void login(final Activity activity) {
        ECUnionSDK.login(activity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i("MyNative", "login onSuccess ");
                // userInfo may be null, in which case nothing beyond the success log happens;
                // userId falls back to an empty string when the SDK gives none, and is stored
                // under "openId" for JSBridge.jsLoadOk.
                if(null != userInfo){
                    Log.i("MyNative",userInfo.toString());
                    String userId = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }
                    String userName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userName = userInfo.getUserName();
                    }
                    StorageUtils.set("openId", userId);
                }
            }

            @Override
            public void onFailure(String s) {
                Log.i("MyNative","login onFailure errMsg=" + s );
            }
        });
    }

    public static void jumpSpecialArea(final Activity activity) {
        ECUnionSDK.jumpSpecialArea(activity);
    }

    /**
     * The call goes through JSBridge.mMainActivity rather than a passed activity. Any Exception it
     * throws is printed and swallowed, so reporting an event never throws to the caller.
     */
    public static void onEvent(String eventId) {
        // 简单统计，传入事件
        try {
            ECUnionSDK.onEvent(JSBridge.mMainActivity, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be forwarded from Application.attachBaseContext, which runs before onCreate_application.
     */
    public static void attachBaseContext_application(Application application) {
        ECUnionSDK.attachBaseContext(application);
    }

    /**
     * These application-level forwarders go only to ECUnionSDK; this class gives the splash
     * manager no application hooks.
     */
    public static void onCreate_application(Application application) {
        ECUnionSDK.onApplicationCreate(application);
    }

    public static void onConfigurationChanged_application(Application application, Configuration configuration) {
        ECUnionSDK.onApplicationConfigurationChanged(application, configuration);
    }

    public static void onTerminate_application(Application application) {
        ECUnionSDK.onApplicationTerminate(application);
    }

    public static void onLowMemory_application(Application application) {
        ECUnionSDK.onApplicationLowMemory(application);
    }
}
