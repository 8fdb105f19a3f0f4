package net.cyviren.imessage.util;

import android.media.MediaPlayer;

/**
 * Releases the failed player; returning true keeps MediaPlayer from also calling the completion
 * listener on it.
 */
final class SoundErrorListener implements MediaPlayer.OnErrorListener {
	final MediaPlayer mp;

	SoundErrorListener(final MediaPlayer mp) {
		this.mp = mp;
	}

	@Override
	public boolean onError(final MediaPlayer mp, final int what, final int extra) {
		this.mp.release();
		return true;
	}
}
