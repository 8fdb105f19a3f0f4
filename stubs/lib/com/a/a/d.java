// Stand-in for the obfuscated animation library (com.a.a): a set of animators that play
// together, handing on to NineOldAndroids' AnimatorSet.
package com.a.a;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class d extends a_2 {
    private final AnimatorSet set;

    public d() {
        this(new AnimatorSet());
    }

    private d(AnimatorSet set) {
        super(set);
        this.set = set;
    }

    /** Plays the given animators together. */
    public void a(a_2... animators) {
        Animator[] items = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            items[i] = animators[i].animator;
        }
        set.playTogether(items);
    }

    public void setDuration(long duration) {
        set.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        set.setInterpolator(interpolator);
    }

    public void addListener(final b listener) {
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(d.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(d.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(d.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void start() {
        set.start();
    }
}
