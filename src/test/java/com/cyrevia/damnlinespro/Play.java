package com.cyrevia.damnlinespro;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives an activity as a player does: lets time pass, taps the screen at camera coordinates, reads what shows. */
final class Play {
	private Play() {
	}

	/** Robolectric's MediaPlayer plays any source once told what it holds. */
	static void allowMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	static void seconds(final double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A tap (down, then up) at a point of the camera, and half a second for what it starts. */
	static void tap(final Activity activity, final float x, final float y) {
		press(activity, x, y, MotionEvent.ACTION_DOWN);
		press(activity, x, y, MotionEvent.ACTION_UP);
		seconds(0.5);
	}

	static void press(final Activity activity, final float x, final float y, final int action) {
		final View view = activity.findViewById(R.id.gameview);
		final Camera camera = ((BaseGameActivity) activity).getEngine().getCamera();
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action,
				x * view.getWidth() / camera.getWidth(), y * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(getMainLooper()).idle();
	}

	/** The texts shown in the camera: visible, not transparent, with every parent the same. */
	static List<String> texts(final Activity activity) {
		final List<String> texts = new ArrayList<>();
		final Camera camera = ((BaseGameActivity) activity).getEngine().getCamera();
		collect(((BaseGameActivity) activity).getEngine().getScene(), 0, 0, camera, texts);
		return texts;
	}

	private static void collect(final Entity entity, final float parentX, final float parentY, final Camera camera, final List<String> texts) {
		if (!entity.isVisible() || entity.getAlpha() <= 0) {
			return;
		}
		final float x = parentX + entity.getX();
		final float y = parentY + entity.getY();
		if (entity instanceof Text && x >= 0 && x < camera.getWidth() && y >= 0 && y < camera.getHeight()) {
			texts.add(((Text) entity).getText().toString());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), x, y, camera, texts);
		}
	}
}
