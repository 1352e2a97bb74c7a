/* Stand-in for the sign-in helper of Google Play games services (sample code, not served by any
 * registry here): asking to sign in signs in at once, on the main thread's next turn as a real
 * sign-in ends after the call, and tells the listener; the signed-in state holds for the whole
 * process until signOut(). */
package com.google.example.games.basegameutils;

import android.os.Handler;
import android.os.Looper;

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
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				sSignedIn = true;
				GameHelper.this.mListener.onSignInSucceeded();
			}
		});
	}

	public void signOut() {
		sSignedIn = false;
	}

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}
}
