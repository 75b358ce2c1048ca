/*
 * Wraps the Unity Ads SDK for banners and interstitials, reporting loads, failures and shows
 * through StaticHelpers logging and AnalyticsSingleton. initialiseUnity registers one show
 * listener before starting the SDK. Interstitials are loaded, checked with isReady, then shown.
 * When one finishes, that listener runs the shared AdsConstants.interstitialDismissCallback and
 * asks InterstitialAdLoader for the next ad. Load or show failures are handed to the fallback
 * loaders with AdNetwork.Unity. Each banner is created for a holder ViewGroup and is added to it
 * only after it loads.
 */
package com.torvivan.utils.ads.networks.unity;

import android.view.ViewGroup;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.torvivan.app.BaseApp;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.ad_loader.BannerAdLoader;
import com.torvivan.utils.ads.ad_loader.InterstitialAdLoader;
import com.torvivan.utils.ads.constants.AdNetwork;
import com.torvivan.utils.ads.constants.AdsConstants;
import com.torvivan.utils.ads.lifecycle.AppLifecycleHandler;
import com.torvivan.utils.analytics.AnalyticsSingleton;

public class UnityAdsHandler {

    private final static String UNITY = "Unity";

    /**
     * The listener is added before initialization, so it is already in place when the SDK starts
     * reporting ad events.
     */
    public synchronized static void initialiseUnity(BaseApp app) {
        addUnityListener();
        initSdk(app);
    }

    public static void loadUnityBanner(ViewGroup viewGroup) {
        // the new banner replaces the one in the holder, which is done with
        if (viewGroup.getChildAt(0) instanceof BannerView) ((BannerView) viewGroup.getChildAt(0)).destroy();
        // getUnityBanner makes a new BannerView with its own listener. The load is asynchronous,
        // and the holder keeps its current views until that listener's loaded or failed callback
        // clears it.
        getUnityBanner(viewGroup).load();
    }

    public static void loadFallbackInterstitial() {
        // The load result is only logged here. A later showUnityInterstitial depends on
        // UnityAds.isReady for the same "Interstitial" placement.
        UnityAds.load("Interstitial", new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                StaticHelpers.logInterstitialLoaded(UNITY);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId) {
                // Called when Unity Ads fails to load an Interstitial Ad
                StaticHelpers.logInterstitialFailedToLoad(UNITY);
                // The failure is passed on with AdNetwork.Unity, so InterstitialAdLoader can try
                // the fallback chain.
                InterstitialAdLoader.loadFallbackInterstitial(AdNetwork.Unity);
            }
        });
    }

    public static void showUnityInterstitial() {
        // Nothing is logged or shown unless the placement is ready. The show uses the activity
        // currently tracked by AppLifecycleHandler.
        if (UnityAds.isReady("Interstitial")) {
            AnalyticsSingleton.logEvent("interstitial_shown", "network_name", UNITY);
            UnityAds.show(AppLifecycleHandler.getActivity(), "Interstitial");
        }
    }

    public static boolean isAdLoaded() {
        return UnityAds.isReady("Interstitial");
    }

    private static void initSdk(BaseApp app) {
        // Initialization success and failure are only logged. Nothing here retries a failed start.
        UnityAds.initialize(app, "YOUR_UNITY_GAME_ID", new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                StaticHelpers.logSdkInitialised(UNITY);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                StaticHelpers.logDebug("Ads: Unity Failed to Initialise, InitError: " + unityAdsInitializationError.name() + ", String: " + s);
            }
        });
    }

    private static void addUnityListener() {
        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                // Called when the video ad is ready to be shown
                StaticHelpers.logDebug("Ads: Unity Ads Ready, PlacementId - " + s);
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Called when Interstitial Ad is finished or is skipped by the user
                if (AdsConstants.interstitialDismissCallback != null) {
                    AdsConstants.interstitialDismissCallback.run();
                }
                // Whatever the FinishState, a new interstitial is requested through
                // InterstitialAdLoader right after each finish, so another ad can be ready for the
                // next show.
                InterstitialAdLoader.loadInterstitial();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                // Called if the ad fails to show
                if (unityAdsError == UnityAds.UnityAdsError.SHOW_ERROR) {
                    StaticHelpers.logInterstitialFailedToLoad(UNITY, unityAdsError.name());
                    InterstitialAdLoader.loadFallbackInterstitial(AdNetwork.Unity);
                }
            }
        });
    }

    private static BannerView getUnityBanner(ViewGroup viewGroup) {
        BannerView bannerView = new BannerView(AppLifecycleHandler.getActivity(), "Banner", new UnityBannerSize(320, 50));

        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                // Clearing the holder first removes the earlier banner and any other views, so it
                // holds only this banner.
                viewGroup.removeAllViews();
                viewGroup.addView(bannerAdView);
                StaticHelpers.logBannerLoaded(UNITY);

                // The network tag includes the simple class name of the holder's context, for
                // example "Unity (MainActivity)".
                AnalyticsSingleton.logEvent("banner_shown", "network_name", UNITY + " (" + viewGroup.getContext().getClass().getSimpleName() + ")");
            }

            @Override
            public void onBannerClick(BannerView bannerAdView) {

            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo bannerErrorInfo) {
                // The holder is emptied and then given to BannerAdLoader, which tries a fallback
                // banner in the same ViewGroup.
                viewGroup.removeAllViews();
                StaticHelpers.logBannerAdFailedToLoad(UNITY, bannerErrorInfo.errorMessage);
                BannerAdLoader.loadFallbackBanner(AdNetwork.Unity, viewGroup);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerAdView) {

            }
        });

        return bannerView;
    }
}
