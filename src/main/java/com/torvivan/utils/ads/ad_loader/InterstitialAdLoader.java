/*
 * Routes interstitial requests to AdmobHandler, the only network handled here. Loading is skipped
 * once ads are removed. Both show methods first set the shared dismiss callback in AdsConstants,
 * then show only if AdMob reports a loaded ad. A fallback reload runs on the main looper after
 * three seconds.
 */
package com.torvivan.utils.ads.ad_loader;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.constants.AdNetwork;
import com.torvivan.utils.ads.constants.AdsConstants;
import com.torvivan.utils.ads.networks.admob.AdmobHandler;

import java.lang.ref.WeakReference;

public class InterstitialAdLoader {

    private static final WeakReference<FirebaseRemoteConfig> remoteConfigReference = new WeakReference<>(FirebaseRemoteConfig.getInstance());

    public static void loadInterstitial() {
        if (StaticHelpers.isAdsRemoved()) return;

        AdmobHandler.loadInterstitial();
    }

    public static void showInterstitial(Runnable interstitialDismissCallback) {
        // Stored even when no ad is ready, replacing any earlier callback.
        AdsConstants.interstitialDismissCallback = interstitialDismissCallback;

        if (isAdmobReady())
            AdmobHandler.showInterstitial();
    }

    public static void showInterstitial() {
        // Cleared so an earlier caller's callback is not run when this ad is dismissed.
        AdsConstants.interstitialDismissCallback = null;

        if (isAdmobReady()) {
            AdmobHandler.showInterstitial();
        }
    }

    public static boolean isAdLoaded() {
        if (StaticHelpers.isAdsRemoved()) return false;

        return isAdmobReady();
    }

    public static void loadFallbackInterstitial(AdNetwork network) {
        if (StaticHelpers.isAdsRemoved()) return;

        StaticHelpers.logDebug("Ads: Loading Fallback Interstitial");

        // Posted to the main looper, so the 3000 ms delay applies whatever the calling thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadRelevantFallback(network), 3000);
    }

    private static void loadRelevantFallback(AdNetwork network) {
        switch (network) {
            case Admob:
                AdmobHandler.loadInterstitial();
                break;
            // Networks other than Admob trigger no reload.
            default:
                break;
        }
    }

    private static boolean isAdmobReady() {
        return AdmobHandler.isAdLoaded();
    }

    private static boolean isRcActiveFor(String remoteKey) {
        return getRC().getBoolean(remoteKey);
    }

    private static FirebaseRemoteConfig getRC() {
        return remoteConfigReference.get();
    }
}
