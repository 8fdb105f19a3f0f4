package net.cyviren.imessage.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * An animation listener that sets the fragment's hiddenView to GONE in onAnimationEnd, once the
 * hide animation is over.
 */
class HideOnEndListener extends AnimatorListenerAdapter {

	final MessageDetailFragment fragment;

	HideOnEndListener(MessageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Throws if hiddenView is null; hideWithAnimation sets it before the animation starts.
		fragment.hiddenView.setVisibility(View.GONE);

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

}
