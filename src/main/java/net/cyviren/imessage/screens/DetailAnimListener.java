/*
 * Animator listener bound to the detail activity whose start, end and cancel callbacks all do
 * nothing, so attaching it leaves an animation's behaviour unchanged.
 */
package net.cyviren.imessage.screens;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DetailAnimListener extends AnimatorListenerAdapter {
    final ActivityDetailSms detailActivity;

    DetailAnimListener(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
