package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IInitListener;

/** Stand-in for OPPO's ad SDK start: refuses an empty app id, else succeeds. */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final IInitListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appId)) {
            handler.post(() -> listener.onFailed("app id is empty"));
        } else {
            handler.post(listener::onSuccess);
        }
    }
}
