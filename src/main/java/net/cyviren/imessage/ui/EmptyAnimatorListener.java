package net.cyviren.imessage.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * An animation listener where every callback does nothing; it is used when showing a view.
 */
class EmptyAnimatorListener extends AnimatorListenerAdapter {

	/**
	 * Held but never read.
	 */
	final MessageDetailFragment fragment;

	EmptyAnimatorListener(MessageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		
	}

}
