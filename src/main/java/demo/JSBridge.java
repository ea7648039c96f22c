/*
 * Static entry points for the game's scripts, paired with calls back into the script runtime
 * through ConchJNI.RunJS, which take script source built by string concatenation. Splash-dialog
 * updates are posted to a main-looper handler and most ad, clipboard and banner calls go through
 * mMainActivity.runOnUiThread, so mMainActivity and MainActivity.mSplashDialog must be set before
 * those methods are used. Ad requests are forwarded to EcAdUtils, whose static flags willShowFeed,
 * feedIndex, isShowingInterstitial and showFeedTimes are shared between the feed show and hide
 * methods.
 */
package demo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

import util.ECUnionSDKUtils;
import util.EcAdUtils;
import util.StorageUtils;

public class JSBridge {
    /**
     * Time of the last onHide in milliseconds, starting at class load.
     */
    private static long durationTs = System.currentTimeMillis();
    /**
     * Main-looper handler so splash-dialog changes run on the UI thread whatever thread calls
     * these methods.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;
    public static boolean isInVideoing = false;
    /**
     * Set to true by NotifyNativeEnterGame and never reset here.
     */
    public static boolean isEnterToMainScene = false;
    public static final String baseUrl = "";
    public static final String TAG = "MyNative";

    public static void onShow() {

        long newTs = System.currentTimeMillis();
        // More than 10000 ms between onHide and onShow only logs; for example a hide at 0 and a
        // show at 12000 gives 12000 > 10000.
        if(newTs - durationTs > 1000 * 10) {
            Log.e(TAG, "超过10s,重新开屏");
        }
    }

    public static void onHide() {
        durationTs = System.currentTimeMillis();
    }

    static public void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    static public void setFontColor(String fontColor) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for strings it cannot read.
                int color = Color.parseColor(fontColor);
                MainActivity.mSplashDialog.setFontColor(color);
            }
        });
    }

    static public void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String array; a JSONException from getString
                    // skips setTips entirely, so the dialog keeps its previous tips.
                    String[] tipsString = new String[tips.length()];
                    for(int i = 0; i < tips.length(); i++) {
                        tipsString[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    static public void bgColor(String bgColor) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                int color = Color.parseColor(bgColor);
                MainActivity.mSplashDialog.setBackgroundColor(color);
            }
        });

    }

    static public void loading(double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    static public void showTextInfo(boolean isShow) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }

    public static void vibrate(final double ms) {
        VibratorHelp.Vibrate(mMainActivity, ms);
    }


    public static void nativeCallJs_isReady(boolean isReady) {
        // The boolean is wrapped in quotes, so the script receives the text 'true' or 'false'
        // rather than a boolean.
        ConchJNI.RunJS("nativeCallJs_isReady('" + isReady + "')");
    }

    public static void nativeCallJs_chopOnly_nowVideoStatus(boolean isReady) {
        ConchJNI.RunJS("nativeCallJs_chopOnly_nowVideoStatus('" + isReady + "')");
    }

    public static void setOpenId(String openid) {
        // Escape the value so it stays inside the JS string literal
        String safeId = openid == null ? null : openid.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // A null id is concatenated as the text null inside the quotes.
        ConchJNI.RunJS("setOpenId('" + safeId + "')");
    }


    public static void jsLoadOk() {
        // The stored openId is sent only when it is not the empty string.
        if (!StorageUtils.get("openId").equals("")) {
            setOpenId(StorageUtils.get("openId"));
        }
    }

    public static String getAppVersionName() {
        // Returns null when the package lookup throws.
        String versionName = null;
        try {
            PackageInfo packageInfo = mMainActivity.getPackageManager().getPackageInfo(mMainActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static boolean videoAdIsReady() {

        // Reports true whatever the actual ad state.
        return true;
    }


    public static void watchVideo(final String adslotid, final double ms) {
        // adslotid and ms are unused; JS hears of the reward from EcAdUtils' onAdReward.
        mMainActivity.runOnUiThread(JSBridge::showRewardVideoAd);
    }

    private static void showRewardVideoAd() {
        EcAdUtils.showRewardVideoAd();
    }

    public static void nativeCallJs_VideoComplete() {
        ConchJNI.RunJS("nativeCallJs_VideoComplete()");
    }

    public static void nativeCallJs_VideoClose() {
        ConchJNI.RunJS("nativeCallJs_VideoClose()");
    }

    public static void jsCallNative_logEvent(String event, String parameter) {

    }


    /**
     * Fixed values that identify the platform, channel function type and project codes to the
     * scripts.
     */
    public static String InitPlatform() {
        return "ANDROID";
    }

    public static String getChannelFuncType() {
        return "0";
    }

    public static String getProjectSubCode() {
        return "xiaok";
    }

    public static String getProjectSubChannelCode() {
        return "xiaok";
    }

    public static void jsCallNative_HideBanner() {
        Log.e(TAG,"jsCallNative_HideBanner");
        mMainActivity.runOnUiThread(() -> {
            try {
                EcAdUtils.setBannerShow(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void jsCallNative_ShowBanner(double type) {
        Log.e(TAG,"jsCallNative_ShowBanner");
        mMainActivity.runOnUiThread(() -> {
            try {
                EcAdUtils.setBannerShow(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void jsCallNative_showFullVideoAd() {
        mMainActivity.runOnUiThread(EcAdUtils::showFullVideoAd);
    }

    public static void jsCallNative_ShowInterstitialAd(double type) {

        // Unlike the other ad calls this runs on the caller's thread; the cast truncates the type.
        EcAdUtils.showInterstitialAd((int) type);
    }

    public static void jsCallNative_ShowFlotIconAd(double x,double y) {
        mMainActivity.runOnUiThread(() -> {
        });
    }

    public static void jsCallNative_HideFlotIconAd() {
        mMainActivity.runOnUiThread(() -> {
        });
    }

    public static void nativeCallJs_onInterstitialAdLoadFail(){

    }

    public static void nativeCallJs_onInterstitialAdLoaded(){

    }

    public static void nativeCallJs_onVideoPlayFailed(){

    }

    public static void nativeCallJs_onVideoPlaying(){

    }

    private static void showFeedAt(int position) {
        EcAdUtils.setFeedShow(position,true);
    }

    public static void showNativeAd(double type) {
        // The flags are set at once, while the feed itself is shown on the UI thread only when no
        // interstitial is on screen.
        EcAdUtils.willShowFeed = true;
        EcAdUtils.feedIndex = (int) type;
        mMainActivity.runOnUiThread(() -> {
            if (!EcAdUtils.isShowingInterstitial) {
                showFeedAt((int) type);
            }
        });
    }

    public static void hideNativeAd(double type) {
        Log.e(TAG, "hideNativeAd: "+ type);
        EcAdUtils.willShowFeed = false;
        mMainActivity.runOnUiThread(() -> {
            EcAdUtils.setFeedShow((int) type,false);
            // showFeedAd runs when the counter is a multiple of 3 before the increment, so values
            // 0, 3 and 6 trigger it while 1, 2 and 4 do not.
            if(EcAdUtils.showFeedTimes % 3 == 0){
                EcAdUtils.showFeedAd();
            }
            EcAdUtils.showFeedTimes++;
        });
    }

    public static void jsCallNative_stats(String mtd) {

        // Concatenating with an empty string turns a null mtd into the text null.
        String eventid = mtd + "";
        Log.i(TAG, "eventid:" + eventid);
        ECUnionSDKUtils.onEvent(eventid);
    }

    public static void jsCallNative_weaponLv2(){
        Log.e(TAG,"jsCallNative_weaponLv2");
    }

    public static void privacyContent(){
        Log.e(TAG,"privacyContent");
        Uri uri = Uri.parse("http://game.example/privacy.html");
        // ACTION_VIEW hands the page to whatever app handles it; with no such app startActivity
        // throws ActivityNotFoundException.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mMainActivity.startActivity(it);
    }

    public static void CopyText(String text){
        Log.e(TAG,"CopyText:"+text);
        mMainActivity.runOnUiThread(() -> {
            ClipboardManager cmb = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is stored under the clip label mail.
            cmb.setPrimaryClip(ClipData.newPlainText("mail", text));
        });
    }

    public static void MoreGames(){
        Log.e(TAG,"MoreGames");
        ECUnionSDKUtils.jumpSpecialArea(mMainActivity);
    }

    public static void exitGame() {
        // Ends the process at once with status 0, without running activity lifecycle callbacks.
        System.exit(0);
    }

    public static void NotifyNativeEnterGame(){
        Log.e(TAG,"NotifyNativeEnterGame");
        isEnterToMainScene = true;
    }
}
