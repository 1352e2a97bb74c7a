/*
 * Checks the game manager's rules directly on a new Version2GameManager with no activity:
 * multiplier and combo, life drain by line count, the snowflake, bulb and heart, mine life and the
 * clock. Two tests instead run an arcade and a Time Attack game through Play, one for where the
 * life timers stand and one for the bounds every laid line keeps.
 */
package com.cyrevia.damnlinespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the modes rest on: multiplier, combo, life drain, specials' decay, mine life and the clock, the timers' slots, and where lines are laid. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Streaks 1 to 5 leave the multiplier at 1 and 6 raises it: at multiplier m the next step
	 * needs a streak above 2 × m² + 3, which is 5 for m 1 and 11 for m 2.
	 */
	@Test
	public void theMultiplierRisesOneStepPastTwiceItsSquarePlusThreeAndAMissResetsIt() {
		final Version2GameManager manager = new Version2GameManager();
		for (int streak = 1; streak <= 5; streak++) {
			manager.setNoError(streak);
			assertFalse(manager.setMultiplier());
		}
		manager.setNoError(6);
		assertTrue(manager.setMultiplier());
		manager.setNoError(11);
		assertFalse(manager.setMultiplier());
		manager.setNoError(12);
		assertTrue(manager.setMultiplier());
		// updateCombo records the streak of 12; a streak of 100 then takes the multiplier only to
		// 4.
		manager.updateCombo();
		manager.setNoError(100);
		manager.setMultiplier();
		assertEquals(4, manager.getMultiplier());
		// A streak of 0 resets the multiplier to 1, and the combo keeps the 12 recorded earlier.
		manager.setNoError(0);
		manager.updateCombo();
		assertEquals(1, manager.getMultiplier());
		assertEquals(12, manager.getCombo());
	}

	@Test
	public void lifeDrainsFasterWithMoreLinesHalvedUnderTheSnowflakeAndAMissCanEndIt() {
		final Version2GameManager manager = new Version2GameManager();
		// Pairs of line count and life taken by one update: 50 lines take 2, 51 take 4, and so on
		// up to 751 taking 14.
		final int[][] rates = { { 50, 2 }, { 51, 4 }, { 101, 6 }, { 176, 8 }, { 301, 10 }, { 501, 12 }, { 751, 14 } };
		for (final int[] rate : rates) {
			manager.setGameLife(5000);
			manager.setGameLifeRate(rate[0]);
			manager.updateLife();
			assertEquals(5000 - rate[1], manager.getGameLife());
		}
		// The last rate left life at 4986; under the snowflake the 14 is halved to 7, and the
		// bulb's life falls by 1.
		manager.activateSnowflake();
		manager.activateBulb();
		manager.updateLife();
		assertEquals(4986 - 7, manager.getGameLife());
		assertEquals(manager.getBulbLifeMax() - 1, manager.getBulbLife());
		// Running updates through the snowflake's full life ends its state.
		for (int i = 1; i < manager.getSnowLifeMax(); i++) {
			manager.updateLife();
		}
		assertFalse(manager.getSnowflakeLifeState());
		manager.updateLife();
		// 349 updates at 1 under the snowflake; it runs out within the 350th, which takes 2 as the next does
		assertEquals(manager.getBulbLifeMax() - 349 - 2 - 2, manager.getBulbLife());

		// A heart and one more point of life still keep life within its maximum.
		manager.activateHeart();
		manager.addLife(1);
		assertTrue(manager.getGameLife() <= manager.getGameLifeMax());
		// Life 30 alone does not set the game state; a wrong click does, and raising life to 5000
		// does not clear it.
		manager.setGameLife(30);
		assertFalse(manager.getGameState());
		manager.activateWrongClick();
		assertTrue(manager.getGameState());
		manager.setGameLife(5000);
		assertTrue(manager.getGameState());
	}

	@Test
	public void mineLifeStepsTheMultiplierDownAndTheClockShowsTenthsOfSeconds() {
		final Version2GameManager manager = new Version2GameManager();
		// setMineLife fills the mine life and the multiplier starts at 4; 34 updates bring it to
		// 3, 134 to 0, and filling again gives 4.
		manager.setMineLife();
		assertEquals(4, manager.getMineMultiplier());
		for (int update = 1; update <= 34; update++) {
			manager.updateMinesweeperLife();
		}
		assertEquals(3, manager.getMineMultiplier());
		for (int update = 35; update <= 134; update++) {
			manager.updateMinesweeperLife();
		}
		assertEquals(0, manager.getMineMultiplier());
		manager.setMineLife();
		assertEquals(4, manager.getMineMultiplier());

		// setTimer(30, 30) fills the clock, shown with one decimal as 30.0; restoreTimer(455)
		// shows 15.2.
		manager.setTimer(30, 30);
		assertEquals(manager.getMaxTimer(), manager.getTimerValue());
		assertEquals("30.0", manager.getTimeString());
		manager.restoreTimer(455);
		assertEquals("15.2", manager.getTimeString());
	}

	@Test
	public void aTimerTakesTheNextSlotLeftAndTheTimersLeftOfAGoneOneSlideRightIntoItsPlace() {
		Play.allowMedia();
		final Version2Game game = Play.play(1);
		Play.plainLines(game);
		// Heart, snowflake and bulb are shown in turn, each taking a timer at x 0, -63 and -126,
		// every new one 63 further left.
		final Version2Line heart = Play.special(game, 2, 450);
		Play.hit(game);
		Play.special(game, 4, 500);
		Play.hit(game);
		Play.special(game, 5, 400);
		Play.hit(game);
		Play.seconds(0.5);
		assertEquals(List.of(0f, -63f, -126f), timerPlaces(game));
		// Removing the heart ends its timer and shows a lock; the two timers left of the heart's
		// slide right, and the lock's new one takes the last slot, so the places are again 0, -63
		// and -126.
		while (Play.topLine(game) != heart) {
			Play.hit(game);
		}
		Play.special(game, 3, 5);
		Play.hit(game);
		Play.seconds(0.5);
		assertEquals(List.of(0f, -63f, -126f), timerPlaces(game));
	}

	/** Where the timers still shown stand, in the order they came. */
	private static List<Float> timerPlaces(final Version2Game game) {
		final List<Float> places = new ArrayList<>();
		for (final Version2LifeTimer timer : game.lifeTimers) {
			// Only active timers count, in list order.
			if (timer.isActive()) {
				places.add(Play.<Entity>field(timer, "timer").getX());
			}
		}
		return places;
	}

	@Test
	public void everyLineIsLaidOnTheBoardBelowTheTopBarAndLongEnoughToHit() {
		Play.allowMedia();
		final Version2Game game = Play.play(2);
		final float height = game.getEngine().getCamera().getHeight();
		// After each of sixty removals every line lies within x 15 to 705 and y 90 to the camera
		// height less 15, with its long side at least 170 and its short side 72; a true
		// orientation makes the width the long side.
		for (int removal = 0; removal < 60; removal++) {
			Play.hit(game);
			for (final Version2Line line : game.lineArray) {
				assertTrue(line.getX() >= 15 && line.getX() + line.getWidth() <= 705);
				assertTrue(line.getY() >= 90 && line.getY() + line.getHeight() <= height - 15);
				assertTrue((line.getLineOrientation() ? line.getWidth() : line.getHeight()) >= 170);
				assertEquals(72, line.getLineOrientation() ? line.getHeight() : line.getWidth());
			}
		}
	}
}
