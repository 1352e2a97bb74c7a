/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;
	private float mVolume = 1;

	Sound(final SoundPool pSoundPool, final int pSoundID) {
		this.mSoundPool = pSoundPool;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundPool.play(this.mSoundID, this.mVolume, this.mVolume, 1, 0, 1);
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
