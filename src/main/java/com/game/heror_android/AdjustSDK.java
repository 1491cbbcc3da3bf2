/*
 * Starts Adjust tracking once per process and forwards game event tokens to it. init reads the app
 * token from string resources, builds a production config with SDK logging suppressed, and passes
 * it to Adjust.onCreate. The static instance field serves only as a guard, so repeat calls return
 * at once. Event_Adjust delegates to AppActivity, so it needs that activity's instance to be set.
 */
package com.game.heror_android;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

public class AdjustSDK {
	private static AdjustSDK instance;
	private static String TAG = "AdjustSDK";

	public static void init(Activity activity) {
		// A second call, such as one from a recreated activity, stops here, so the token and
		// config are read only on the first call.
		if (instance != null) {
			return;
		}
		instance = new AdjustSDK();
		String adjustToken = activity.getString(R.string.adjust_app_token);
		AdjustConfig config = new AdjustConfig(activity, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
		config.setLogLevel(LogLevel.SUPRESS);
		Adjust.onCreate(config);
		// Each of the four listeners only writes the result's toString to the debug log under TAG;
		// none of them feeds anything back into the game.
		config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
			@Override
			public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
				Log.d(TAG, "onFinishedEventTrackingSucceeded: " + adjustEventSuccess.toString());
			}
		});
		config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
			@Override
			public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
				Log.d(TAG, "onFinishedEventTrackingFailed: " + adjustEventFailure.toString());
			}
		});
		config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
			@Override
			public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
				Log.d(TAG, "onFinishedSessionTrackingSucceeded: " + adjustSessionSuccess.toString());
			}
		});
		config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
			@Override
			public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
				Log.d(TAG, "onFinishedSessionTrackingFailed: " + adjustSessionFailure.toString());
			}
		});
	}

	/**
	 * Needs AppActivity.instance, which AppActivity.onCreate sets; the Adjust event is posted to
	 * the UI thread there rather than sent from the caller's thread.
	 */
	public static void Event_Adjust(String eventID) {
		AppActivity.logAdjustEvent(eventID);
	}
}
