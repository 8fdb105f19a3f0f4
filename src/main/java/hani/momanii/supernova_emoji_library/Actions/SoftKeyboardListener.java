/*
 * Forwards the emoji popup's soft-keyboard events to the owner's KeyboardListener, when one is
 * set, and on a close also dismisses the popup if it is showing.
 */
package hani.momanii.supernova_emoji_library.Actions;

import hani.momanii.supernova_emoji_library.Helper.EmojiconsPopup;

class SoftKeyboardListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
    final EmojIconActions a;

    SoftKeyboardListener(EmojIconActions owner) {
        this.a = owner;
    }

    @Override
    public void onKeyboardClose() {
        if (a.i != null) {
            a.i.onKeyboardClose();
        }
        // Dismissing also resets the icon through PopupDismissListener.
        if (a.b_3.isShowing()) {
            a.b_3.dismiss();
        }
    }

    @Override
    public void onKeyboardOpen(int keyboardHeight) {
        if (a.i != null) {
            a.i.onKeyboardOpen();
        }
    }
}
