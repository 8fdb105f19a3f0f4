// Stand-in for the app's ad service. It shows no ad: a placement goes at once to the screen's
// NavigationListener, and the start-up result it reports is 0, as a service with nothing to say.
package net.cyviren.imessage.navigation;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class DetailNavigator {
    private static final Map<Activity, NavigationListener> LISTENERS = new WeakHashMap<>();

    private DetailNavigator() {
    }

    public static void register(Activity activity, NavigationListener navigationListener,
                                ActionResultListener actionResultListener) {
        LISTENERS.put(activity, navigationListener);
        actionResultListener.onActionResult(0, null);
    }

    public static void navigate(String placement, Activity activity) {
        NavigationListener listener = LISTENERS.get(activity);
        if (listener != null) {
            listener.onNavigate(placement);
        }
    }

    public static void finishWithCode(Activity activity, int code) {
        activity.setResult(code);
        activity.finish();
    }
}
