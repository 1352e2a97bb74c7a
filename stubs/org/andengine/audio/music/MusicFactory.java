/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	/**
	 * Takes any path unchecked, unlike AndEngine, which throws unless the path is empty or ends in
	 * a slash.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final MediaPlayer mediaPlayer = new MediaPlayer();
		final AssetFileDescriptor descriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		try {
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
		} finally {
			descriptor.close();
		}
		mediaPlayer.prepare();
		final Music music = new Music(mediaPlayer);
		pMusicManager.add(music);
		return music;
	}
}
