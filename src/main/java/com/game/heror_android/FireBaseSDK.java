package com.game.heror_android;

import android.app.Activity;

import com.google.firebase.FirebaseApp;

/**
 * Holds the one-time Firebase setup. The instance field only marks that the setup has already run.
 */
public class FireBaseSDK {
	private static FireBaseSDK instance;

	public static void init(Activity activity) {
		if (instance != null) {
			return;
		}
		instance = new FireBaseSDK();
		FirebaseApp.initializeApp(activity);
	}
}
