/*
 * Passes the owner's e and h to its a whenever the popup window is dismissed.
 */
package hani.momanii.supernova_emoji_library.Actions;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final EmojIconActions a;

    PopupDismissListener(EmojIconActions owner) {
        this.a = owner;
    }

    @Override
    public void onDismiss() {
        a.a(a.e, a.h);
    }
}
