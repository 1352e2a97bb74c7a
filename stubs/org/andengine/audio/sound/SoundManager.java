/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

/** The engine's SoundPool, which every sound plays through. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();

	SoundPool getSoundPool() {
		return this.mSoundPool;
	}

	public void releaseAll() {
		this.mSoundPool.release();
	}
}
