/*
 * Drives whole Version2Game activities through Robolectric to check the flow around play: the
 * pause overlay, the game-over overlay and its four rows, a game saved on destroy and brought back
 * on the next start, the back key in each state, and score reporting that depends on sign-in. Each
 * test starts from Play, whose helpers build the activity with a gametype extra, tap at camera
 * coordinates and let the main looper's clock run. The assertions read the texts shown, the
 * SharedPreferences file "DamnLinesv2", the intents the shadow activity records and the game
 * manager's state. Time passes only through Play.seconds, so each check sees just the ticks the
 * test allowed.
 */
package com.cyrevia.damnlinespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pause, game over, saved games, the back key and score reporting; overlay rows at x 110, y 590 + 100 × row. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
	/**
	 * Tops of the four overlay rows; Play.tapRow taps 42 below a top, the middle of an 84-high
	 * row, so ROW1 is tapped at y 732.
	 */
	private static final int ROW0 = 590, ROW1 = 690, ROW2 = 790, ROW3 = 890;

	@Before
	public void setUp() {
		// Runs before every test because the activities start music as they load, and
		// Robolectric's player has to be told what a source holds before it plays.
		Play.allowMedia();
	}

	/**
	 * Reads the app's private preferences file of that name, where the activity writes its
	 * settings and scores.
	 */
	private static SharedPreferences prefs(final String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Both overlays are child scenes, so the "Resume" text is what tells a pause apart from game
	 * over.
	 */
	private static boolean paused(final Version2Game game) {
		return game.getEngine().getScene().hasChildScene() && Play.texts(game).contains("Resume");
	}

	/** Ends an arcade game by its life running out, and waits for the overlay's buttons. */
	private static void endArcade(final Version2Game game) {
		// Life 1 leaves a single drain step, so one second of clock is enough for the game to end
		// with whatever score it has.
		game.gameManager.setGameLife(1);
		Play.seconds(1);
		assertTrue(Play.texts(game).contains("Game over"));
	}

	@Test
	public void pauseResumesStartsAFreshGameAndTogglesMusicAndSound() {
		// Built through the controller so the test can pause and resume the activity later.
		final ActivityController<Version2Game> controller = Play.game(1);
		final Version2Game game = controller.get();
		// Dismisses the arcade tutorial with its OK button.
		Play.tap(game, 360, 950);
		// With plain lines each hit is one removal, which keeps the scores easy to count.
		Play.plainLines(game);
		for (int i = 0; i < 7; i++) {
			Play.hit(game);
		}
		// The menu button at the top left opens the pause overlay with its four rows.
		Play.tap(game, 50, 45);
		assertTrue(paused(game));
		assertTrue(Play.texts(game).containsAll(List.of("Resume", "New Game", "Music", "Sound")));
		// Life is read, then a second passes: an equal value shows that the drain stops while
		// paused.
		final int life = game.gameManager.getGameLife();
		Play.seconds(1);
		assertEquals(life, game.gameManager.getGameLife());
		// Resume closes the overlay, and a second later the drain has taken life again.
		Play.tapRow(game, ROW0);
		assertFalse(game.getEngine().getScene().hasChildScene());
		Play.seconds(1);
		assertTrue(game.gameManager.getGameLife() < life);

		// An activity pause and resume brings the game back behind the pause overlay, even though
		// it was running.
		controller.pause().resume();
		Play.seconds(0.5);
		assertTrue(paused(game));
		// Music off stops the music at once and dims its text to alpha 0.3; Sound is dimmed the
		// same way, and both choices are saved as false.
		Play.tapRow(game, ROW2);
		assertFalse(Play.musicPlaying(game));
		assertEquals(0.3f, Play.text(game, "Music").getAlpha(), 0);
		Play.tapRow(game, ROW3);
		assertEquals(0.3f, Play.text(game, "Sound").getAlpha(), 0);
		assertFalse(prefs("DamnLinesv2").getBoolean("music", true));
		assertFalse(prefs("DamnLinesv2").getBoolean("sound", true));

		// New Game starts over in place: 50 lines, life within 40 of its maximum, score 0 and X1.
		// The seven earlier hits are not counted, since the results later show a score of 2.
		Play.tapRow(game, ROW1);
		assertFalse(game.getEngine().getScene().hasChildScene());
		assertEquals(50, game.lineArray.size());
		assertEquals(game.gameManager.getGameLifeMax(), game.gameManager.getGameLife(), 40);
		assertTrue(Play.texts(game).containsAll(List.of("Score", "0", "X1", "Lines")));
		Play.plainLines(game);
		Play.hit(game);
		Play.hit(game);
		assertTrue(Play.texts(game).contains("2"));
		endArcade(game);
		assertTrue(Play.texts(game).containsAll(List.of("Score 2", "Lines removed 2", "Best combo 2")));
	}

	@Test
	public void gameOverShowsTheResultsKeepsTheTopTenAndOffersItsFourRows() {
		final Version2Game game = Play.play(1);
		Play.plainLines(game);
		Play.hit(game);
		Play.hit(game);
		Play.hit(game);
		// Three hits and one miss give accuracy 3 / 4 = 75.0%; the miss costs no score, so the
		// score stays 3.
		Play.miss(game);
		endArcade(game);
		assertTrue(Play.texts(game).containsAll(List.of("Score 3", "Lines removed 3", "Accuracy 75.0%", "Best combo 3",
				"New Game", "Rate", "Share", "Main Menu")));
		// The arcade high scores are kept as ten numbers joined by semicolons, with unused places
		// as 0.
		assertEquals("3;0;0;0;0;0;0;0;0;0", prefs("DamnLinesv2").getString("HighscoresArcadeV2", ""));

		// Rate opens a view intent on the store page for this package, and Share sends the score
		// in a sentence as the intent's text.
		Play.tapRow(game, ROW1);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.cyrevia.damnlinespro", started.getDataString());
		Play.tapRow(game, ROW2);
		started = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("I scored 3 points in Arcade mode - can you beat it?", started.getStringExtra(Intent.EXTRA_TEXT));

		// New Game from the results closes the overlay; the next two games score 5 and 1.
		Play.tapRow(game, ROW0);
		assertFalse(game.getEngine().getScene().hasChildScene());
		Play.plainLines(game);
		for (int i = 0; i < 5; i++) {
			Play.hit(game);
		}
		endArcade(game);
		Play.tapRow(game, ROW0);
		Play.hit(game);
		endArcade(game);
		// After three games the list holds 5, 3 and 1, best first, and the other places stay 0.
		assertEquals("5;3;1;0;0;0;0;0;0;0", prefs("DamnLinesv2").getString("HighscoresArcadeV2", ""));

		// Main Menu starts the menu activity and finishes this one.
		Play.tapRow(game, ROW3);
		assertEquals(Version2MainMenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void aGameLeftUnfinishedComesBackPausedAndAFinishedOneDoesNot() {
		final ActivityController<Version2Game> controller = Play.game(1);
		final Version2Game game = controller.get();
		Play.tap(game, 360, 950);
		Play.plainLines(game);
		Play.hit(game);
		Play.hit(game);
		final Version2Line top = Play.topLine(game);
		// Destroying the activity mid-game saves it, and the next start of the same type reads it
		// back.
		controller.pause().stop().destroy();

		final ActivityController<Version2Game> back = Play.game(1);
		final Version2Game again = back.get();
		// The restored game waits paused with the same board: the top line keeps its position and
		// size.
		assertTrue(paused(again));
		assertEquals(50, again.lineArray.size());
		final Version2Line restored = Play.topLine(again);
		assertEquals(List.of(top.getX(), top.getY(), top.getWidth(), top.getHeight()),
				List.of(restored.getX(), restored.getY(), restored.getWidth(), restored.getHeight()));
		// Resuming brings back score 2 and X1, and the results count the hits made before the
		// restart.
		Play.tapRow(again, ROW0);
		assertTrue(Play.texts(again).containsAll(List.of("2", "X1")));
		endArcade(again);
		assertTrue(Play.texts(again).containsAll(List.of("Score 2", "Lines removed 2", "Best combo 2")));
		// A game that has ended is not saved, so the next start is fresh: no overlay, as the
		// tutorial was dismissed earlier, and a score of 0.
		back.pause().stop().destroy();

		final Version2Game fresh = Play.game(1).get();
		assertFalse(fresh.getEngine().getScene().hasChildScene());
		assertTrue(Play.texts(fresh).containsAll(List.of("Score", "0", "Lines")));
		assertFalse(Play.texts(fresh).contains("2"));
	}

	@Test
	public void backLeavesPlayResumesFromPauseAndLeavesGameOver() {
		final Version2Game game = Play.play(2);
		// Back on the pause overlay acts as Resume: the overlay goes and the activity stays.
		Play.tap(game, 50, 45);
		game.onBackPressed();
		Play.seconds(0.5);
		assertFalse(game.getEngine().getScene().hasChildScene());
		assertFalse(game.isFinishing());
		// Back during play finishes the activity and starts the main menu.
		game.onBackPressed();
		assertTrue(game.isFinishing());
		assertEquals(Version2MainMenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// In Minesweeper (type 3) one miss gives a quick game over, and back from its overlay also
		// goes to the menu.
		final Version2Game over = Play.play(3);
		Play.miss(over);
		Play.seconds(1);
		assertTrue(Play.texts(over).contains("Game over"));
		over.onBackPressed();
		assertTrue(over.isFinishing());
		assertEquals(Version2MainMenu.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theEndOfAGameIsReportedOnlyWhenSignedIn() {
		final Version2Game signedOut = Play.play(1);
		// Signed out, the novice count read from the achievements intent is the same after a game
		// ends as before.
		signedOut.signOut();
		final int novice = signedOut.mHelper.mGamesClient.getAchievementsIntent().getIntExtra("ach_arcade_novice", 0);
		endArcade(signedOut);
		assertEquals(novice, signedOut.mHelper.mGamesClient.getAchievementsIntent().getIntExtra("ach_arcade_novice", 0));

		final Version2Game game = Play.play(1);
		// After a user-initiated sign-in and a tenth of a second, the helper reports signed in.
		game.beginUserInitiatedSignIn();
		Play.seconds(0.1);
		assertTrue(game.mHelper.isSignedIn());
		Play.plainLines(game);
		for (int i = 0; i < 4; i++) {
			Play.hit(game);
		}
		// Ending a game of four lines while signed in adds 1 to the novice count, puts the addict
		// count above 0 and posts a leaderboard score of at least 4.
		endArcade(game);
		final Intent achievements = game.mHelper.mGamesClient.getAchievementsIntent();
		assertEquals(novice + 1, achievements.getIntExtra("ach_arcade_novice", 0));
		assertTrue(achievements.getIntExtra("ach_arcade_addict", 0) > 0);
		assertTrue(game.mHelper.mGamesClient.getAllLeaderboardsIntent().getLongExtra("leaderboard_arcade", -1) >= 4);
		game.signOut();
	}
}
