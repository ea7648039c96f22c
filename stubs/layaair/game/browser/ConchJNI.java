package layaair.game.browser;

import android.util.Log;

/** Stand-in for the LayaAir engine's bridge to the game's JavaScript: logs each script (tag "ConchJNI"). */
public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
