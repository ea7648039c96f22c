package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/** Stand-in for the ad-aggregation SDK's channel adapter type, which a channel's ad implements. */
public interface IECAd {
    void show(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener);

    void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener);

    boolean isReady();

    void setVisibility(boolean visibility);

    void entryAdScenario(String posId);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle bundle);

    void onConfigurationChanged(Activity activity, Configuration configuration);
}
