/*
 * Turns a backspace tap in the emoji popup into a synthetic delete key event. The event is
 * dispatched to the owner's f, so the deletion goes through f's normal key handling.
 */
package hani.momanii.supernova_emoji_library.Actions;

import android.view.KeyEvent;
import android.view.View;

import hani.momanii.supernova_emoji_library.Helper.EmojiconsPopup;

class BackspaceClickListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
    final EmojIconActions a;

    BackspaceClickListener(EmojIconActions owner) {
        this.a = owner;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Action 0 is ACTION_DOWN, so only a key-down event is sent, with zero times, no repeat
        // and no meta state.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        a.f.dispatchKeyEvent(event);
    }

}
