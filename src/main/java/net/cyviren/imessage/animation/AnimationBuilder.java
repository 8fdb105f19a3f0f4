/*
 * Collects a duration, an interpolator and a listener. On start, it creates a fresh animation of
 * the chosen type, plays it on the view with those settings and returns a handle to it.
 */
package net.cyviren.imessage.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;

/**
 * Plays an AnimationType on a view: of(type).duration(d).interpolator(i).listener(l).start(view).
 */
public class AnimationBuilder {

    private final AnimationType type;
    /**
     * Settings never set keep their defaults: a duration of 0, and a null interpolator and
     * listener. AnimationBase skips a null listener.
     */
    private long duration;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    private AnimationBuilder(AnimationType type) {
        this.type = type;
    }

    public static AnimationBuilder of(AnimationType type) {
        return new AnimationBuilder(type);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public AnimatorHandle start(View view) {
        // A new AnimationBase, with its own AnimatorSet, is made on every start. One builder can
        // therefore start the same type on several views without the animations sharing a set.
        AnimationBase animation = type.newAnimation();
        animation.start(view, duration, interpolator, listener);
        return new AnimatorHandle(animation);
    }
}
