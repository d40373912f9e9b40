/*
 * Wraps one private SharedPreferences file holding string values that screens hand to each other.
 * It also loads a full-screen ad and shows it as soon as it arrives. Keys never saved read back as
 * an empty string, which callers such as the tests check with isEmpty.
 */
package com.evrovia.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * String preferences kept in one SharedPreferences file, and the full-screen ad request.
 */
public class UtilMethods {
    private static final String PREFS_NAME = "evrovia_prefs";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static String getPreferenceString(Context context, String key) {
        // A key that was never saved yields the empty-string default rather than null.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void savePreference(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background. A
        // getPreferenceString that follows in the same process already sees the value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Loading is asynchronous and returns at once. The ad is shown whenever it arrives; a failed
     * load is only logged, with its code and message.
     */
    public static void ShowFullscreenAd(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Shows on the activity captured at the call, whichever screen is in front when
                // loading ends.
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ShowFullscreenAd", loadAdError.getCode() + " " + loadAdError.getMessage());
            }
        });
    }
}
