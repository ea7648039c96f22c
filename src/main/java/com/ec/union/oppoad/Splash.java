/*
 * Starts OPPO through Entry.initAd, then creates a SplashAd for the posId. Its show, click,
 * dismissal and failure callbacks are relayed to the aggregation SDK's IECAdListener.
 */
package com.ec.union.oppoad;

import android.app.Activity;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

import org.json.JSONObject;

/**
 * The OPPO channel's splash adapter. The last shown posId and showParam are kept for RewardVideo's
 * splash before a reward video.
 */
public class Splash {
    public static String mPosId;
    public static JSONObject mShowParam;

    public void show(final Activity activity, ViewGroup container, final String posId, JSONObject showParam, final IECAdListener adListener) {
        // Both values are stored before init is tried, so they are kept even when init or the ad
        // fails, and each call overwrites the previous one.
        mPosId = posId;
        mShowParam = showParam;
        Entry.initAd(activity.getApplicationContext(), new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                new SplashAd(activity, posId, new ISplashAdListener() {
                    @Override
                    public void onAdShow() {
                        adListener.onAdShow();
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        // OPPO's numeric code and message go into the ECAdError unchanged.
                        adListener.onAdFailed(new ECAdError(code, msg));
                    }

                    @Override
                    public void onAdClick() {
                        adListener.onAdClick();
                    }

                    @Override
                    public void onAdDismissed() {
                        adListener.onAdDismissed();
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // An init failure has no OPPO code, so only its message is passed, through the
                // message-only ECAdError constructor.
                adListener.onAdFailed(new ECAdError(msg));
            }
        });
    }
}
