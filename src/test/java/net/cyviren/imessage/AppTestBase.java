package net.cyviren.imessage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nineoldandroids.animation.ValueAnimator;

import net.cyviren.imessage.host.Device;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Installs the phone's stores and runs the app's AsyncTasks at once, so that idling the main
 * looper delivers their results.
 */
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void installDevice() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test starts from the device state this install sets up.
        Device.install();
        // Background work runs inline on the calling thread; only the result posted to the main
        // looper waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // NineOldAndroids keeps its running animations in statics, timed by a clock that each test
        // starts anew: each test starts them anew.
        ValueAnimator.clearAllAnimations();
    }

    /**
     * Runs every task already due on the paused main looper; the clock is not advanced, so later
     * delayed posts stay queued.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
