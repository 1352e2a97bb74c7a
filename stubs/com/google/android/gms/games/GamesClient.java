/* Stand-in for Google Play games services (not served by any registry here): it keeps, for the
 * whole process, each leaderboard's best score and each achievement's steps or unlock, and its
 * intents carry what it keeps. */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	private static final Map<String, Long> sBestScores = new HashMap<String, Long>();
	private static final Map<String, Integer> sAchievementSteps = new HashMap<String, Integer>();
	private static final Set<String> sUnlockedAchievements = new HashSet<String>();

	public void submitScore(final String pLeaderboardId, final long pScore) {
		final Long best = sBestScores.get(pLeaderboardId);
		if (best == null || pScore > best) {
			sBestScores.put(pLeaderboardId, pScore);
		}
	}

	public void incrementAchievement(final String pAchievementId, final int pSteps) {
		final Integer steps = sAchievementSteps.get(pAchievementId);
		sAchievementSteps.put(pAchievementId, (steps == null ? 0 : steps) + pSteps);
	}

	public void unlockAchievement(final String pAchievementId) {
		sUnlockedAchievements.add(pAchievementId);
	}

	/** Extras: each achievement id with its steps (an int), or true when unlocked. */
	public Intent getAchievementsIntent() {
		final Intent intent = new Intent(ACTION_SHOW_ACHIEVEMENTS);
		for (final Map.Entry<String, Integer> steps : sAchievementSteps.entrySet()) {
			intent.putExtra(steps.getKey(), steps.getValue().intValue());
		}
		for (final String unlocked : sUnlockedAchievements) {
			intent.putExtra(unlocked, true);
		}
		return intent;
	}

	/** Extras: each leaderboard id with its best score (a long). */
	public Intent getAllLeaderboardsIntent() {
		final Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
		for (final Map.Entry<String, Long> best : sBestScores.entrySet()) {
			intent.putExtra(best.getKey(), best.getValue().longValue());
		}
		return intent;
	}
}
