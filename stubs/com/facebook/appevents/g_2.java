// Stand-in for the Facebook app-events logger, under the name the first commit uses: no service is
// reached; b(String) writes the event to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class g_2 {
    private final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    public void b(String eventName) {
        Log.d("AppEventsLogger", "event: " + eventName + " from " + context.getPackageName());
    }
}
