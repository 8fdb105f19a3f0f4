package net.cyviren.imessage.screens;

import android.view.View;

/**
 * Hides the main title once its animation reaches the b callback.
 */
class MainTitleHideListener implements com.a.a.b {
    final MainActivity mainActivity;

    MainTitleHideListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void a(com.a.a.a_2 animator) {

    }

    @Override
    public void b(com.a.a.a_2 animator) {
        mainActivity.titleLabel.setVisibility(View.GONE);
    }

    @Override
    public void c(com.a.a.a_2 animator) {

    }
}
