// Stand-in for Google Play games' Games.Leaderboards (not served here): no games server is reached.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Leaderboards {

		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

		/**
		 * This stub only logs; the real call submits the score to Play games.
		 */
		public static void submitScore(GoogleApiClient pApiClient, String pLeaderboardId, long pScore) {
			Log.i("Leaderboards", "submitScore " + pLeaderboardId + " " + pScore);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient pApiClient, String pLeaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
		}
	}
}
