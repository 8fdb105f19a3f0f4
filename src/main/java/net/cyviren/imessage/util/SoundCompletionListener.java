/*
 * Releases the stored MediaPlayer when playback completes; playSound builds it with the same
 * player it listens to.
 */
package net.cyviren.imessage.util;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final MediaPlayer mp;

	SoundCompletionListener(final MediaPlayer mp) {
		this.mp = mp;
	}

	@Override
	public void onCompletion(final MediaPlayer mp) {
		this.mp.release();
	}
}
