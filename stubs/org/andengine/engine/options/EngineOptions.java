/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mFullscreen = pFullscreen;
		this.mScreenOrientation = pScreenOrientation;
		this.mResolutionPolicy = pResolutionPolicy;
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }
	public RenderOptions getRenderOptions() { return this.mRenderOptions; }
	public AudioOptions getAudioOptions() { return this.mAudioOptions; }
	public TouchOptions getTouchOptions() { return this.mTouchOptions; }

	public static class RenderOptions {
		private boolean mMultiSampling;

		public void setMultiSampling(final boolean pMultiSampling) { this.mMultiSampling = pMultiSampling; }
	}

	/** The engine makes a music or sound manager only when asked for it here. */
	public static class AudioOptions {
		private boolean mNeedsMusic, mNeedsSound;

		public void setNeedsMusic(final boolean pNeedsMusic) { this.mNeedsMusic = pNeedsMusic; }
		public boolean needsMusic() { return this.mNeedsMusic; }
		public void setNeedsSound(final boolean pNeedsSound) { this.mNeedsSound = pNeedsSound; }
		public boolean needsSound() { return this.mNeedsSound; }
	}

	public static class TouchOptions {
		private boolean mNeedsMultiTouch;

		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) { this.mNeedsMultiTouch = pNeedsMultiTouch; }
	}
}
