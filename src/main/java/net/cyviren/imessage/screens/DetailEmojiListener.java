/*
 * Keyboard listener for the emoji keyboard on the detail screen; its open and close callbacks are
 * both empty, so neither event triggers anything.
 */
package net.cyviren.imessage.screens;

import hani.momanii.supernova_emoji_library.Actions.KeyboardListener;

class DetailEmojiListener implements KeyboardListener {
    final ActivityDetailSms detailActivity;

    DetailEmojiListener(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClose() {
    }
}
