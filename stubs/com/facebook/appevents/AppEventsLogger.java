// Stand-in for the Facebook app-events logger: no service is reached; logEvent(String) writes the
// event to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        Log.d("AppEventsLogger", "event: " + eventName + " from " + context.getPackageName());
    }
}
