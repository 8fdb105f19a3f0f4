/*
 * Animator listener that sets the main activity's title label to GONE when the animation ends, so
 * the label stops taking layout space; start and cancel do nothing.
 */
package net.cyviren.imessage.screens;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Hides the main title once its animation ends.
 */
class MainTitleHideListener extends AnimatorListenerAdapter {
    final MainActivity mainActivity;

    MainTitleHideListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        mainActivity.titleLabel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
