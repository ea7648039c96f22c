package com.ec.union.ad.sdk.platform;

/** Stand-in for the ad-aggregation SDK's ad listener. */
public interface IECAdListener {
    void onAdShow();

    void onAdFailed(ECAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
