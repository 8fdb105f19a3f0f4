// Stand-in for the emoji keyboard library's drawable ids: the toggle icon shows smiley while the
// popup is closed and ic_action_keyboard while it is open (placeholder images in res).
package hani.momanii.supernova_emoji_library;

public final class b {
    public static final int smiley = R.drawable.smiley;
    public static final int ic_action_keyboard = R.drawable.ic_action_keyboard;

    private b() {
    }
}
