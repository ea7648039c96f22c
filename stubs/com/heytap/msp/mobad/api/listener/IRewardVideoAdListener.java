package com.heytap.msp.mobad.api.listener;

/** Stand-in for OPPO's reward video listener. */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayClose(long time);

    void onVideoPlayError(String msg);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
