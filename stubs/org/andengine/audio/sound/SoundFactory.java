/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final AssetFileDescriptor descriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		try {
			return new Sound(pSoundManager.getSoundPool(), pSoundManager.getSoundPool().load(descriptor, 1));
		} finally {
			descriptor.close();
		}
	}
}
