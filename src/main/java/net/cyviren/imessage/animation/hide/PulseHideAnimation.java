/*
 * Dips the view to alpha 0 and scale 0.3 at the halfway keyframe and brings both back to 1, so it
 * ends exactly as it started.
 */
package net.cyviren.imessage.animation.hide;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import net.cyviren.imessage.animation.AnimationBase;

public class PulseHideAnimation extends AnimationBase {

    @Override
    protected void animate(View view) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.3f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.3f, 1.0f));
    }
}
