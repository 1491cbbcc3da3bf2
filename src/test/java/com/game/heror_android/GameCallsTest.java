/*
 * Each test drives one of the game's static entry points and checks what it returns or what it
 * leaves behind in Android: started intents, the clipboard, the vibrator, the video layout and the
 * log. All but one test start AppActivity through AppActivityTest.start(); the other builds the
 * activity with its own controller. Billing outcomes are steered from the test through
 * BillingClient.payNextFlow().
 */
package com.game.heror_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The game's calls into the activity and ApplicationUtils, each from a started AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @Test
    public void laterLaunchesAndOtherActivities() {
        AppActivityTest.start();
        // A second start in the same test must count as a later launch: isFirstLaunch() turns
        // false and no no-ad window is opened.
        AppActivity later = AppActivityTest.start();
        assertFalse(AppActivity.isFirstLaunch());
        assertFalse(later.isFirstNoAdTime);

        ActivityController<AppActivity> other = Robolectric.buildActivity(AppActivity.class);
        // An activity that is not the task root must finish during create and leave instance
        // pointing to the earlier one.
        shadowOf(other.get()).setIsTaskRoot(false);
        assertTrue(other.create().get().isFinishing());
        assertSame(later, AppActivity.instance);
    }

    @Test
    public void getTextFollowsTheDeviceLanguage() {
        AppActivityTest.start();
        // Chinese has its own strings, French falls back to the English text, and an unknown key
        // gives an empty string.
        Locale.setDefault(Locale.CHINESE);
        assertEquals("开始", AppActivity.getText("start"));
        Locale.setDefault(Locale.FRENCH);
        assertEquals("Start", AppActivity.getText("start"));
        assertEquals("", AppActivity.getText("missing"));
    }

    @Test
    public void internetStateNamesTheActiveNetwork() {
        AppActivity activity = AppActivityTest.start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all gives none.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("none", AppActivity.getIntenetState());
        // Each row of networks holds a type, a subtype and a connected flag, and names[i] is the
        // expected answer. For example, mobile with HSPAP and connected gives 3g, while the first
        // row, Wi-Fi but not connected, gives none.
        String[] names = {"none", "wifi", "2g", "3g", "4g", "unknown", "unknown"};
        int[][] networks = {{ConnectivityManager.TYPE_WIFI, 0, 0}, {ConnectivityManager.TYPE_WIFI, 0, 1},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 1},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, 1},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 1},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, 1},
                {ConnectivityManager.TYPE_ETHERNET, 0, 1}};
        for (int i = 0; i < names.length; i++) {
            boolean connected = networks[i][2] == 1;
            // The connected flag is passed as both available and connected.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, networks[i][0], networks[i][1], connected, connected));
            assertEquals(names[i], AppActivity.getIntenetState());
        }
    }

    @Test
    public void versionsComeFromTheManifest() {
        AppActivityTest.start();
        assertEquals("1.0.4", AppActivity.getAppVersion());
        assertEquals("1.0.4", AppActivity.getAppVersionName());
    }

    @Test
    public void payGoogleConsumesOnlyAPaidPurchase() {
        AppActivityTest.start();
        // The first flow is not paid, so only the cancelled result is logged and nothing is
        // consumed.
        AppActivity.payGoogle("gem_pack");
        assertTrue(AppActivityTest.logged("GooglePayUtils", "onPurchasesUpdated: " + BillingClient.BillingResponse.USER_CANCELED));
        assertFalse(AppActivityTest.logged("GooglePayUtils", "onConsumeResponse"));
        // Marks the next flow as paid, so the second purchase is consumed with OK and logged with
        // its product.
        BillingClient.payNextFlow();
        AppActivity.payGoogle("gem_pack");
        assertTrue(AppActivityTest.logged("GooglePayUtils", "onConsumeResponse: gem_pack " + BillingClient.BillingResponse.OK));
    }

    @Test
    public void vibrateForTheGivenTime() {
        AppActivityTest.start();
        AppActivity.vibrate(300);
        // The duration reaches the vibrator unchanged, in milliseconds.
        assertEquals(300, shadowOf(AppActivity.myVibrator).getMilliseconds());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videoPlayerLeavesWhenTheVideoCompletes() throws Exception {
        AppActivity activity = AppActivityTest.start();
        // videoPlayers is private, so reflection reads the list that the player registers itself
        // in.
        Field field = AppActivity.class.getDeclaredField("videoPlayers");
        field.setAccessible(true);
        List<NativeVideoPlayer> players = (List<NativeVideoPlayer>) field.get(activity);
        NativeVideoPlayer player = new NativeVideoPlayer(activity, "/sdcard/intro.mp4");
        assertSame(player, activity.getVideoLayout().getChildAt(0));
        assertTrue(players.contains(player));
        assertTrue(player.isPlaying());
        // Fires the completion callback directly, so the test does not wait for playback to end.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertEquals(0, activity.getVideoLayout().getChildCount());
        assertTrue(players.isEmpty());
    }

    @Test
    public void resumePauseAndSignInResults() {
        // Built by its own controller, without the permission grant of AppActivityTest.start().
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        assertEquals(1, controller.get().loginTime);
        // A pause and a second resume must not raise loginTime above 1.
        controller.pause().resume();
        assertEquals(1, controller.get().loginTime);
        controller.get().onActivityResult(7, Activity.RESULT_CANCELED, null);
        // Neither result has an assertion: a cancelled result with no intent and an OK one with an
        // account only have to be handled without throwing.
        controller.get().onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, "a@b.c"));
    }

    @Test
    public void applicationUtilsFacts() {
        AppActivityTest.start();
        // A lowercase code is accepted, and a code with a digit gives an empty string.
        assertEquals("\uD83C\uDDFA\uD83C\uDDF8", ApplicationUtils.cpp_getCountryEmoji("us"));
        assertEquals("", ApplicationUtils.cpp_getCountryEmoji("1A"));
        Locale.setDefault(Locale.JAPAN);
        // An empty code falls back to the default locale's country, set to Japan just above.
        assertEquals("\uD83C\uDDEF\uD83C\uDDF5", ApplicationUtils.cpp_getCountryEmoji(""));
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        // GMT+08:00 is 8 × 3600 = 28800 seconds east of GMT.
        assertEquals(28800, ApplicationUtils.cpp_getTimezoneOffset());
        // Both paddings are 0 in this test environment.
        assertEquals(0f, ApplicationUtils.cpp_getTopPadding(), 0f);
        assertEquals(0f, ApplicationUtils.cpp_getBottomPadding(), 0f);
    }

    @Test
    public void applicationUtilsOpensMailStoreAndClipboard() {
        AppActivity activity = AppActivityTest.start();
        ApplicationUtils.cpp_openEmail("help@game.com", "Hello");
        // Started intents are taken in order, so the mail intent comes before the store page.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@game.com", mail.getDataString());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        ApplicationUtils.cpp_askReview("com.game.other");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.game.other", store.getDataString());
        ApplicationUtils.cpp_copyToClipboard("code 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
