/*
 * Checks the main menu activity by tapping its pages as a player would: the four main rows, the
 * mode page that starts a game, the high-score tabs, settings kept in SharedPreferences, the
 * online-services page that signs in and out, and the back key. Each test opens a fresh menu
 * through open(), which builds it with Robolectric and lets a second pass for loading. Taps go
 * through Play at camera coordinates, and results are read from the texts shown in top-to-bottom
 * order, the intents the shadow activity records and the preferences file "DamnLinesv2".
 */
package com.cyrevia.damnlinespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The main menu's jobs, as a player runs them: rows at x 110, y 590 + 100 × row (640 on settings and online services). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Row tops; Play.tapRow taps 42 below a top, the middle of an 84-high row. Settings and online
	 * services use 640, 740 and 840 instead.
	 */
	private static final int ROW0 = 590, ROW1 = 690, ROW2 = 790, ROW3 = 890;

	@Before
	public void setUp() {
		Play.allowMedia();
	}

	/**
	 * The second lets the menu load before its texts are read.
	 */
	private static Version2MainMenu open() {
		final Version2MainMenu menu = Robolectric.setupActivity(Version2MainMenu.class);
		Play.seconds(1);
		return menu;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DamnLinesv2", Context.MODE_PRIVATE);
	}

	@Test
	public void opensOnTheFourMainRowsWithMusic() {
		final Version2MainMenu menu = open();
		final List<String> texts = Play.texts(menu);
		System.out.println("Main menu shows: " + texts);
		// The main rows are the last four texts in top-to-bottom order.
		assertEquals(List.of("New Game", "High Scores", "Settings", "Online Services"), texts.subList(texts.size() - 4, texts.size()));
		assertTrue(Play.musicPlaying(menu));
		// Any log at ERROR level or above fails the test, with its tag and message.
		for (final ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertTrue(item.tag + ": " + item.msg, item.type < Log.ERROR);
		}
	}

	@Test
	public void newGameStartsEachModeAndMainMenuReturns() {
		// The mode page lists Arcade, Time Attack and Minesweeper on rows 0 to 2, and the game
		// type is the row index plus 1.
		final int[] rows = { ROW0, ROW1, ROW2 };
		for (int gametype = 1; gametype <= 3; gametype++) {
			final Version2MainMenu menu = open();
			Play.tapRow(menu, ROW0);
			assertTrue(Play.texts(menu).containsAll(List.of("Arcade", "Time Attack", "Minesweeper", "Main Menu")));
			Play.tapRow(menu, rows[gametype - 1]);
			// Picking a mode starts Version2Game with that type in the gametype extra and finishes
			// the menu.
			final Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(Version2Game.class.getName(), started.getComponent().getClassName());
			assertEquals(gametype, started.getIntExtra("gametype", 0));
			assertTrue(menu.isFinishing());
		}
		final Version2MainMenu menu = open();
		Play.tapRow(menu, ROW0);
		// y 682 falls between row 0, which ends at 590 + 84 = 674, and row 1, which starts at 690.
		Play.tap(menu, 360, ROW1 - 8); // between two rows: nothing happens
		assertTrue(Play.texts(menu).contains("Arcade"));
		// Main Menu on row 3 goes back to the main rows without starting an activity.
		Play.tapRow(menu, ROW3);
		assertTrue(Play.texts(menu).containsAll(List.of("New Game", "High Scores", "Settings", "Online Services")));
		assertFalse(Play.texts(menu).contains("Arcade"));
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void highScoresShowTheFiveBestOfEachMode() {
		// Arcade and Time Attack get ten stored scores, Minesweeper only three.
		prefs().edit().putString("HighscoresArcadeV2", "500;400;300;200;100;50;0;0;0;0")
				.putString("HighscoresTimeAttackV2", "31;29;28;27;26;25;0;0;0;0")
				.putString("HighscoresMineV2", "90;80;70").commit();
		final Version2MainMenu menu = open();
		Play.tapRow(menu, ROW1);
		List<String> texts = Play.texts(menu);
		// Only the five best show; the sixth, 50, is left out.
		assertTrue(texts.toString(), texts.containsAll(List.of("Arcade high scores", "1. 500", "2. 400", "3. 300", "4. 200", "5. 100")));
		assertFalse(texts.contains("6. 50"));
		// The tab at 365, 445 switches to Time Attack and hides the arcade list.
		Play.tap(menu, 365, 445);
		texts = Play.texts(menu);
		assertTrue(texts.toString(), texts.containsAll(List.of("Time Attack high scores", "1. 31", "5. 26")));
		assertFalse(texts.contains("1. 500"));
		Play.tap(menu, 50, 50); // leave from the Time Attack tab, then open the page and that tab again
		Play.tapRow(menu, ROW1);
		// Opened again, the page starts on the arcade tab.
		assertTrue(Play.texts(menu).contains("1. 500"));
		Play.tap(menu, 365, 445);
		texts = Play.texts(menu);
		assertTrue(texts.toString(), texts.containsAll(List.of("Time Attack high scores", "1. 31", "5. 26")));
		// The tab at 485, 445 shows Minesweeper, whose places with no stored score show 0.
		Play.tap(menu, 485, 445);
		texts = Play.texts(menu);
		assertTrue(texts.toString(), texts.containsAll(List.of("Minesweeper high scores", "1. 90", "3. 70", "4. 0", "5. 0")));
		assertFalse(texts.contains("1. 31"));
		// The back button at 50, 50 returns to the main rows.
		Play.tap(menu, 50, 50);
		texts = Play.texts(menu);
		assertTrue(texts.contains("New Game"));
		assertFalse(texts.contains("1. 90"));
	}

	@Test
	public void settingsToggleAndAreReadAgainByANewMenu() {
		final Version2MainMenu menu = open();
		// Settings rows are Music at 640, Sound at 740 and Tutorials at 840; an option that is on
		// shows at alpha 1 and one that is off at 0.3.
		Play.tapRow(menu, ROW2);
		assertEquals(1f, Play.text(menu, "Music").getAlpha(), 0);
		// Turning music off stops it at once.
		Play.tapRow(menu, 640);
		assertFalse(Play.musicPlaying(menu));
		assertEquals(0.3f, Play.text(menu, "Music").getAlpha(), 0);
		Play.tapRow(menu, 740);
		assertEquals(0.3f, Play.text(menu, "Sound").getAlpha(), 0);
		// Tutorials sets all three tutorial flags together, and here leaves them all off.
		Play.tapRow(menu, 840);
		assertFalse(prefs().getBoolean("tutorialArcade", true) || prefs().getBoolean("tutorialTime", true) || prefs().getBoolean("tutorialMine", true));
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(prefs().getBoolean("sound", true));

		// A new menu reads the saved choices: no music, with Music and Tutorials dimmed.
		final Version2MainMenu again = open();
		assertFalse(Play.musicPlaying(again));
		Play.tapRow(again, ROW2);
		assertEquals(0.3f, Play.text(again, "Music").getAlpha(), 0);
		assertEquals(0.3f, Play.text(again, "Tutorials").getAlpha(), 0);
		// Tutorials turns all three flags back on; Music on restarts the music and saves true.
		Play.tapRow(again, 840);
		assertTrue(prefs().getBoolean("tutorialArcade", false) && prefs().getBoolean("tutorialTime", false) && prefs().getBoolean("tutorialMine", false));
		Play.tapRow(again, 640);
		assertTrue(Play.musicPlaying(again));
		assertTrue(prefs().getBoolean("music", false));
	}

	@Test
	public void onlineServicesSignInShowTheServicesAndSignOut() {
		final Version2MainMenu menu = open();
		// Starts signed out so the page offers Sign in.
		menu.signOut();
		Play.tapRow(menu, ROW3);
		assertTrue(Play.texts(menu).containsAll(List.of("Sign in", "Sign in to keep achievements and leaderboards")));
		// The sign-in button at 360, 780 signs in and returns to the main rows.
		Play.tap(menu, 360, 780);
		assertTrue(menu.mHelper.isSignedIn());
		assertFalse(Play.texts(menu).contains("Sign in"));
		assertTrue(Play.texts(menu).contains("New Game"));

		// Signed in, the page offers Achievements, Leaderboards and Sign out at 640, 740 and 840.
		Play.tapRow(menu, ROW3);
		assertTrue(Play.texts(menu).containsAll(List.of("Achievements", "Leaderboards", "Sign out")));
		// Achievements and Leaderboards each start a games-services screen for a result, told
		// apart by its action.
		Play.tapRow(menu, 640);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
		Play.tapRow(menu, 740);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
		// Sign out returns to the main rows, signed out.
		Play.tapRow(menu, 840);
		assertFalse(menu.mHelper.isSignedIn());
		assertTrue(Play.texts(menu).contains("New Game"));
		assertFalse(Play.texts(menu).contains("Achievements"));

		// The signed-out page can also be left with the back button at 50, 50.
		Play.tapRow(menu, ROW3);
		Play.tap(menu, 50, 50);
		assertTrue(Play.texts(menu).contains("New Game"));
		assertFalse(Play.texts(menu).contains("Sign in"));
	}

	@Test
	public void backClosesThePageThenTheMenuAndPausingStopsTheMusic() {
		// Built through a controller so the test can pause and resume it.
		final ActivityController<Version2MainMenu> controller = Robolectric.buildActivity(Version2MainMenu.class).setup();
		Play.seconds(1);
		final Version2MainMenu menu = controller.get();
		Play.tapRow(menu, ROW2);
		// Back on a page closes that page and keeps the activity.
		menu.onBackPressed();
		Play.seconds(0.5);
		assertTrue(Play.texts(menu).contains("New Game"));
		assertFalse(Play.texts(menu).contains("Music"));
		assertFalse(menu.isFinishing());
		// Pausing stops the music, and resuming starts it again.
		controller.pause();
		Play.seconds(1);
		assertFalse(Play.musicPlaying(menu));
		controller.resume();
		Play.seconds(0.5);
		assertTrue(Play.musicPlaying(menu));
		// Back on the main rows finishes the activity.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
