/*
 * Each test starts from LaunchedApp's fresh launch. It checks what reaches the SDK's log, the
 * loading dialog's views, Android services through Robolectric's shadows, and the exit dialog
 * opened by the back key.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Start, loading screen, platform info, device, SDK services, exit. */
public class StartAndDeviceTest extends LaunchedApp {

    @Test
    public void startForwardsToTheSdkShowsLoadingAndPreparesAds() {
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // The exact order of SDK calls through a launch: the Application's two hooks, sign-in from
        // onCreate, then onStart and onResume.
        assertEquals(Arrays.asList("attachBaseContext", "onApplicationCreate", "login", "onStart", "onResume"),
                logs("ECUnionSDK"));
        assertTrue(logs("MyNative").containsAll(Arrays.asList(
                "rewardVideo onAdReady", "fullVideo onAdReady", "login onSuccess ")));
        // Tearing the activity down must forward pause, stop and destroy as well.
        controller.pause().stop().destroy();
        assertTrue(logs("ECUnionSDK").containsAll(Arrays.asList("onPause", "onStop", "onDestroy")));
    }

    @Test
    public void jsDrivesTheLoadingScreenThenClosesIt() throws Exception {
        SplashDialog dialog = MainActivity.mSplashDialog;
        // 42.9 is expected to show as 42%, with the fraction dropped.
        JSBridge.loading(42.9);
        JSBridge.setTips(new JSONArray("[\"Tip one\"]"));
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#00ff00");
        JSBridge.showTextInfo(false);
        idle();
        assertEquals("42%", dialog.mPercentView.getText().toString());
        assertEquals("Tip one", dialog.mTipView.getText().toString());
        // The hex strings become colours: #ff0000 is Color.RED for both labels, and #00ff00 is
        // Color.GREEN for the background.
        assertEquals(Color.RED, dialog.mTipView.getCurrentTextColor());
        assertEquals(Color.RED, dialog.mPercentView.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) dialog.mLayout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, dialog.mTipView.getVisibility());

        // A tip array holding a null is expected to leave the previous tip in place.
        JSBridge.setTips(new JSONArray().put("Tip two").put((Object) null));
        idle();
        assertEquals("Tip one", dialog.mTipView.getText().toString());

        JSBridge.hideSplash();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void platformInfoComesFromTheManifest() {
        assertEquals("1.0.0", JSBridge.getAppVersionName());
        assertEquals("ANDROID", JSBridge.InitPlatform());
        assertTrue(JSBridge.videoAdIsReady());
    }

    @Test
    public void vibrateCopyAndPrivacyReachTheDevice() {
        JSBridge.vibrate(150);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(150, shadowOf(vibrator).getMilliseconds());

        JSBridge.CopyText("invite-code");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The privacy page is opened through an ACTION_VIEW intent.
        JSBridge.privacyContent();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://game.example/privacy.html", intent.getDataString());
    }

    @Test
    public void statsMoreGamesAndEnterGameReachTheSdk() throws Exception {
        JSBridge.jsCallNative_stats("level_1");
        JSBridge.MoreGames();
        JSBridge.NotifyNativeEnterGame();
        assertTrue(logs("ECUnionSDK").containsAll(Arrays.asList("onEvent level_1", "jumpSpecialArea")));
        assertTrue(JSBridge.isEnterToMainScene);

        JSBridge.onHide();
        JSBridge.onShow();
        // onShow right after onHide logs no restart of the splash.
        assertEquals(0, count(JSBridge.TAG, "超过10s,重新开屏"));
        Field hiddenAt = JSBridge.class.getDeclaredField("durationTs");
        hiddenAt.setAccessible(true);
        // Moving the hide time back 10,001 ms puts it just over 10 s, so the next onShow logs the
        // restart message exactly once.
        hiddenAt.set(null, System.currentTimeMillis() - 10_001);
        JSBridge.onShow();
        assertEquals(1, count(JSBridge.TAG, "超过10s,重新开屏"));
    }

    @Test
    public void backKeyAsksToQuitAndCancelKeepsTheGame() {
        // A key that is not back and that the SDK does not consume falls through to the default
        // handling, which returns false for KEYCODE_A.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the exit dialog and leaves the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
