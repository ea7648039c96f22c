package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/** Vibrates the device for the time the JS side asks for. */
public class VibratorHelp {

    public static void Vibrate(Activity activity, double ms) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate((long) ms);
    }
}
