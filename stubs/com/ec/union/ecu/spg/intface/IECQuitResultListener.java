package com.ec.union.ecu.spg.intface;

/** Stand-in for the ad-aggregation SDK's quit dialog listener. */
public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
