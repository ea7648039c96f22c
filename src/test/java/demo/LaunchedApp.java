/*
 * launch runs before every test. create wipes the static state of EcAdUtils, Entry and Splash and
 * builds MainActivity. The controller then takes the activity through start, post-create, resume
 * and visible, and idle runs what was posted. The helpers read Robolectric's captured log by tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ec.union.oppoad.Entry;
import com.ec.union.oppoad.Splash;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import util.EcAdUtils;

/** Starts the app as Android does, with the static ad state of a fresh process. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() throws Exception {
        // Tests may call launch again to relaunch, for example after changing the manifest
        // meta-data, and the statics are then wiped once more.
        controller = create().start().postCreate(null).resume().visible();
        activity = controller.get();
        idle();
    }

    /** MainActivity created, in a fresh process, with nothing posted run yet. */
    static ActivityController<MainActivity> create() throws Exception {
        for (Class<?> c : new Class<?>[] {EcAdUtils.class, Entry.class, Splash.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    // A one-element array of the field's type holds that type's default, so
                    // references become null, numbers 0 and booleans false, as in a new process;
                    // final fields are left alone.
                    f.set(null, Array.get(Array.newInstance(f.getType(), 1), 0));
                }
            }
        }
        // Returned only created, so a caller can act before start and before any posted work runs.
        return Robolectric.buildActivity(MainActivity.class).create();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static long count(String tag, String msg) {
        return logs(tag).stream().filter(msg::equals).count();
    }
}
