/*
 * Wraps the IronSource SDK's interstitial ads in static calls used by the wider ad loader.
 * Initialisation hands the SDK the activity held by the lifecycle handler, and loading installs a
 * listener before requesting an ad. The listener logs each result and sends load or show failures
 * to the loader's fallback path. On close it runs the shared dismiss callback, then asks the
 * loader for the next ad.
 */
package com.torvivan.utils.ads.networks.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.ad_loader.InterstitialAdLoader;
import com.torvivan.utils.ads.constants.AdNetwork;
import com.torvivan.utils.ads.constants.AdsConstants;
import com.torvivan.utils.ads.lifecycle.AppLifecycleHandler;
import com.torvivan.utils.analytics.AnalyticsSingleton;

public class IronSourceAdsHandler {

    private static final String IRONSOURCE = "IronSource";

    public static void initialiseIronSource() {
        initSdk();
    }

    public static void loadInterstitial() {
        // The listener is set before the request so that the ready or failed callback for this
        // load is received.
        addInterstitialListener();
        IronSource.loadInterstitial();
    }

    public static void showInterstitial() {
        // When no ad is ready, nothing happens and no analytics event is logged.
        if (IronSource.isInterstitialReady()) {
            AnalyticsSingleton.logEvent("interstitial_shown", "network_name", IRONSOURCE);
            IronSource.showInterstitial();
        }
    }

    public static boolean isAdLoaded() {
        return IronSource.isInterstitialReady();
    }

    private static void addInterstitialListener() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Called when Interstitial Ad is ready to be shown
                StaticHelpers.logInterstitialLoaded(IRONSOURCE);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Called when Interstitial Ad fails to load
                StaticHelpers.logInterstitialFailedToLoad(IRONSOURCE, ironSourceError);
                // Hands control to the loader's fallback path and names IronSource as the network
                // that failed.
                InterstitialAdLoader.loadFallbackInterstitial(AdNetwork.IronSource);
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // The dismiss callback is shared state in AdsConstants and may be unset; it runs
                // before the next load starts.
                if (AdsConstants.interstitialDismissCallback != null) {
                    AdsConstants.interstitialDismissCallback.run();
                }
                // Starts loading the next interstitial as soon as the current one is dismissed.
                InterstitialAdLoader.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // Called if Interstitial ad fails to show
                StaticHelpers.logDebug("Ads: IronSource failed to show the loaded Interstitial Ad");
                // A failure to show takes the same fallback path as a failure to load.
                InterstitialAdLoader.loadFallbackInterstitial(AdNetwork.IronSource);
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
    }

    private static void initSdk() {
        // The SDK gets whichever activity the lifecycle handler holds at this moment.
        Activity activity = AppLifecycleHandler.getActivity();
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IntegrationHelper.validateIntegration(activity);
        StaticHelpers.logSdkInitialised(IRONSOURCE);
    }
}
