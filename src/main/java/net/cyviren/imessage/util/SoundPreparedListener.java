/*
 * Starts the stored MediaPlayer once it reports prepared; playSound builds it with the same player
 * it listens to.
 */
package net.cyviren.imessage.util;

import android.media.MediaPlayer;

final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayer mp;

	SoundPreparedListener(final MediaPlayer mp) {
		this.mp = mp;
	}

	@Override
	public void onPrepared(final MediaPlayer mp) {
		this.mp.start();
	}
}
