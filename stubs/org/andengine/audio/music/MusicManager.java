/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

/** Keeps the engine's music so that it is released with the engine. */
public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	public void releaseAll() {
		for (final Music music : this.mMusics) {
			music.release();
		}
		this.mMusics.clear();
	}
}
