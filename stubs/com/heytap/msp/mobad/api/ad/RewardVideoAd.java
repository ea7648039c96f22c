package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

/**
 * Stand-in for OPPO's reward video: a load makes it ready, and a show plays a blank video to its
 * end (start, complete, reward, close), which uses it up.
 */
public class RewardVideoAd {
    private final IRewardVideoAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            mReady = true;
            mListener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        mReady = false;
        mHandler.post(mListener::onVideoPlayStart);
        mHandler.post(mListener::onVideoPlayComplete);
        mHandler.post(() -> mListener.onReward());
        mHandler.post(() -> mListener.onVideoPlayClose(System.currentTimeMillis()));
    }
}
