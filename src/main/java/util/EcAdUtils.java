/*
 * Keeps one static ECAd per ad slot and links those ads with the JavaScript game through JSBridge.
 * initAd has to run first: it stores the activity that showFeedAd later reuses and builds every
 * slot. When the reward or full-screen video is not ready, its show call falls back to a reload,
 * throttled to one per three seconds. Both of those ads also reload themselves when dismissed.
 * Public flags tie ad types together: while willShowFeed is set, an interstitial hides both feed
 * ads when it shows and asks JSBridge to show feed feedIndex when it is dismissed.
 */
package util;

import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import demo.JSBridge;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 广告接入接口封装示例
 */
public class EcAdUtils {
    /**
     * Each ad slot is created once and guarded by a null check, except the two feed ads, which
     * initAd and showFeedAd rebuild on every call.
     */
    private static ECAd interstitialAd;
    private static ECAd rewardVideoAd;
    private static ECAd fullVideoAd;
    private static ECAd bannerAd;
    private static ECAd feedAd1;
    private static ECAd feedAd2;

    /**
     * Callers can read and write these public flags too. isFullVideoShowing is true from a
     * successful showFullVideoAd call until the full-screen video's dismissal callback.
     */
    public static boolean isFullVideoShowing = false;
    public static boolean isShowingInterstitial = false;
    /**
     * willShowFeed and feedIndex are read only by the interstitial listener. They decide whether
     * feeds are hidden while an interstitial is up and which feed JSBridge is asked to bring back
     * afterwards.
     */
    public static boolean willShowFeed = false;
    public static int  showFeedTimes = 0;
    public static int feedIndex = 1;

    /**
     * Holds the last banner visibility requested. setBannerShow records it even before bannerAd
     * exists, and the banner's onAdReady applies it again.
     */
    private static boolean mBannerIsShow = false;

    // 游戏主activity引用
    public static Activity mGameMainActivity = null;


    /**
     * The activity is stored before anything else, because showFeedAd later builds feed ads from
     * mGameMainActivity. Repeat calls leave the existing reward, interstitial, banner and
     * full-video ads in place but replace both feed ads.
     */
    public static void initAd(Activity mainActivity) {
        mGameMainActivity = mainActivity;
        initRewards(mainActivity);
        initInterstitialAd(mainActivity);
        initBanner(mainActivity);
        feedAd1 = initFeed1(mainActivity);
        feedAd2 = initFeed2(mainActivity);
        initFullVideoAd(mainActivity);
    }

    /**
     * Reward delivery reaches the game only through onAdReward. After each dismissal a fresh load
     * is started under the same slot id that loadRewardVideoAd and showRewardVideoAd use.
     */
    public static void initRewards(Activity mainActivity) {
        if(null == rewardVideoAd) {
            rewardVideoAd = new ECAd(mainActivity, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i("MyNative","rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError errorMessage) {
                    Log.i("MyNative","rewardVideo onAdFailed: " + errorMessage.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("MyNative","rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i("MyNative","rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("MyNative","rewardVideo onAdDismissed");
                    //广告关闭时重新加载广告
                    if(null != rewardVideoAd){
                        rewardVideoAd.loadAd("1000001579");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i("MyNative","rewardVideo onAdReward");
                    // 视频播放完成回调，在此发放奖励
                    JSBridge.nativeCallJs_VideoComplete();
                }
            }, ECAdType.REWARDVIDEO);
        }
    }

    public static void initInterstitialAd(Activity mainActivity) {
        if (null == interstitialAd) {
            interstitialAd = new ECAd(mainActivity, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i("MyNative","interstitial onAdShow");
                    // isShowingInterstitial is true between onAdShow and onAdDismissed. A failed
                    // load leaves it unchanged.
                    isShowingInterstitial = true;
                    if(willShowFeed){
                        // The index is ignored when visibility is false; both feed ads are hidden.
                        setFeedShow(0,false);
                    }
                }

                @Override
                public void onAdFailed(ECAdError errorMessage) {
                    Log.i("MyNative","interstitial onAdFailed: " + errorMessage.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("MyNative","interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i("MyNative","interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("MyNative","interstitial onAdDismissed");
                    isShowingInterstitial = false;
                    if(willShowFeed){
                        // The feed is not shown here directly; JSBridge is asked to show the feed
                        // numbered feedIndex.
                        JSBridge.showNativeAd(feedIndex);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i("MyNative","interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }
    }

    public static void initBanner(Activity mainActivity) {
        if(null == bannerAd){
            bannerAd = new ECAd(mainActivity, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i("MyNative","banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError errorMessage) {
                    Log.i("MyNative","banner onAdFailed: " + errorMessage.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("MyNative","banner onAdReady");
                    //广告素材加载成功,根据需求是否完成展示
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i("MyNative","banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("MyNative","banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i("MyNative","banner onAdReward");
                }
            }, ECAdType.BANNER);
        }
    }

    /**
     * Returns a new feed ad without storing it; the caller assigns it to feedAd1. Its onAdReady
     * reads the static field feedAd1 rather than its own instance, so it acts on whichever feed ad
     * is stored there when the callback runs.
     */
    public static ECAd initFeed1(Activity mainActivity) {
        return new ECAd(mainActivity, new IECAdListener() {

            @Override
            public void onAdShow() {
                Log.i("MyNative","feed onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError errorMessage) {
                Log.i("MyNative","feed onAdFailed: " + errorMessage.toString());
            }

            @Override
            public void onAdReady() {
                Log.i("MyNative","feed onAdReady");
                //广告素材加载成功,根据需求是否完成展示
                feedAd1.setVisibility(false);
            }

            @Override
            public void onAdClick() {
                Log.i("MyNative","feed onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i("MyNative","feed onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i("MyNative","feed onAdReward");
            }
        }, ECAdType.FEED);
    }

    /**
     * Same as initFeed1 but tied to the feedAd2 field. setFeedShow shows this one for any index
     * other than 1.
     */
    public static ECAd initFeed2(Activity mainActivity) {
        return new ECAd(mainActivity, new IECAdListener() {

            @Override
            public void onAdShow() {
                Log.i("MyNative","feed onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError errorMessage) {
                Log.i("MyNative","feed onAdFailed: " + errorMessage.toString());
            }

            @Override
            public void onAdReady() {
                Log.i("MyNative","feed onAdReady");
                //广告素材加载成功,根据需求是否完成展示
                feedAd2.setVisibility(false);
            }

            @Override
            public void onAdClick() {
                Log.i("MyNative","feed onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i("MyNative","feed onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i("MyNative","feed onAdReward");
            }
        }, ECAdType.FEED);
    }

    public static void initFullVideoAd(Activity mainActivity) {
        if(null == fullVideoAd){
            fullVideoAd = new ECAd(mainActivity, new IECAdListener() {

                @Override
                public void onAdShow() {
                    Log.i("MyNative","fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError errorMessage) {
                    Log.i("MyNative","fullVideo onAdFailed: " + errorMessage.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i("MyNative","fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i("MyNative","fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i("MyNative","fullVideo onAdDismissed");
                    //广告关闭时重新加载广告
                    if(null != fullVideoAd){
                        fullVideoAd.loadAd("1000001574");
                    }
                    // 广告关闭后标记全屏视频不再展示
                    isFullVideoShowing = false;
                }

                @Override
                public void onAdReward() {
                    Log.i("MyNative","rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);
        }
    }

    /**
     * Expects initAd to have run, since both feed fields are dereferenced without a null check.
     * With visibility true only one feed changes: index 1 shows feedAd1, and any other index, such
     * as 0 or 2, shows feedAd2. With visibility false both feeds are hidden whatever the index.
     */
    public static void setFeedShow(int _feedIndex,boolean visibility) {
        Log.i("MyNative","设置feed广告Visibility：" + visibility);
        if (visibility) {
            if(_feedIndex == 1) {
                feedAd1.setVisibility(true);
            }else {
                feedAd2.setVisibility(true);
            }
        } else {
            feedAd1.setVisibility(false);
            feedAd2.setVisibility(false);
        }
    }

    /**
     * Shows nothing itself. It rebuilds both feed ads from mGameMainActivity and drops this
     * class's references to the previous two.
     */
    public static void showFeedAd()
    {
        feedAd1 = initFeed1(mGameMainActivity);
        feedAd2 = initFeed2(mGameMainActivity);
    }

    /**
     * Time of the last reload triggered by showFullVideoAd; 0 means none yet. loadFullVideoAd does
     * not update it.
     */
    private static long mFullVideoTime = 0;
    public static void loadFullVideoAd(){
        if(null != fullVideoAd) {
            Log.i("MyNative","加载全屏视频广告---->");
            fullVideoAd.loadAd("1000001574");
        }
    }

    /**
     * Time of the last reload triggered by showRewardVideoAd, with 0 meaning none yet; it works
     * the same way as mFullVideoTime.
     */
    private static long mRewardVideoTime = 0;
    /**
     * Shows the ad if it is ready; otherwise it reloads, at most once per three seconds. Example:
     * a miss at t=10000 loads and stores 10000. A miss at 12500 has dTime 2500 ≤ 3000 and is
     * skipped. A miss at 13001 has dTime 3001, so it loads and stores 13001. Misses exactly 3000
     * ms apart are skipped because the test is <=.
     */
    public static void showFullVideoAd(){
        if(null != fullVideoAd) {
            if (fullVideoAd.isReady()) {
                Log.i("MyNative","展示全屏视频广告...");
                fullVideoAd.showAd("1000001574");
                isFullVideoShowing = true;
            } else {
                Log.i("MyNative","full video ad is not ready");
                long clickTime = System.currentTimeMillis();
                boolean bLoad = true;
                if (0 != mFullVideoTime) {
                    long dTime = clickTime - mFullVideoTime;
                    if (dTime <= 3 * 1000) {
                        bLoad = false;
                    }
                }
                if (bLoad) // 过了3秒之后才进行广告的加载
                {
                    mFullVideoTime = clickTime;
                    fullVideoAd.loadAd("1000001574");
                }
            }
        }
    }

    public static void loadRewardVideoAd(){
        if(null != rewardVideoAd) {
            Log.i("MyNative","加载激励视频广告---->");
            rewardVideoAd.loadAd("1000001579");
        }
    }

    /**
     * Uses the same three-second reload throttle as showFullVideoAd. The toast appears on every
     * miss, including throttled ones. With no reward ad nothing happens and no toast is shown.
     */
    public static void showRewardVideoAd(){
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                Log.i("MyNative","展示激励视频广告...");
                rewardVideoAd.showAd("1000001579");
            } else {
                Log.i("MyNative","reward video ad is not ready");
                long clickTime = System.currentTimeMillis();
                boolean bLoad = true;
                if (0 != mRewardVideoTime) {
                    long dTime = clickTime - mRewardVideoTime;
                    if (dTime <= 3 * 1000) {
                        bLoad = false;
                    }
                }
                if (bLoad) // 过了3秒之后才进行广告的加载
                {
                    mRewardVideoTime = clickTime;
                    rewardVideoAd.loadAd("1000001579");
                }
                TToast.show("暂无视频，请稍后再试");
            }
        }
    }

    /**
     * RxJava's timer waits 500 ms on its default computation scheduler, then the show is moved to
     * the UI thread through JSBridge.mMainActivity. adType 2 and 3 each select their own slot id,
     * and any other value uses the default id. The returned subscription is not kept, so a pending
     * show cannot be cancelled.
     */
    public static void showInterstitialAd(final int adType) {
        if (interstitialAd != null) {
            Log.i("MyNative","展示插屏---->" + adType);
            Observable.timer(500, TimeUnit.MILLISECONDS).doOnNext(time -> {
                JSBridge.mMainActivity.runOnUiThread(() -> {
                    String adId;
                    switch (adType) {
                        case 2:
                            adId = "1000001582";
                            break;
                        case 3:
                            adId = "1000001583";
                            break;
                        default:
                            adId = "1000001580";
                    }
                    interstitialAd.showAd(adId);
                });
            }).subscribe();
        }
    }

    /**
     * The request is stored first, so it survives a missing banner and is applied again when the
     * banner reports ready.
     */
    public static void setBannerShow(boolean isShow) {
        mBannerIsShow = isShow;
        if (null != bannerAd) {
            Log.i("MyNative","设置banner广告Visibility：" + isShow);
            bannerAd.setVisibility(isShow);
        }
    }

    public static void showBanner(){
    }

}
