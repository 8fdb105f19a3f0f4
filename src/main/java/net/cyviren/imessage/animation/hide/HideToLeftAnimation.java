/*
 * Shrinks the view to 0.1 scale and fades it after the halfway keyframe. Meanwhile translationX
 * first shifts 42 px right, then -getRight() moves its right edge to the parent's left edge.
 */
package net.cyviren.imessage.animation.hide;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import net.cyviren.imessage.animation.AnimationBase;

public class HideToLeftAnimation extends AnimationBase {

	@Override
	protected void animate(View view) {
		getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f, 0.0f),
				ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(view, "translationX", 0.0f, 42.0f, -view.getRight()));
	}
}
