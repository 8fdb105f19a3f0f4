/*
 * Shrinks the view from full size to 0.45 on both axes with two keyframes, leaving alpha and
 * position untouched, so the view ends reduced.
 */
package net.cyviren.imessage.animation.show;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import net.cyviren.imessage.animation.AnimationBase;

public class ShrinkShowAnimation extends AnimationBase {

    @Override
    public void animate(View view) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.45f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.45f));
    }
}
