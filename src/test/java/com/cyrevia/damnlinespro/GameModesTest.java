/*
 * Plays each of the three modes through Robolectric and checks their rules as the screen and the
 * game manager show them: arcade's score, multiplier, life and specials, Time Attack's
 * thirty-second clock and Minesweeper's draining multiplier. Play.play builds a game of the given
 * type and taps past its tutorial, and Play.plainLines and Play.special then set the board up.
 * Play.hit and Play.miss tap on or beside the line with the highest index. Time runs only when a
 * test calls Play.seconds, which idles the main looper.
 */
package com.cyrevia.damnlinespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game modes as a player plays them: taps on the top line (the highest index) or beside it, while the clock runs. */
@RunWith(RobolectricTestRunner.class)
public class GameModesTest {
	@Before
	public void setUp() {
		Play.allowMedia();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DamnLinesv2", Context.MODE_PRIVATE);
	}

	/**
	 * Game over shows as a child scene holding the "Game over" text.
	 */
	private static boolean over(final Version2Game game) {
		final Scene scene = game.getEngine().getScene();
		return scene.hasChildScene() && Play.texts(game).contains("Game over");
	}

	@Test
	public void startLoadsTheBoardTopBarMusicAndTheTutorialOnce() {
		// Built without Play.game so the loading screen can be read before any time passes.
		final ActivityController<Version2Game> controller = Robolectric.buildActivity(Version2Game.class, Play.intent(1)).setup();
		assertEquals(List.of("Loading..."), Play.texts(controller.get()));
		// One second loads the board: 50 lines, the top bar and the arcade tutorial with its OK
		// button.
		Play.seconds(1);
		final Version2Game game = controller.get();
		assertEquals(50, game.lineArray.size());
		assertTrue(Play.texts(game).containsAll(List.of("Score", "0", "Multiplier", "X1", "Lines", "Tap the top line to remove it", "OK")));
		// OK dismisses the tutorial, clears its flag in the preferences and leaves the music
		// playing.
		Play.tap(game, 360, 950);
		assertFalse(game.getEngine().getScene().hasChildScene());
		assertFalse(prefs().getBoolean("tutorialArcade", true));
		assertTrue(Play.musicPlaying(game));

		// A second arcade game shows no tutorial, but Minesweeper has its own flag and still shows
		// its text.
		final Version2Game again = Play.game(1).get();
		assertFalse(again.getEngine().getScene().hasChildScene());
		final Version2Game mine = Play.game(3).get();
		assertTrue(Play.texts(mine).contains("A miss ends the game, so be quick"));
	}

	@Test
	public void arcadeScoresHitsRaisesTheMultiplierAndPunishesMisses() {
		final Version2Game game = Play.play(1);
		Play.plainLines(game);
		final Version2GameManager manager = game.gameManager;
		// With no hits, a second of drain leaves life below its maximum.
		Play.seconds(1);
		final int drained = manager.getGameLife();
		assertTrue(drained < manager.getGameLifeMax());

		final Version2Line top = Play.topLine(game);
		// A hit removes the top line, the board still holds 50, and life rises by 50.
		Play.hit(game);
		assertFalse(game.lineArray.contains(top));
		assertEquals(50, game.lineArray.size());
		assertEquals(drained + 50, manager.getGameLife());
		assertTrue(Play.texts(game).containsAll(List.of("1", "X1")));
		// Eleven more hits make twelve: the sixth turns X1 into X2 and the twelfth X2 into X3,
		// each counting at the new multiplier, so the score is 5 × 1 + 6 × 2 + 1 × 3 = 20.
		for (int i = 0; i < 11; i++) {
			Play.hit(game);
			if (i == 4) {
				assertTrue(Play.texts(game).contains("X2"));
			}
		}
		assertTrue(Play.texts(game).containsAll(List.of("20", "X3", "12")));

		Play.touch(game, 400, 45); // the top bar beside the menu button: nothing happens
		assertEquals(12, Play.<Integer>field(game, "linesRemoved").intValue());
		assertFalse(game.getEngine().getScene().hasChildScene());

		final int before = manager.getGameLife();
		// A miss takes 50 life and resets the multiplier to X1, while the score and lines removed
		// stay as they were.
		Play.miss(game);
		assertEquals(before - 50, manager.getGameLife());
		assertTrue(Play.texts(game).containsAll(List.of("20", "X1", "12")));
		// 70 ms after the miss, the top bomb background has risen above alpha 0.3.
		Play.seconds(0.07);
		assertTrue(Play.<Rectangle>field(game, "bombBackgroundTop").getAlpha() > 0.3f);
	}

	@Test
	public void arcadeSpecialsActWithTheirTimers() {
		final Version2Game game = Play.play(1);
		Play.plainLines(game);
		final Version2GameManager manager = game.gameManager;

		// A lock with life 5 at index 42: the next hit makes it visible and starts one life timer.
		final Version2Line lock = Play.special(game, 3, 5);
		Play.hit(game);
		assertTrue(lock.getSpecialVisibility());
		assertEquals(1, game.lifeTimers.size());
		// Hits until the lock is on top; then four taps leave it in place and the fifth removes
		// it, one tap for each point of its life.
		while (Play.topLine(game) != lock) {
			Play.hit(game);
		}
		for (int tap = 1; tap < 5; tap++) {
			Play.hit(game);
			assertSame(lock, Play.topLine(game));
		}
		Play.hit(game);
		assertNotSame(lock, Play.topLine(game));

		Play.seconds(1);
		// A heart with life 450 is set up and brought to the top the same way.
		final Version2Line heart = Play.special(game, 2, 450);
		Play.hit(game);
		while (Play.topLine(game) != heart) {
			Play.hit(game);
		}
		// At life 5000, removing the heart gives 5550: the 50 of every removal plus 500.
		manager.setGameLife(5000);
		Play.hit(game);
		assertEquals(5550, manager.getGameLife());

		final Version2Line snowflake = Play.special(game, 4, 500);
		Play.hit(game);
		while (Play.topLine(game) != snowflake) {
			Play.hit(game);
		}
		Play.hit(game);
		// Removing the snowflake sets its state, and while it lasts a second of drain takes at
		// most 31 life.
		assertTrue(manager.getSnowflakeLifeState());
		final int life = manager.getGameLife();
		Play.seconds(1);
		assertTrue(life - manager.getGameLife() <= 31); // one a tick, not two

		// Removing a bulb activates it within a tenth of a second and shows the glow cap on the
		// new top line.
		final Version2Line bulb = Play.special(game, 5, 400);
		Play.hit(game);
		while (Play.topLine(game) != bulb) {
			Play.hit(game);
		}
		Play.hit(game);
		Play.seconds(0.1);
		assertTrue(manager.getBulbActivated());
		assertTrue(Play.<Sprite>field(Play.topLine(game), "glowCap1").isVisible());
	}

	@Test
	public void arcadeEndsWhenABombRunsOutOrTheLifeDoes() {
		final Version2Game game = Play.play(1);
		Play.plainLines(game);
		// A bomb with life 500, shown by the next hit: the game still runs after 5 seconds and has
		// ended by 9.
		Play.special(game, 1, 500);
		Play.hit(game);
		Play.seconds(5);
		assertFalse(over(game));
		Play.seconds(4);
		assertTrue(over(game));

		final Version2Game other = Play.play(1);
		// Life 30 lasts past 0.3 seconds but is gone by 0.8, which ends the game.
		other.gameManager.setGameLife(30);
		Play.seconds(0.3);
		assertFalse(over(other));
		Play.seconds(0.5);
		assertTrue(over(other));
	}

	@Test
	public void timeAttackRunsThirtySecondsFromTheFirstRemoval() {
		final Version2Game game = Play.play(2);
		// Time Attack's top bar shows the clock and lines removed, with no multiplier.
		assertTrue(Play.texts(game).containsAll(List.of("Time", "30.0", "Lines removed", "0")));
		assertFalse(Play.texts(game).contains("Multiplier"));
		// The clock waits for the first removal: two seconds without one still show 30.0.
		Play.seconds(2);
		assertTrue(Play.texts(game).contains("30.0"));
		Play.hit(game);
		Play.hit(game);
		// Ten seconds after the hits the clock shows 20.0, and the life bar's width follows it at
		// 480, give or take 10.
		Play.seconds(10);
		assertTrue(Play.texts(game).containsAll(List.of("20.0", "2")));
		assertEquals(480, Play.<Rectangle>field(game, "topBarLife").getWidth(), 10);
		// The clock runs out between 29.5 and 30.5 seconds after the first removal, and the
		// results give the two lines as the score.
		Play.seconds(19.5);
		assertFalse(over(game));
		Play.seconds(1);
		assertTrue(over(game));
		assertTrue(Play.texts(game).contains("Score 2"));
	}

	@Test
	public void minesweeperDrainsTheMultiplierFromTheFirstRemovalAndAMissEndsIt() {
		final Version2Game game = Play.play(3);
		final Version2GameManager manager = game.gameManager;
		// Before any removal the mine life stays full and the multiplier shows X4.
		Play.seconds(1);
		assertEquals(manager.getMineLifeMax(), manager.getMineLife());
		assertTrue(Play.texts(game).contains("X4"));
		// A hit scores the current multiplier, 4.
		Play.hit(game);
		assertTrue(Play.texts(game).contains("4"));
		// 1.5 seconds of drain bring the multiplier to X3, so the next hit scores 3, for 7 in all.
		Play.seconds(1.5);
		assertTrue(Play.texts(game).contains("X3"));
		Play.hit(game);
		assertTrue(Play.texts(game).containsAll(List.of("7", "2")));
		// A removal fills the mine life again, so X4 returns.
		Play.seconds(0.1);
		assertTrue(Play.texts(game).contains("X4"));
		// Six seconds without a removal end the game.
		Play.seconds(6);
		assertTrue(over(game));

		final Version2Game other = Play.play(3);
		// In a fresh game, one hit and then a miss end it within half a second.
		Play.hit(other);
		Play.miss(other);
		Play.seconds(0.5);
		assertTrue(over(other));
	}
}
