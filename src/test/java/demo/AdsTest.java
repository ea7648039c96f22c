/*
 * Each test starts from LaunchedApp's fresh launch and calls JSBridge as the game's JS would. It
 * then checks the MyNative, ECUnion and ConchJNI logs, EcAdUtils' static flags and the toasts.
 * idle runs posted work, and idleFor also advances the virtual clock.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ec.union.oppoad.Splash;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import util.EcAdUtils;
import util.StorageUtils;

/** Launch splash, the ads the game asks for, and the calls back into JS. */
public class AdsTest extends LaunchedApp {

    @Test
    public void launchSplashShowsThroughTheOppoSplash() {
        // Splash.mPosId is set by Splash.show and reset to null by create, so a value here shows
        // that the launch splash went through the OPPO adapter.
        assertEquals("1000001577", Splash.mPosId);
        assertTrue(logs("MyNative").containsAll(Arrays.asList("splash onAdShow", "splash onAdDismissed")));
    }

    @Test
    public void watchVideoPlaysTheRewardVideoThenRewardsAndReloads() {
        JSBridge.watchVideo("slot", 0);
        idle();
        assertEquals(0, count("ConchJNI", "nativeCallJs_VideoComplete()"));
        // Nothing completes on idle alone. The completion call reaches JS only after 1000 ms of
        // virtual time. The second onAdReady is the reload after the reward; the first is the
        // preload at launch.
        idleFor(1000);
        assertEquals(1, count("ConchJNI", "nativeCallJs_VideoComplete()"));
        assertEquals(2, count("MyNative", "rewardVideo onAdReady"));
    }

    @Test
    public void rewardVideoNotReadyThrottlesLoadsAndToastsEachTap() throws Exception {
        // Without the app id, the relaunch below wipes the static ad state, so OPPO init runs
        // again and every reward video load fails.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("OPPO_APP_ID");
        ShadowLog.clear();
        launch();
        JSBridge.watchVideo("slot", 0);
        JSBridge.watchVideo("slot", 0);
        idle();
        assertEquals(2, count("MyNative", "reward video ad is not ready"));
        // one failed load at start, one for the first tap; the second tap is within 3 s
        assertEquals(2, logs("MyNative").stream().filter(m -> m.startsWith("rewardVideo onAdFailed")).count());
        assertTrue(ShadowToast.showedToast("暂无视频，请稍后再试"));
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void fullVideoShowsReloadsOnCloseAndThrottlesWhileNotReady() {
        JSBridge.jsCallNative_showFullVideoAd();
        assertTrue(EcAdUtils.isFullVideoShowing);
        JSBridge.jsCallNative_showFullVideoAd();
        JSBridge.jsCallNative_showFullVideoAd();
        idle();
        assertFalse(EcAdUtils.isFullVideoShowing);
        assertEquals(2, count("MyNative", "full video ad is not ready"));
        // start, one load for the not-ready taps, one on close
        assertEquals(3, count("MyNative", "fullVideo onAdReady"));
    }

    @Test
    public void interstitialUsesTheIdOfItsTypeAndHidesTheFeedWhileShown() throws Exception {
        JSBridge.showNativeAd(1);
        ShadowLog.clear();
        JSBridge.jsCallNative_ShowInterstitialAd(2);
        JSBridge.jsCallNative_ShowInterstitialAd(3);
        JSBridge.jsCallNative_ShowInterstitialAd(7);
        // Up to 100 rounds of a 20 ms real sleep plus idle, about 2 s in all, until all three
        // interstitials have reported dismissal.
        for (int i = 0; i < 100 && count("MyNative", "interstitial onAdDismissed") < 3; i++) {
            Thread.sleep(20);
            idle();
        }
        List<String> ads = logs("ECUnion");
        assertTrue(ads.containsAll(Arrays.asList("INTERSTITIAL showAd 1000001582",
                "INTERSTITIAL showAd 1000001583", "INTERSTITIAL showAd 1000001580")));
        // The entry just before the feed is shown again must be the feed being hidden. So the feed
        // is hidden while an interstitial is up, and it comes back last.
        assertEquals("FEED setVisibility false", ads.get(ads.indexOf("FEED setVisibility true") - 1));
        assertEquals("FEED setVisibility true", ads.get(ads.size() - 1));
        assertFalse(EcAdUtils.isShowingInterstitial);
    }

    @Test
    public void bannerTakesTheLastWishOnceItsMaterialArrives() throws Exception {
        // A fresh activity that is only created, so the banner request arrives before the banner's
        // material has loaded. After idle, the ready event comes first, followed at once by making
        // the banner visible.
        create();
        JSBridge.jsCallNative_ShowBanner(1);
        ShadowLog.clear();
        idle();
        assertEquals(Arrays.asList("banner onAdReady", "设置banner广告Visibility：true"),
                logs("MyNative").subList(0, 2));
        JSBridge.jsCallNative_HideBanner();
        assertEquals("BANNER setVisibility false", logs("ECUnion").get(logs("ECUnion").size() - 1));
    }

    @Test
    public void feedShowsUnlessAnInterstitialShowsAndRenewsOnEveryThirdHide() {
        JSBridge.showNativeAd(2);
        assertEquals(1, count("ECUnion", "FEED setVisibility true"));
        assertEquals(2, EcAdUtils.feedIndex);
        // With an interstitial flagged as showing, a feed request is not shown but is remembered
        // in willShowFeed.
        EcAdUtils.isShowingInterstitial = true;
        JSBridge.showNativeAd(1);
        assertEquals(1, count("ECUnion", "FEED setVisibility true"));
        assertTrue(EcAdUtils.willShowFeed);

        ShadowLog.clear();
        // Four hides after the log is cleared. Once idle has run, the remembered feed request is
        // gone and four feed loads have reported ready.
        for (int i = 0; i < 4; i++) {
            JSBridge.hideNativeAd(1);
        }
        idle();
        assertFalse(EcAdUtils.willShowFeed);
        assertEquals(4, count("MyNative", "feed onAdReady"));
    }

    @Test
    public void nativeCallsReachJs() {
        JSBridge.nativeCallJs_isReady(true);
        JSBridge.nativeCallJs_chopOnly_nowVideoStatus(false);
        JSBridge.nativeCallJs_VideoClose();
        // A quote and a backslash in the id are escaped for the JS string literal, so o'k\ reaches
        // JS as setOpenId('o\'k\\').
        JSBridge.setOpenId("o'k\\");
        assertEquals(Arrays.asList("nativeCallJs_isReady('true')", "nativeCallJs_chopOnly_nowVideoStatus('false')",
                "nativeCallJs_VideoClose()", "setOpenId('o\\'k\\\\')"), logs("ConchJNI"));
    }

    @Test
    public void signedInUserReachesJsAsOpenIdAndNoneIsSkipped() {
        String openId = StorageUtils.get("openId");
        assertFalse(openId.isEmpty());
        JSBridge.jsLoadOk();
        assertEquals(Arrays.asList("setOpenId('" + openId + "')"), logs("ConchJNI"));

        // With the stored openId set to empty, jsLoadOk makes no JS call at all.
        StorageUtils.set("openId", "");
        ShadowLog.clear();
        JSBridge.jsLoadOk();
        assertTrue(logs("ConchJNI").isEmpty());
    }
}
