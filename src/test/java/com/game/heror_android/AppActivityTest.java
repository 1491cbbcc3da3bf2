/*
 * Holds the start-up test and two helpers that the other test classes also call: start() builds
 * and shows an AppActivity, and logged() searches the captured log.
 */
package com.game.heror_android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as Android does it: permissions granted at install, then create, start, resume and
 * visible. The SDKs start once per process, and each test class runs in a process of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Permissions are granted before create, so they are in place when the activity starts up.
     */
    static AppActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        return Robolectric.buildActivity(AppActivity.class).create().start().resume().visible().get();
    }

    /**
     * Matches on contained text, so "init" also finds a longer "init: …" entry; a tag with no
     * entries gives false.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startSetsUpTheGame() {
        long created = SystemClock.uptimeMillis();
        AppActivity activity = start();
        assertSame(activity, AppActivity.instance);
        assertSame(activity, Cocos2dxActivity.getContext());
        assertTrue(AppActivity.isFirstLaunch());
        assertTrue(logged("AdSDK", "init"));
        assertTrue(logged("FirebaseApp", "initializeApp"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game frame must be the first child of the content view, and the video layout the
        // second, above it.
        assertSame(activity.getFrameLayOut(), content.getChildAt(0));
        assertSame(activity.getVideoLayout(), content.getChildAt(1));

        // Advances the main looper to 99 ms after creation. If start took 5 ms, that is 94 ms
        // more, and the flag must still be set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 99 - SystemClock.uptimeMillis()));
        assertTrue(activity.isFirstNoAdTime);
        // One more millisecond reaches 100 ms, by which time the main-looper work that clears the
        // flag must have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(activity.isFirstNoAdTime);
    }
}
