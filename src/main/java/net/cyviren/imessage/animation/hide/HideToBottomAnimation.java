/*
 * Shrinks the view to 0.1 scale and fades it after the halfway keyframe. Meanwhile translationY
 * first drops 60 px, then -getBottom() lifts its bottom edge to the parent's top.
 */
package net.cyviren.imessage.animation.hide;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import net.cyviren.imessage.animation.AnimationBase;

public class HideToBottomAnimation extends AnimationBase {

	@Override
	protected void animate(View view) {
		getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f, 0.0f),
				ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(view, "translationY", 0.0f, 60.0f, -view.getBottom()));
	}
}
