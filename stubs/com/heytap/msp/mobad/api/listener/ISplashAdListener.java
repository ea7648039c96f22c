package com.heytap.msp.mobad.api.listener;

/** Stand-in for OPPO's splash ad listener. */
public interface ISplashAdListener {
    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdDismissed();
}
