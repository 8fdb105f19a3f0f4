/*
 * Animator listener tied to the main activity with empty start, end and cancel callbacks, so
 * attaching it changes nothing about the animation.
 */
package net.cyviren.imessage.screens;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class MainAnimListener extends AnimatorListenerAdapter {
    final MainActivity mainActivity;

    MainAnimListener(MainActivity act) {
        mainActivity = act;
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
