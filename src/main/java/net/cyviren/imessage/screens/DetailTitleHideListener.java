package net.cyviren.imessage.screens;

import android.view.View;

/**
 * Hides the title once its animation reaches the b callback.
 */
class DetailTitleHideListener implements com.a.a.b {
    final ActivityDetailSms detailActivity;

    DetailTitleHideListener(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void a(com.a.a.a_2 animator) {

    }

    @Override
    public void b(com.a.a.a_2 animator) {
        detailActivity.animatedView.setVisibility(View.GONE);
    }

    @Override
    public void c(com.a.a.a_2 animator) {

    }
}
