/*
 * Each test drives the adapter classes directly. The listener appends every callback to events,
 * with errors in their ECAdError string form, and the list is checked after idle or idleFor. The
 * reward video uses its own posId, separate from the app's launch flow.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.oppoad.Entry;
import com.ec.union.oppoad.RewardVideo;
import com.ec.union.oppoad.Splash;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The OPPO channel adapter, called as the ad-aggregation SDK calls it. */
public class OppoAdapterTest extends LaunchedApp {
    private final List<String> events = new ArrayList<>();
    private final IECAdListener listener = new IECAdListener() {
        public void onAdShow() { events.add("show"); }
        public void onAdFailed(ECAdError error) { events.add(error.toString()); }
        public void onAdReady() { events.add("ready"); }
        public void onAdClick() { events.add("click"); }
        public void onAdDismissed() { events.add("dismissed"); }
        public void onAdReward() { events.add("reward"); }
    };

    private ViewGroup container() {
        return activity.findViewById(android.R.id.content);
    }

    private RewardVideo loadedRewardVideo() {
        RewardVideo video = new RewardVideo();
        // idle lets the load finish, so the returned video has already reported ready.
        video.load(activity, container(), "945000001", new JSONObject(), listener);
        idle();
        return video;
    }

    private void removeAppId() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("OPPO_APP_ID");
    }

    @Test
    public void rewardVideoLoadsThenPlaysAfterASecond() {
        RewardVideo video = loadedRewardVideo();
        assertTrue(video.isReady());
        video.show(activity, container(), "945000001", new JSONObject(), listener);
        idle();
        // show only schedules playback: after idle nothing new has arrived, and the show, reward
        // and dismissal come after 1000 ms of virtual time.
        assertEquals(Arrays.asList("ready"), events);
        idleFor(1000);
        assertEquals(Arrays.asList("ready", "show", "reward", "dismissed"), events);
    }

    @Test
    public void rewardVideoFailsWithoutPosIdBeforeLoadAndWhenUsedUp() {
        RewardVideo video = new RewardVideo();
        video.load(activity, container(), "", new JSONObject(), listener);
        video.show(activity, container(), "945000001", new JSONObject(), listener);
        // Both errors arrive without any idle. An empty posId fails the load with code -1, and
        // show before any load fails with code 110.
        assertEquals(Arrays.asList("ECAdError{code=-1, msg=渠道广告位id为空}",
                "ECAdError{code=110, msg=The video has not been loaded.}"), events);

        video = loadedRewardVideo();
        video.show(activity, container(), "945000001", new JSONObject(), listener);
        // A loaded video serves one show, so the second show is expected to report not ready once
        // the first has played.
        video.show(activity, container(), "945000001", new JSONObject(), listener);
        idleFor(1000);
        assertTrue(events.contains("ECAdError{code=-1, msg=The video is not ready.}"));
    }

    @Test
    public void isReadyToastsUnlessTheLoadTipIsClosed() throws Exception {
        RewardVideo video = new RewardVideo();
        // With isCloseLoadTip true, isReady on an unloaded video shows no toast; without it, a
        // toast is shown.
        video.show(activity, container(), "945000001", new JSONObject("{\"isCloseLoadTip\":true}"), listener);
        assertFalse(video.isReady());
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        video.show(activity, container(), "945000001", new JSONObject(), listener);
        assertFalse(video.isReady());
        idle();
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashPlaysBeforeTheRewardVideoOnceASplashHasShown() throws Exception {
        RewardVideo video = loadedRewardVideo();
        // Launch has already shown a splash, so the flag makes a splash play first. The listener
        // still sees the same four events after a plain idle, without the one-second wait.
        video.show(activity, container(), "945000001", new JSONObject("{\"isShowSplashBeforeReward\":true}"), listener);
        idle();
        assertEquals(Arrays.asList("ready", "show", "reward", "dismissed"), events);
    }

    @Test
    public void splashRemembersItsPosIdAndForwardsShowAndDismissal() {
        JSONObject param = new JSONObject();
        new Splash().show(activity, container(), "945000002", param, listener);
        assertEquals("945000002", Splash.mPosId);
        // The same JSONObject is stored, not a copy of it.
        assertSame(param, Splash.mShowParam);
        idle();
        assertEquals(Arrays.asList("show", "dismissed"), events);
    }

    @Test
    public void oppoStartsOnceAndItsFailureReachesThatLoadsListener() throws Exception {
        removeAppId();
        Entry.initAd(activity, new Entry.IAdInitListener() {
            public void onSuccess() { events.add("inited"); }
            public void onFailed(String msg) { events.add(msg); }
        });
        // Launch has already set Entry's flag, so init succeeds even with the app id removed.
        assertEquals(Arrays.asList("inited"), events);

        // create clears that flag, so the next load starts OPPO again. The missing app id fails
        // it, and the error reaches that load's own listener.
        create();
        events.clear();
        new RewardVideo().load(activity, container(), "945000001", new JSONObject(), listener);
        idle();
        assertEquals(Arrays.asList("ECAdError{code=-1, msg=app id is empty}"), events);
    }
}
