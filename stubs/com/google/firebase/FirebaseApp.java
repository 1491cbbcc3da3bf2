// Stand-in for Firebase's app set-up: no Firebase service is reached; it keeps one app per process.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp app;

    public static FirebaseApp initializeApp(Context context) {
        if (app == null) {
            app = new FirebaseApp();
            Log.d("FirebaseApp", "initializeApp: " + context.getPackageName());
        }
        return app;
    }
}
