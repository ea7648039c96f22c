package com.ec.union.ad.sdk.api;

/** Stand-in for the ad-aggregation SDK's ad types. */
public enum ECAdType {
    REWARDVIDEO, INTERSTITIAL, BANNER, FEED, FULLVIDEO
}
