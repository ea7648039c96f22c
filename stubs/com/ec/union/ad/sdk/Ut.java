package com.ec.union.ad.sdk;

import android.util.Log;

/** Stand-in for the ad-aggregation SDK's log helper. */
public class Ut {

    public static void logI(String msg) {
        Log.i("ECUnion", msg);
    }
}
