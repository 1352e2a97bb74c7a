/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }
	public RenderOptions getRenderOptions() { return this.mRenderOptions; }
	public AudioOptions getAudioOptions() { return this.mAudioOptions; }
	public TouchOptions getTouchOptions() { return this.mTouchOptions; }

	/** Nothing is drawn, so no render option changes anything. */
	public static class RenderOptions {
		public void setMultiSampling(final boolean pMultiSampling) {
		}
	}

	/** The engine makes a music or sound manager only when asked for it here. */
	public static class AudioOptions {
		private boolean mNeedsMusic, mNeedsSound;

		public void setNeedsMusic(final boolean pNeedsMusic) { this.mNeedsMusic = pNeedsMusic; }
		public boolean needsMusic() { return this.mNeedsMusic; }
		public void setNeedsSound(final boolean pNeedsSound) { this.mNeedsSound = pNeedsSound; }
		public boolean needsSound() { return this.mNeedsSound; }
	}

	/** The render view hands on each touch of the first finger; other fingers are not followed. */
	public static class TouchOptions {
		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		}
	}
}
