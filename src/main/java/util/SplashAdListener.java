/*
 * Listener that ECUnionSDKUtils.onMainActivityCreate hands to the splash manager. Each splash ad
 * event only writes a log line tagged MyNative, so showing, failing or dismissing a splash changes
 * no app state.
 */
package util;

import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

class SplashAdListener implements IECAdListener {

    @Override
    public void onAdShow() {
        Log.i("MyNative","splash onAdShow");
    }

    @Override
    public void onAdFailed(ECAdError ecAdError) {
        Log.i("MyNative","splash onAdFailed: " + ecAdError.toString());
    }

    @Override
    public void onAdReady() {
        Log.i("MyNative","splash onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.i("MyNative","splash onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i("MyNative","splash onAdDismissed");
    }

    @Override
    public void onAdReward() {
        Log.i("MyNative","splash onAdReward");
    }
}
