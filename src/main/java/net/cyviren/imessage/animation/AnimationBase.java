package net.cyviren.imessage.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.a.a.b;
import com.a.a.d;

/**
 * Base of the show and hide animations: each fills the animator set in animate(View), and start
 * plays it on the view.
 */
public abstract class AnimationBase {

    private final d animatorSet = new d();

    protected abstract void animate(View view);

    public d getAnimatorSet() {
        return animatorSet;
    }

    void start(View view, long duration, Interpolator interpolator, b listener) {
        animate(view);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
