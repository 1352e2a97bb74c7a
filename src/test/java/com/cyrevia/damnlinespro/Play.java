package com.cyrevia.damnlinespro;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the activities as a player does: lets time pass, taps the screen at camera coordinates, reads what shows. */
final class Play {
	private Play() {
	}

	/**
	 * Robolectric's MediaPlayer plays any source once told what it holds: here an hour of sound, as
	 * its looping of a short one piles up work on the looper.
	 */
	static void allowMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	static void seconds(final double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A tap at a point of the camera, then half a second for what it starts. */
	static void tap(final Activity activity, final float x, final float y) {
		touch(activity, x, y);
		seconds(0.5);
	}

	/** A finger down, then up, at a point of the camera, with no time passing. */
	static void touch(final Activity activity, final float x, final float y) {
		press(activity, x, y, MotionEvent.ACTION_DOWN);
		press(activity, x, y, MotionEvent.ACTION_UP);
	}

	/** Taps the middle of the row at x 110, y, 500 by 84. */
	static void tapRow(final Activity activity, final int y) {
		tap(activity, 360, y + 42);
	}

	private static void press(final Activity activity, final float x, final float y, final int action) {
		final View view = activity.findViewById(R.id.gameview);
		final Camera camera = ((BaseGameActivity) activity).getEngine().getCamera();
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action,
				x * view.getWidth() / camera.getWidth(), y * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(getMainLooper()).idle();
	}

	static Intent intent(final int gametype) {
		return new Intent(RuntimeEnvironment.getApplication(), Version2Game.class).putExtra("gametype", gametype);
	}

	/** A started game of the type, loaded. */
	static ActivityController<Version2Game> game(final int gametype) {
		final ActivityController<Version2Game> controller = Robolectric.buildActivity(Version2Game.class, intent(gametype)).setup();
		seconds(1);
		return controller;
	}

	/** Takes the special lines out of the board, so that each tap does what a plain line does. */
	static void plainLines(final Version2Game game) {
		for (final Version2Line line : game.lineArray) {
			line.setSpecialSpawned(false);
		}
	}

	/** Makes the line at index 42 a special of the type, full of life: the next removal shows it. */
	static Version2Line special(final Version2Game game, final int type, final int life) {
		for (final Version2Line line : game.lineArray) {
			if (line.getIndex() == 42) {
				line.restoreLineSize(line.getX(), line.getY(), line.getWidth(), line.getHeight(), type);
				line.setSpecialSpawned(true);
				line.setSpecialLife(life);
				return line;
			}
		}
		throw new AssertionError("no line at index 42");
	}

	/** A game of the type past its tutorial, when it shows one. */
	static Version2Game play(final int gametype) {
		final Version2Game game = game(gametype).get();
		if (game.getEngine().getScene().hasChildScene()) {
			tap(game, 360, 950);
		}
		return game;
	}

	static Version2Line topLine(final Version2Game game) {
		Version2Line top = game.lineArray.get(0);
		for (final Version2Line line : game.lineArray) {
			if (line.getIndex() > top.getIndex()) {
				top = line;
			}
		}
		return top;
	}

	/** Taps the middle of the top line, the one line that counts. */
	static void hit(final Version2Game game) {
		final Version2Line top = topLine(game);
		touch(game, top.getX() + top.getWidth() / 2f, top.getY() + top.getHeight() / 2f);
	}

	/** Taps a corner of the play area that the top line does not cover. */
	static void miss(final Version2Game game) {
		final Version2Line top = topLine(game);
		final float bottom = game.getEngine().getCamera().getHeight() - 5;
		for (final float[] point : new float[][] { { 5, 95 }, { 715, 95 }, { 5, bottom }, { 715, bottom } }) {
			if (point[0] < top.getX() || point[0] > top.getX() + top.getWidth() || point[1] < top.getY() || point[1] > top.getY() + top.getHeight()) {
				touch(game, point[0], point[1]);
				return;
			}
		}
		throw new AssertionError("the top line covers every corner");
	}

	static boolean musicPlaying(final Activity activity) {
		return Play.<Music>field(activity, "mMusic").isPlaying();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(final Object object, final String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * The texts shown in the camera from top to bottom, child scenes included: visible and not
	 * transparent, with all their parents.
	 */
	static List<String> texts(final Activity activity) {
		final List<String> texts = new ArrayList<>();
		for (final Text text : shown(activity)) {
			texts.add(text.getText().toString());
		}
		return texts;
	}

	static Text text(final Activity activity, final String shown) {
		for (final Text text : shown(activity)) {
			if (text.getText().toString().equals(shown)) {
				return text;
			}
		}
		throw new AssertionError(shown + " is not shown in " + texts(activity));
	}

	private static List<Text> shown(final Activity activity) {
		final List<Text> texts = new ArrayList<>();
		final Camera camera = ((BaseGameActivity) activity).getEngine().getCamera();
		collect(((BaseGameActivity) activity).getEngine().getScene(), 0, 0, camera, texts);
		texts.sort((a, b) -> Float.compare(sceneY(a), sceneY(b)));
		return texts;
	}

	private static float sceneY(final Entity entity) {
		return entity.getY() + (entity.getParent() == null ? 0 : sceneY(entity.getParent()));
	}

	private static void collect(final Entity entity, final float parentX, final float parentY, final Camera camera, final List<Text> texts) {
		if (!entity.isVisible() || entity.getAlpha() <= 0) {
			return;
		}
		final float x = parentX + entity.getX();
		final float y = parentY + entity.getY();
		if (entity instanceof Text && x >= 0 && x < camera.getWidth() && y >= 0 && y < camera.getHeight()) {
			texts.add((Text) entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), x, y, camera, texts);
		}
		if (entity instanceof Scene && ((Scene) entity).hasChildScene()) {
			collect(((Scene) entity).getChildScene(), 0, 0, camera, texts);
		}
	}
}
