package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start: Robolectric creates the manifest's Application, this launches the manifest's
 * launcher activity and prints what the app logged. The game's JS calls, given as
 * -Djs='name(arg,...);...', then go to JSBridge one by one, each followed by what it logged.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private int printed;
    private int toasts;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Application " + app.getClass().getName() + ", launcher " + launcher.getName());
        Robolectric.buildActivity(launcher, launch).setup();
        run();
        Pattern call = Pattern.compile("\\s*(\\w+)\\((.*)\\)\\s*");
        for (String js : System.getProperty("js", "").split(";")) {
            Matcher m = call.matcher(js);
            if (!m.matches()) {
                continue;
            }
            Method method = Arrays.stream(JSBridge.class.getMethods())
                    .filter(x -> x.getName().equals(m.group(1))).findFirst().get();
            Class<?>[] types = method.getParameterTypes();
            String[] args = m.group(2).split(",", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == double.class ? (Object) Double.parseDouble(args[i])
                        : types[i] == boolean.class ? (Object) Boolean.parseBoolean(args[i])
                        : types[i] == JSONArray.class ? new JSONArray(args[i]) : args[i];
            }
            Object result = method.invoke(null, values);
            System.out.println("JS " + js.trim() + (result == null ? "" : " -> " + result));
            run();
        }
    }

    /** Lets posted work and timers run for about two seconds (and 0.6 s of real time), then prints the new logs and toasts. */
    private void run() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(printed, logs.size())) {
            System.out.println("  " + item.tag + ": " + item.msg);
        }
        printed = logs.size();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
