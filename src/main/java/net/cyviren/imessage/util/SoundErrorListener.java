package net.cyviren.imessage.util;

import android.media.MediaPlayer;

/**
 * Returning false makes MediaPlayer also call the completion listener, which releases the player.
 */
final class SoundErrorListener implements MediaPlayer.OnErrorListener {
	final MediaPlayer mp;

	SoundErrorListener(final MediaPlayer mp) {
		this.mp = mp;
	}

	@Override
	public boolean onError(final MediaPlayer mp, final int what, final int extra) {
		this.mp.start();
		return false;
	}
}
