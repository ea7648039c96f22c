/*
 * Wraps a reward video ad from the heytap mobad SDK behind the IECAd interface. load starts the
 * SDK through Entry.initAd, then builds and requests a RewardVideoAd, and maps the SDK's callbacks
 * onto IECAdListener events. show needs a prior successful load: it plays the video after a
 * one-second delay or, when showParam asks for it and Splash holds a position id and parameters,
 * first shows a splash and plays the video once that splash is dismissed or fails. The listener,
 * activity and option flags are shared fields, so each show or load call replaces the listener
 * that later SDK callbacks report to.
 */
package com.ec.union.oppoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

import org.json.JSONObject;

public class RewardVideo implements IECAd {
    private RewardVideoAd mRewardVideoAd;
    private Activity mActivity;
    private IECAdListener mAdListener;
    /**
     * Created on the first splash-before-video show and reused for every later one.
     */
    private Splash mSplash;
    /**
     * isShowingSplash is set while a splash requested by show is pending and cleared when that
     * splash shows, fails or is dismissed.
     */
    private boolean isShowingSplash,
            isShowSplashBeforeReward,
            isReward;
    /**
     * When true, isReady skips the toast it otherwise shows when no ad is available.
     */
    private boolean isCloseLoadTip;

    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject showParam, final IECAdListener adListener) {
        mAdListener = adListener;
        mActivity = activity;
        // optBoolean returns false for a missing key, so both options are off unless showParam
        // sets them.
        isCloseLoadTip = showParam.optBoolean("isCloseLoadTip");
        isShowSplashBeforeReward = showParam.optBoolean("isShowSplashBeforeReward");

        // mRewardVideoAd is assigned only inside load's init-success callback, so null here means
        // no load has reached that point and the listener gets error code 110.
        if (null != mRewardVideoAd) {
            // The splash path needs all three: the option on, plus a non-empty position id and
            // non-null parameters held statically on Splash; otherwise the video plays directly.
            if(isShowSplashBeforeReward && !TextUtils.isEmpty(Splash.mPosId) && Splash.mShowParam != null) {
                // 展开开屏广告
                if(isShowingSplash) {
                    Ut.logI("RewardVideo 正在展示开屏中。");
                    // A repeated show while a splash is pending is dropped without any listener
                    // callback.
                    return;
                }
                isShowingSplash = true;
                if(mSplash == null) {
                    mSplash = new Splash();
                }
                mSplash.show(activity, container, Splash.mPosId, Splash.mShowParam, new IECAdListener() {
                    @Override
                    public void onAdReady() {

                    }

                    @Override
                    public void onAdShow() {
                        isShowingSplash = false;
                    }

                    @Override
                    public void onAdFailed(ECAdError error) {
                        Ut.logI("RewardVideo splash failed msg=" + error.toString());
                        // A failed splash still leads into the video, with no delay.
                        showVideoAd(0);
                        isShowingSplash = false;
                    }

                    @Override
                    public void onAdReward() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // The video starts only after the splash closes, so the two never overlap.
                        showVideoAd(0);
                        isShowingSplash = false;
                    }
                });
            }else {
                // Without a splash the video starts after 1000 ms.
                showVideoAd(1000);
            }
        } else {
            if(adListener != null) {
                adListener.onAdFailed(new ECAdError(110,"The video has not been loaded."));
            }
        }
    }

    public void showVideoAd(int delayTime) {
        // Posting to the main looper runs showAd on the UI thread whatever thread called;
        // delayTime is in milliseconds.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked when the delayed task runs, not when showVideoAd is called;
                // a not-ready ad reports onAdFailed with no error code.
                if (mRewardVideoAd.isReady()) {
                    Ut.logI("开始播放激励视频广告");
                    mRewardVideoAd.showAd();
                } else {
                    if(mAdListener != null) {
                        mAdListener.onAdFailed(new ECAdError("The video is not ready."));
                    }
                }
            }
        }, delayTime);
    }

    @Override
    public void load(final Activity activity, ViewGroup container, final String posId, JSONObject showParam, final IECAdListener adListener) {
        mAdListener = adListener;
        mActivity = activity;
        isCloseLoadTip = showParam.optBoolean("isCloseLoadTip");
        isShowSplashBeforeReward = showParam.optBoolean("isShowSplashBeforeReward");

        // A null or empty posId fails at once, before the SDK is initialised.
        if (TextUtils.isEmpty(posId)) {
            Ut.logI("oppo reward video 广告位id为空");
            adListener.onAdFailed(new ECAdError("渠道广告位id为空"));
            return;
        }
        // The ad object is created only after initialisation succeeds; an init failure is passed
        // to the listener as its message.
        Entry.initAd(activity.getApplicationContext(), new Entry.IAdInitListener(){
            @Override
            public void onSuccess() {
                // Each successful load replaces the previous RewardVideoAd instance.
                mRewardVideoAd = new RewardVideoAd(activity, posId, new IRewardVideoAdListener() {
                    @Override
                    public void onAdSuccess() {
                        // The callbacks read the mAdListener field rather than the captured
                        // adListener, so they report to whichever listener the latest show or load
                        // stored.
                        if (mAdListener != null) {
                            mAdListener.onAdReady();
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {

                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        if (mAdListener != null) {
                            mAdListener.onAdFailed(new ECAdError(code, msg));
                        }
                    }

                    @Override
                    public void onAdClick(long time) {
                        if (mAdListener != null) {
                            mAdListener.onAdClick();
                        }
                    }

                    // Video start, not ad load, is what the listener sees as onAdShow.
                    @Override
                    public void onVideoPlayStart() {
                        if (mAdListener != null) {
                            mAdListener.onAdShow();
                        }
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    // Both closing the video and closing the landing page are reported as
                    // onAdDismissed.
                    @Override
                    public void onVideoPlayClose(long time) {
                        if (mAdListener != null) {
                            mAdListener.onAdDismissed();
                        }
                    }

                    // Playback errors reuse code 110, the same code show uses for an unloaded
                    // video.
                    @Override
                    public void onVideoPlayError(String msg) {
                        if (mAdListener != null) {
                            mAdListener.onAdFailed(new ECAdError(110,msg));
                        }
                    }

                    @Override
                    public void onLandingPageOpen() {

                    }

                    @Override
                    public void onLandingPageClose() {
                        if (mAdListener != null) {
                            mAdListener.onAdDismissed();
                        }
                    }

                    // The reward arguments from the SDK are ignored; the listener only learns that
                    // a reward happened.
                    @Override
                    public void onReward(Object... objects) {
                        if (mAdListener != null) {
                            mAdListener.onAdReward();
                        }
                    }
                });
                // Requests the ad right after construction; a successful load arrives as
                // onAdSuccess and becomes onAdReady.
                mRewardVideoAd.loadAd();
            }
            @Override
            public void onFailed(String s) {
                adListener.onAdFailed(new ECAdError(s));
            }
        });
    }

    @Override
    public boolean isReady() {
        // Stays false when load has not yet built an ad.
        boolean isReady = false;
        if (mRewardVideoAd != null) {
            isReady = mRewardVideoAd.isReady();
        }
        Ut.logI("isReady = " + isReady + ", mActivity = " + mActivity);
        // With isCloseLoadTip false, no ad ready and a known activity, isReady returns false and
        // also posts a short toast to the main thread, so callers on any thread can use it.
        if (!isCloseLoadTip && !isReady && null != mActivity) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return isReady;
    }

    /**
     * Visibility, scenario and lifecycle hooks do nothing for this ad type.
     */
    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public void entryAdScenario(String posId) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }
}
