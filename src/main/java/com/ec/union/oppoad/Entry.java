/*
 * Reads the OPPO_APP_ID meta-data from the app's manifest, passes it to MobAdManager.init and
 * relays the SDK's result to the caller's IAdInitListener. A success is kept in a static flag, so
 * later calls get onSuccess at once without calling the SDK. A failure is not kept, so the next
 * call tries again.
 */
package com.ec.union.oppoad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;

/**
 * Starts OPPO's ad SDK once, with the app id from the manifest's application meta-data
 * OPPO_APP_ID; once it has started, later calls succeed at once.
 */
public class Entry {
    private static boolean isInited;

    public interface IAdInitListener {
        void onSuccess();

        void onFailed(String msg);
    }

    public static void initAd(Context context, final IAdInitListener listener) {
        if (isInited) {
            listener.onSuccess();
            return;
        }
        // Read as an Object so that a numeric meta-data value still works through toString. A
        // missing key, missing meta-data or unknown package leaves it null, and init then gets an
        // empty string.
        Object appId = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.get("OPPO_APP_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MobAdManager.getInstance().init(context, appId == null ? "" : appId.toString(), new IInitListener() {
            @Override
            public void onSuccess() {
                isInited = true;
                listener.onSuccess();
            }

            @Override
            public void onFailed(String reason) {
                listener.onFailed(reason);
            }
        });
    }
}
