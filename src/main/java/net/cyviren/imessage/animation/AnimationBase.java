package net.cyviren.imessage.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * Base of the show and hide animations: each fills the animator set in animate(View), and start
 * plays it on the view.
 */
public abstract class AnimationBase {

    /**
     * One set per instance. AnimationBuilder.start builds a new instance for each call, so
     * listeners never pile up on a set.
     */
    private final AnimatorSet animatorSet = new AnimatorSet();

    protected abstract void animate(View view);

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    void start(View view, long duration, Interpolator interpolator, Animator.AnimatorListener listener) {
        // animate must fill the set first: duration and interpolator are applied to the child
        // animations present at the time of the call.
        animate(view);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
