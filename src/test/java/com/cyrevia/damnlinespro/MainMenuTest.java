package com.cyrevia.damnlinespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Before
	public void setUp() {
		Play.allowMedia();
	}

	@Test
	public void opensOnTheMainMenuRows() {
		final Version2MainMenu menu = Robolectric.setupActivity(Version2MainMenu.class);
		Play.seconds(1);
		System.out.println("Main menu: " + Play.texts(menu));
		assertTrue(Play.texts(menu).contains("New Game"));
	}
}
