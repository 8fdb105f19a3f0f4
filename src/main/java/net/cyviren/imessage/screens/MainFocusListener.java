/*
 * When the watched view gains focus while the search layout is visible, this animates that layout
 * with the arguments 45 and 200 and shows the search overlay; losing focus does nothing.
 */
package net.cyviren.imessage.screens;

import android.view.View;

class MainFocusListener implements View.OnFocusChangeListener {
    final MainActivity mainActivity;

    MainFocusListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (mainActivity.searchLayout.getVisibility() == View.VISIBLE) {
                mainActivity.animateLayout(mainActivity.searchLayout, 45, 200);
                mainActivity.searchOverlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
