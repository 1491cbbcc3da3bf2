/*
 * Calls each logging entry point from a separate thread and checks that nothing reaches the SDK
 * logs until the main looper runs. It then waits for the Adjust events to reach their queue on
 * disk.
 */
package com.game.heror_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's analytics events, called from the game's thread, reach each SDK on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void eachEventReachesItsSdkOnTheUiThread() throws Exception {
        AppActivity activity = AppActivityTest.start();
        // Cleared so that logs from start-up cannot satisfy the checks below.
        ShadowLog.clear();
        Thread game = new Thread(new Runnable() {
            public void run() {
                AppActivity.logFacebookEvent("fb_level");
                AppActivity.logFireBaseEvent("fire_level");
                AppActivity.logUmengEvent("um_level");
                AppActivity.logAdjustEvent("adj001");
                AdjustSDK.Event_Adjust("adj002");
            }
        });
        game.start();
        game.join();
        // join guarantees that the calls have returned, so a missing entry means the work is still
        // queued on the main looper.
        assertFalse(AppActivityTest.logged("AppEventsLogger", "fb_level"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppActivityTest.logged("AppEventsLogger", "event: fb_level"));
        assertTrue(AppActivityTest.logged("FirebaseAnalytics", "event: fire_level"));
        assertTrue(AppActivityTest.logged("===AppActivity", "logUmengEvent: um_level"));
        assertFalse(ShadowLog.getLogsForTag("UMLog").isEmpty());

        File queue = new File(activity.getFilesDir(), "AdjustIoPackageQueue");
        String queued = "";
        // Polls up to 100 times, every 100 ms (about 10 s), and stops once both events appear.
        for (int i = 0; i < 100 && !(queued.contains("adj001") && queued.contains("adj002")); i++) {
            Thread.sleep(100);
            // ISO-8859-1 turns each byte into one char, so the ASCII event tokens are found even
            // among binary bytes.
            queued = queue.exists() ? new String(Files.readAllBytes(queue.toPath()), StandardCharsets.ISO_8859_1) : "";
        }
        assertTrue(queued.contains("adj001"));
        assertTrue(queued.contains("adj002"));
    }
}
