package com.cyrevia.damnlinespro;

import org.andengine.ui.activity.LayoutGameActivity;

import com.google.example.games.basegameutils.GameHelper;

/**
 * Base of both activities: the engine's layout game activity that also holds the games-services
 * sign-in helper, with itself as the helper's listener.
 */
public abstract class GBaseGameActivity extends LayoutGameActivity implements GameHelper.GameHelperListener {

	protected GameHelper mHelper = new GameHelper(this);

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected void signOut() {
		mHelper.signOut();
	}
}
