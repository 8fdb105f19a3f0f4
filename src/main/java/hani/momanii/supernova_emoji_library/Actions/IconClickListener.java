package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class IconClickListener implements View.OnClickListener {
    final EmojIconActions a;

    IconClickListener(EmojIconActions owner) {
        this.a = owner;
    }

    @Override
    public void onClick(View v) {
        // A tap while the popup shows only closes it; dismiss then restores h.
        if (!a.b_3.isShowing()) {
            // When b_3.isKeyBoardOpen() is false, the edit text is focused and the soft keyboard
            // requested around b_3.showAtBottomPending(); both branches switch the icon to g.
            if (a.b_3.isKeyBoardOpen()) {
                a.b_3.showAtBottom();
                a.a(a.e, a.g);

            } else {
                // The popup is sized for the soft keyboard before it is shown pending.
                a.setSizeForSoftKeyboard();
                // Touch-mode focusability is set first, since requestFocus fails in touch mode for
                // a view without it.
                a.f.setFocusableInTouchMode(true);
                a.f.requestFocus();
                a.b_3.showAtBottomPending();
                // SHOW_IMPLICIT asks for the keyboard without an explicit user request, so the
                // system may decline it.
                InputMethodManager imm = (InputMethodManager) a.c
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(a.f,
                        InputMethodManager.SHOW_IMPLICIT);

                a.a(a.e, a.g);
            }
        } else {
            a.b_3.dismiss();
        }
    }

}
