// Stand-in for the app's ad service: hears the service's start-up result.
package net.cyviren.imessage.navigation;

public interface ActionResultListener {
    void onActionResult(int resultCode, String data);
}
