package net.cyviren.imessage.ui;

/**
 * An animation listener for com.a.a.b where every callback does nothing; it is used when showing a
 * view.
 */
class EmptyAnimatorListener implements com.a.a.b {

	/**
	 * Held but never read.
	 */
	final MessageDetailFragment fragment;

	EmptyAnimatorListener(MessageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.a_2 animation) {
		
	}

	@Override
	public void b(com.a.a.a_2 animation) {
		
	}

	@Override
	public void c(com.a.a.a_2 animation) {
		
	}

}
