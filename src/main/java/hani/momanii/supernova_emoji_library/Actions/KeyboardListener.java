package hani.momanii.supernova_emoji_library.Actions;

/**
 * Listener for EmojIconActions; SoftKeyboardListener calls it when the soft keyboard closes or
 * opens.
 */
public interface KeyboardListener {

    /**
     * Receives no height, though SoftKeyboardListener is given one.
     */
    void onKeyboardOpen();

    /**
     * Called before the popup, if it is showing, is dismissed.
     */
    void onKeyboardClose();
}
