// Stand-in for the app's ad service: a screen's listener, told where to go once the ad for a
// placement is done.
package net.cyviren.imessage.navigation;

public interface NavigationListener {
    void onNavigate(String destination);

    void onNavigateBack(String destination);

    void onNavigate(String destination, String target);
}
