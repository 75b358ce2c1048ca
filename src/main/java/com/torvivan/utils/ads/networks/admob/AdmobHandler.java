/*
 * Wraps the Google Mobile Ads SDK: it sets up the SDK with a test-device request configuration,
 * keeps one preloaded interstitial in a shared static field, and builds adaptive banners. Every
 * load, show and banner call takes its Activity from AppLifecycleHandler.getActivity(), the last
 * resumed relevant activity, so ads can only be loaded once such an activity exists.
 * loadInterstitial fills the shared field, showInterstitial consumes it and triggers the next
 * load, and isAdLoaded reports whether it is filled. getAdMobBanner builds an AdView sized by
 * getAdSize and attaches it to the caller's ViewGroup only after it loads.
 */
package com.torvivan.utils.ads.networks.admob;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torvivan.app.BaseApp;
import com.torvivan.utils.ads.constants.AdsConstants;
import com.torvivan.utils.ads.lifecycle.AppLifecycleHandler;

import java.util.Arrays;
import java.util.List;

public class AdmobHandler {

    private static final String Admob = "Admob";

    private AdView adView;

    /**
     * Synchronized on the class, so two callers cannot run SDK setup at the same time; the work
     * itself is done in initSdk.
     */
    public static synchronized void initialiseAdmob(BaseApp app) {
        initSdk(app);
    }

    /**
     * A non-null value means a loaded interstitial that has not been shown yet. It is volatile
     * because the SDK load callback writes it while other code reads it.
     */
    public static volatile InterstitialAd interstitialAd;

    public static void loadInterstitial() {

        Activity activity = AppLifecycleHandler.getActivity();
        // Skips loading when no activity has been resumed yet or an interstitial is already held,
        // so an unshown ad is never replaced.
        if (activity == null || interstitialAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, AdsConstants.AdmobInter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Publishing the ad here is what makes isAdLoaded return true and lets the
                        // next showInterstitial call display it.
                        AdmobHandler.interstitialAd = ad;
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(
                                            AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clears the field and starts a new load straight away, with no delay, so
                        // loading keeps repeating for as long as loads fail and an activity is
                        // available.
                        interstitialAd = null;
                        loadInterstitial();
                    }
                });
    }

    public static void showInterstitial() {
        Activity activity = AppLifecycleHandler.getActivity();
        // When nothing is loaded yet, nothing is shown; the call only starts a load so that a
        // later call has an ad to show.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // An interstitial can only be shown once, so drop it before preloading the next one
            interstitialAd = null;
            loadInterstitial();
        } else {
            loadInterstitial();
        }
    }

    private static void initSdk(BaseApp app) {
        // The completion listener is empty, so nothing here waits for initialization to finish
        // before the request configuration is applied.
        MobileAds.initialize(app, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    public static void getAdMobBanner(final ViewGroup viewGroup) {

        Activity activity = AppLifecycleHandler.getActivity();
        // The banner is bound to the resumed activity, not to the ViewGroup's own context.
        final AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(AdsConstants.AdmobBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The parent check keeps the view from being added twice if onAdLoaded fires
                // again, since addView throws when a view already has a parent.
                if (adView.getParent() == null) viewGroup.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }

    /**
     * Gives an Adaptive Ad Size that is as wide as the user screen for their current orientation.
     */
    private static AdSize getAdSize() {

        Activity activity = AppLifecycleHandler.getActivity();
        // Needs a resumed activity; the display metrics come from that activity's window manager.
        Display display = ((WindowManager) activity.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp and truncates, for example 1080 px at density 2.75 gives 392.7,
        // cast to 392 dp.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size for the screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public static void loadAdmobBanner(ViewGroup viewGroup) {
    }
}
