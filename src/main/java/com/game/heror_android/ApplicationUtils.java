/*
 * Static helpers for the native game side. Some reach the running Cocos2dxActivity through
 * Cocos2dxActivity.getContext() to open mail and store intents, read display-cutout insets and
 * copy to the clipboard. Others need no context and handle locale, the country flag emoji, OS
 * version, time zone offset, UUIDs and case conversion. No method keeps state between calls, and
 * the context-based ones assume the activity context is set.
 */
package com.game.heror_android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ApplicationUtils {

    public static void cpp_openEmail(String receiver, String subject) {
        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps. The receiver goes
        // into the URI and the subject into an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + receiver));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        Cocos2dxActivity.getContext().startActivity(intent);
    }

    public static float cpp_getBottomPadding() {
        float bottomPadding = 0.0f;
        // Cutout insets exist only from API 28 on. Below that, or when the device has no cutout,
        // the result stays 0. Values are in pixels.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout dc = ((Cocos2dxActivity)Cocos2dxActivity.getContext()).getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (dc != null) {
                bottomPadding = dc.getSafeInsetBottom();
            }
        }
        return bottomPadding;
    }

    public static float cpp_getTopPadding() {
        float topPadding = 0.0f;
        Activity context = ((Cocos2dxActivity)Cocos2dxActivity.getContext());
        // Returns the top safe inset in pixels on API 28 and later when a cutout exists; in every
        // other case, including the pre-28 branch, the result is 0.0f.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout dc = context.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (dc != null) {
                topPadding = dc.getSafeInsetTop();
            }
        } else {
            int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                float statusBarHeight = context.getResources().getDimension(statusBarHeightId);
                float density = context.getResources().getDisplayMetrics().density;
            }
        }
        return topPadding;
    }

    public static String cpp_getCountryEmoji(String countryIsoCode) {
        // An empty code falls back to the device locale's country.
        if (countryIsoCode.isEmpty()) {
            countryIsoCode = cpp_getCurrentCountry();
        }
        countryIsoCode = countryIsoCode.toUpperCase();
        // Each letter is shifted into the Unicode regional indicator block. For "US", 'U' is 0x55,
        // so 0x55 − 0x41 + 0x1F1E6 = 0x1F1FA, and the two indicators together render as a flag.
        int firstLetter = Character.codePointAt(countryIsoCode, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(countryIsoCode, 1) - 0x41 + 0x1F1E6;
        // Returns "" if either of the first two characters is not a letter; only those two
        // characters are used.
        if (Character.isLetter(countryIsoCode.charAt(0)) == false ||
                Character.isLetter(countryIsoCode.charAt(1)) == false) {
            return "";
        }
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    public static String cpp_getCurrentCountry() {
        Log.d("ApplicationUtils", "cpp_getCurrentLocaleCode: " + Locale.getDefault().getCountry());
        return Locale.getDefault().getCountry();
    }

    public static String cpp_getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String cpp_getCurrentLocaleCode() {
        Log.d("ApplicationUtils", "cpp_getCurrentLocaleCode:" + Locale.getDefault().toString());
        return Locale.getDefault().toString();
    }

    public static void cpp_askReview(String bundleId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bundleId));
        Cocos2dxActivity.getContext().startActivity(intent);
    }

    public static String cpp_generateUniqueIdentifier() {
        return UUID.randomUUID().toString();
    }

    public static int cpp_getTimezoneOffset() {
        Date date = new Date();
        TimeZone tz = TimeZone.getDefault();
        // Get the Offset from GMT taking DST into account
        int milliDiffFromGMT = tz.getOffset(date.getTime());
        // Gives the offset in seconds for the current moment, including DST. A UTC+8 zone gives
        // 28800000 ms, returned as 28800; zones west of GMT give negative values.
        int diffFromGMT = milliDiffFromGMT/1000;
        return diffFromGMT;
    }

    public static String cpp_toLowercase(String string) {
        return string.toLowerCase();
    }

    public static String cpp_toUppercase(String string) {
        return string.toUpperCase();
    }

    public static void cpp_copyToClipboard(String text) {
        Context context = Cocos2dxActivity.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is "text"; the copied content is the argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
