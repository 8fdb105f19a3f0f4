package hani.momanii.supernova_emoji_library.a;

import android.widget.PopupWindow;

class b implements PopupWindow.OnDismissListener {
    final a_2 a;

    b(a_2 owner) {
        this.a = owner;
    }

    @Override
    public void onDismiss() {
        // Every dismiss, whatever its cause, puts the icon back to h.
        a.a(a.e, a.h);
    }
}
