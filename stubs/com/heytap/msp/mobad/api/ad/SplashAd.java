package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/** Stand-in for OPPO's splash ad: shows once made, then closes. */
public class SplashAd {

    public SplashAd(Activity activity, String posId, ISplashAdListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShow);
        handler.post(listener::onAdDismissed);
    }
}
