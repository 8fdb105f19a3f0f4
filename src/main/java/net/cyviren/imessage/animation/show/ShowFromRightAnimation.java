/*
 * Starts the view at 0.1 scale and transparent, shifted right by its own width plus its right
 * padding. Midway it is opaque and 48 px left of its place, then it settles at full size.
 */
package net.cyviren.imessage.animation.show;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import net.cyviren.imessage.animation.AnimationBase;

public class ShowFromRightAnimation extends AnimationBase {

	@Override
	public void animate(View view) {
	    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1.0f),
	          ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1.0f),
	          ObjectAnimator.ofFloat(view, "translationX", view.getWidth() + view.getPaddingRight(), -48.0f, 0.0f),
	          ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f));
	}
}
