// Stand-in for BaseGameUtils' GameHelper (not served here): signs a stand-in player in to Google Play games at once.
package com.games;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private GameHelperListener mListener;

	public GameHelper(Activity pActivity, int pRequestedClients) {
	}

	public void setup(GameHelperListener pListener) {
		mListener = pListener;
	}

	public void onStart(Activity pActivity) {
		// Succeeds at once, unlike the real helper.
		mListener.onSignInSucceeded();
	}

	public void onStop() {
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}
}
