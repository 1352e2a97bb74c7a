/* Stand-in for the sign-in helper of Google Play games services (sample code, not served by any
 * registry here): asking to sign in signs in at once and tells the listener; the signed-in state
 * holds for the whole process until signOut(). */
package com.google.example.games.basegameutils;

import com.google.android.gms.games.GamesClient;

public class GameHelper {
	private static boolean sSignedIn;

	public final GamesClient mGamesClient = new GamesClient();
	private final GameHelperListener mListener;

	public GameHelper(final GameHelperListener pListener) {
		this.mListener = pListener;
	}

	public boolean isSignedIn() {
		return sSignedIn;
	}

	public void beginUserInitiatedSignIn() {
		sSignedIn = true;
		this.mListener.onSignInSucceeded();
	}

	public void signOut() {
		sSignedIn = false;
	}

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}
}
