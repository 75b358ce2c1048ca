/*
 * Manages AdMob banners placed in an activity's banner_holder container. loadBannerAds requests a
 * banner unless the in-app purchase removed ads or the activity is the Splash screen;
 * disposeBanner destroys and removes what the holder contains; loadFallbackBanner retries a
 * request into a given holder five seconds later. Remote config is read through a weak reference.
 */
package com.torvivan.utils.ads.ad_loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvivan.MarathiKidsApp.Splash;
import com.torvivan.educationapp.R;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.constants.AdNetwork;
import com.torvivan.utils.ads.networks.admob.AdmobHandler;

import java.lang.ref.WeakReference;

public class BannerAdLoader {

    private static final WeakReference<FirebaseRemoteConfig> remoteConfigReference = new WeakReference<>(FirebaseRemoteConfig.getInstance());

    public static void loadBannerAds(Activity activity) {

        // The purchase check comes first, so buyers never trigger an ad request.
        if (StaticHelpers.isAdsRemoved()) return;

        if (activity instanceof Splash) return;

        // Passes whatever findViewById returns for banner_holder, which assumes the activity's
        // layout has one.
        AdmobHandler.getAdMobBanner(activity.findViewById(R.id.banner_holder));
    }

    public static void disposeBanner(Activity activity) {
        ViewGroup baseView = activity.findViewById(R.id.banner_holder);

        // Null when the current layout has no banner_holder; then nothing happens.
        if (baseView != null) {
            if (baseView.getChildCount() > 0) {
                View view = baseView.getChildAt(0);
                // Destroying the AdView releases its ad resources before it is detached.
                if (view instanceof AdView) {
                    ((AdView) view).destroy();
                }
                baseView.removeAllViews();
                StaticHelpers.logDebug("Ads: Destroying " + view.getClass().getSimpleName() + " adView in " + activity.getClass().getSimpleName());
            }
        }
    }

    public static void loadFallbackBanner(AdNetwork bannerNet, ViewGroup adHolder) {

        if (StaticHelpers.isAdsRemoved()) return;

        Context context = adHolder.getContext();
        // The destroyed check applies only when the holder's context is itself an Activity, and
        // only at scheduling time.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                StaticHelpers.logDebug(String.format("Ads: Activity %s destroyed, cancelling ad requests.", activity.getClass().getSimpleName()));
                return;
            }
        }

        StaticHelpers.logDebug("Ads: Attempting to load Fallback Banner after 5 seconds");

        // The Handler binds to the calling thread's Looper; the request runs 5000 ms later.
        new Handler().postDelayed(() -> AdmobHandler.getAdMobBanner(adHolder), 5000);
    }

    /**
     * Reads a boolean remote config flag for the given key.
     */
    private static boolean isRcActiveFor(String remoteKey) {
        return getRC().getBoolean(remoteKey);
    }

    private static FirebaseRemoteConfig getRC() {
        return remoteConfigReference.get();
    }
}
