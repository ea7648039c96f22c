package util;

import android.widget.Toast;

import demo.JSBridge;

/** A short toast over the main activity, shown on the UI thread. */
public class TToast {

    public static void show(final String msg) {
        JSBridge.mMainActivity.runOnUiThread(
                () -> Toast.makeText(JSBridge.mMainActivity, msg, Toast.LENGTH_SHORT).show());
    }
}
