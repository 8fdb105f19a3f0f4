package net.cyviren.imessage.ui;

import android.view.View;

/**
 * An animation listener that sets the fragment's hiddenView to GONE in callback b, once the hide
 * animation is over.
 */
class HideOnEndListener implements com.a.a.b {

	final MessageDetailFragment fragment;

	HideOnEndListener(MessageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.a_2 animation) {

	}

	@Override
	public void b(com.a.a.a_2 animation) {
		// Throws if hiddenView is null; hideWithAnimation sets it before the animation starts.
		fragment.hiddenView.setVisibility(View.GONE);

	}

	@Override
	public void c(com.a.a.a_2 animation) {

	}

}
