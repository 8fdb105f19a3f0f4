package hani.momanii.supernova_emoji_library.a;

import hani.momanii.supernova_emoji_library.Helper.s;

class c implements s {
    final a_2 a;

    c(a_2 owner) {
        this.a = owner;
    }

    @Override
    public void a() {
        // The listener is optional, so a null i is skipped.
        if (a.i != null) {
            a.i.b();
        }
        // Dismissing also resets the icon through the dismiss listener b.
        if (a.b_3.isShowing()) {
            a.b_3.dismiss();
        }
    }

    @Override
    public void a(int keyboardHeight) {
        if (a.i != null) {
            a.i.a();
        }
    }
}
