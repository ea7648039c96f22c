package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.oppoad.RewardVideo;

import org.json.JSONObject;

/**
 * Stand-in for the ad-aggregation SDK's ad. A reward video is handed to this app's OPPO channel
 * adapter, RewardVideo; the other types have no adapter here and get blank material: a load makes
 * it ready, banner and feed ads load once created, and a shown ad closes at once.
 */
public class ECAd {
    private final Activity mActivity;
    private final IECAdListener mListener;
    private final ECAdType mType;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardVideo mAdapter;
    private boolean mReady;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        mActivity = activity;
        mListener = listener;
        mType = type;
        if (type == ECAdType.REWARDVIDEO) {
            mAdapter = new RewardVideo();
        } else if (type == ECAdType.BANNER || type == ECAdType.FEED) {
            loadAd(null);
        }
    }

    private ViewGroup container() {
        return mActivity.findViewById(android.R.id.content);
    }

    public void loadAd(String posId) {
        if (mAdapter != null) {
            mAdapter.load(mActivity, container(), posId, new JSONObject(), mListener);
            return;
        }
        mHandler.post(() -> {
            mReady = true;
            mListener.onAdReady();
        });
    }

    public void showAd(String posId) {
        Ut.logI(mType + " showAd " + posId);
        if (mAdapter != null) {
            mAdapter.show(mActivity, container(), posId, new JSONObject(), mListener);
            return;
        }
        mReady = false;
        mHandler.post(mListener::onAdShow);
        mHandler.post(mListener::onAdDismissed);
    }

    public boolean isReady() {
        return mAdapter != null ? mAdapter.isReady() : mReady;
    }

    public void setVisibility(boolean visibility) {
        Ut.logI(mType + " setVisibility " + visibility);
        if (mAdapter != null) {
            mAdapter.setVisibility(visibility);
        }
    }
}
