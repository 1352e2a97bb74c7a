/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.audio.music;

import android.media.MediaPlayer;

/** Music played through Android's MediaPlayer. */
public class Music {
	private final MediaPlayer mMediaPlayer;

	Music(final MediaPlayer pMediaPlayer) {
		this.mMediaPlayer = pMediaPlayer;
	}

	public void play() { this.mMediaPlayer.start(); }

	public void pause() {
		if (this.mMediaPlayer.isPlaying()) {
			this.mMediaPlayer.pause();
		}
	}

	public boolean isPlaying() { return this.mMediaPlayer.isPlaying(); }
	public void setLooping(final boolean pLooping) { this.mMediaPlayer.setLooping(pLooping); }
	public void setVolume(final float pVolume) { this.mMediaPlayer.setVolume(pVolume, pVolume); }
	void release() { this.mMediaPlayer.release(); }
}
