/*
 * Only onAnimationEnd acts; start and cancel do nothing. It works on the activity's animatedView
 * field.
 */
package net.cyviren.imessage.screens;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Hides the title once its animation ends.
 */
class DetailTitleHideListener extends AnimatorListenerAdapter {
    final ActivityDetailSms detailActivity;

    DetailTitleHideListener(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        detailActivity.animatedView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
