/*
 * Collects stateless helpers used across the app: debug logging under the "KidsApp" tag, ad
 * lifecycle log lines, checks and cleanup for a banner_holder container, and small view and string
 * utilities. Ad checks go through InAppPurchasesHandler, and SDK start-up is also reported to
 * AnalyticsSingleton as an "ads_initializer" event. The banner helpers expect the passed view to
 * contain a ViewGroup with id banner_holder, whose first child, when present, may be an AdView.
 */
package com.torvivan.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.torvivan.educationapp.R;
import com.torvivan.utils.analytics.AnalyticsSingleton;
import com.torvivan.utils.purchases.InAppPurchasesHandler;

@SuppressWarnings({"WeakerAccess"})
public class StaticHelpers {

    // Calls toString on msg, so a null msg throws NullPointerException instead of logging.
    public static void logDebug(Object msg) {
        Log.d("KidsApp", msg.toString());
    }

    public static void runInRelease(Runnable runnable) {
        runnable.run();
    }

    public static void runInDebug(Runnable runnable) {
    }

    // Catches only Exception subclasses; the failure is logged with its message and swallowed, so
    // callers get no signal that the runnable stopped partway.
    public static void tryCatch(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            logDebug("TryCatch Error: " + e.getMessage());
        }
    }

    // Returns the purchase flag unchanged; when it is true, the log line adds the class name at
    // index 3 of the current thread's stack trace.
    public static boolean isAdsRemoved() {
        boolean isPurchased = InAppPurchasesHandler.isPurchased();
        if (isPurchased)
            StaticHelpers.logDebug("Ads are Removed by User with IAP, Caller: " + Thread.currentThread().getStackTrace()[3].getClassName());
        return isPurchased;
    }


    public static void logSdkInitialised(String networkName) {
        logDebug(String.format("Ads: %s Ads SDK Initialised successfully", networkName));
        AnalyticsSingleton.logEvent("ads_initializer","network_name", networkName);
    }
    // Unlike logSdkInitialised, this passes a Context through to AnalyticsSingleton.logEvent.
    public static void logAdsInitializerInitialised(Context context) {
        logDebug(String.format("Ads: %s Ads SDK Initialised successfully", "AdsInitializer"));
        AnalyticsSingleton.logEvent(context,"ads_initializer","network_name", "AdsInitializer");
    }

    public static void logBannerLoaded(String network) {
        logDebug(String.format("Ads: %s Banner loaded", network));
    }

    public static void logBannerAdFailedToLoad(String network) {
        logDebug(String.format("Ads: %s Banner failed to load", network));
    }

    public static void logBannerAdFailedToLoad(String network, Object error) {
        logDebug(String.format("Ads: %1s Banner failed to load, Error: %2s", network, error));
    }

    public static void logInterstitialLoaded(String network) {
        logDebug(String.format("Ads: %s Interstitial loaded", network));
    }

    public static void logInterstitialFailedToLoad(String network) {
        logDebug(String.format("Ads: %s Interstitial failed to load", network));
    }

    public static void logInterstitialFailedToLoad(String network, Object error) {
        logDebug(String.format("Ads: %1s Interstitial failed to load, Error: %2s", network, error));
    }

    // Only the first child of banner_holder is examined; an empty holder gives null, which fails
    // instanceof and returns false.
    public static boolean viewHasAnyAdChild(View view) {
        boolean hasAd = ((ViewGroup) view.findViewById(R.id.banner_holder)).getChildAt(0) instanceof AdView;
        logDebug("viewHasAnyAdChild# " + hasAd);
        return hasAd;
    }

    // An AdView first child is destroyed before removal; any other first child still leads to
    // removeAllViews, and an empty holder is left untouched.
    public static void disposeAdsInAView(View view) {
        ViewGroup banner_holder = view.findViewById(R.id.banner_holder);
        if (banner_holder.getChildAt(0) != null) {
            View childAt = banner_holder.getChildAt(0);
            if (childAt instanceof AdView) {
                logDebug("disposeAdsInAView#disposed");
                ((AdView) childAt).destroy();
            }
            banner_holder.removeAllViews();
        }
    }

    // Uppercases only the first character, e.g. "alphabet" becomes "Alphabet"; an empty string
    // throws StringIndexOutOfBoundsException.
    public static String capitalize(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    // Colors run from the top-left to the bottom-right corner in the order given.
    public static void applyGradientToView(View view, int... colors) {
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors));
    }

    public static void applyGradientToView(View view) {
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#aff1da"),
                        Color.parseColor("#f9ea8f")}));
    }

}
