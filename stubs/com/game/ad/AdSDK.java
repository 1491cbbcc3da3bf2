// Stand-in for the game's ad module: no ad network is reached; it keeps the activity and logs.
package com.game.ad;

import android.app.Activity;
import android.util.Log;

public class AdSDK {
    private static Activity activity;

    public static void init(Activity activity) {
        AdSDK.activity = activity;
        Log.d("AdSDK", "init: " + activity.getLocalClassName());
    }
}
