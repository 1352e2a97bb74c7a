/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/** The view the game is shown in: it draws nothing and hands its touches, in camera coordinates, to the engine. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if (this.mEngine == null || this.getWidth() == 0 || this.getHeight() == 0) {
			return false;
		}
		final Camera camera = this.mEngine.getCamera();
		final float x = camera.getXMin() + pMotionEvent.getX() * camera.getWidth() / this.getWidth();
		final float y = camera.getYMin() + pMotionEvent.getY() * camera.getHeight() / this.getHeight();
		this.mEngine.onTouch(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
		return true;
	}
}
