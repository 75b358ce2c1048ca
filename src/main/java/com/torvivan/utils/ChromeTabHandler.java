/*
 * Opens a remote-configurable games URL, preferring a Chrome Custom Tab and falling back to a
 * plain browser intent. warmUpChrome reads the URL override from Remote Config and binds to
 * Chrome's Custom Tabs service, which stores a session and asks it to prefetch that URL.
 * launchGamezop uses that session if it is connected and otherwise a sessionless builder. If
 * Chrome is absent or the launch throws, it sends an ACTION_VIEW intent from the current activity.
 * A static flag records a launch so showReturningInterstitial shows one interstitial afterwards;
 * calling warmUpChrome first is what applies the override and creates the session.
 */
package com.torvivan.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvivan.utils.ads.ad_loader.InterstitialAdLoader;
import com.torvivan.utils.ads.lifecycle.AppLifecycleHandler;
import com.torvivan.utils.analytics.AnalyticsSingleton;

public class ChromeTabHandler {
    /**
     * Set 500 ms after a Custom Tab launch and cleared by a failed launch or by
     * showReturningInterstitial.
     */
    public static boolean isTabOpenSuccess;
    /**
     * Null until the service connects and again after it disconnects; launchGamezop checks it each
     * time.
     */
    private static CustomTabsSession customTabsSession;
    /**
     * Volatile because the service callback reads it, possibly on a thread other than the one that
     * wrote it.
     */
    private static volatile String gameZopUrl = "https://games.example";


    public static void warmUpChrome(Context context) {
        final String gz = FirebaseRemoteConfig.getInstance().getString("gamezop_url_marathi");
        // An empty Remote Config value keeps the current URL instead of clearing it.
        if (!gz.isEmpty()) gameZopUrl = gz;
        String packageName = "com.android.chrome";
        CustomTabsClient.bindCustomTabsService(context, packageName, new CustomTabsServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                customTabsSession = null;
            }

            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                client.warmup(0L);
                customTabsSession = client.newSession(null);
                // newSession can return null, so the prefetch hint is only sent when a session
                // exists.
                if (customTabsSession != null) customTabsSession.mayLaunchUrl(getGzUri(), null, null);
            }
        });
    }

    public static void launchGamezop(Context ctx) {
        if (isChromeInstalled()) try {
            CustomTabsIntent.Builder builder;
            // Reusing the warmed session lets the tab benefit from the earlier warmup and
            // prefetch.
            if (customTabsSession != null) builder = new CustomTabsIntent.Builder(customTabsSession);
            else builder = new CustomTabsIntent.Builder();
            CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(Color.parseColor("#2A2A72"))
                    .setSecondaryToolbarColor(Color.parseColor("#2A2A72"))
                    .build();
            builder.setDefaultColorSchemeParams(params);
            builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(ctx, getGzUri());
            // new Handler() binds to the calling thread's Looper, so launchGamezop needs a Looper
            // thread such as the main thread.
            new Handler().postDelayed(() -> isTabOpenSuccess = true, 500);
            AnalyticsSingleton.logEvent("gamezop", "action", "Gamezop");
        } catch (Exception e) {
            isTabOpenSuccess = false;
            // Any exception from building or launching the tab falls back to the plain browser
            // intent.
            launchBrowser();
        } else launchBrowser();
    }

    @Deprecated
    public static void showReturningInterstitial() {
        // The flag is checked and cleared, so each successful launch yields at most one
        // interstitial.
        if (isTabOpenSuccess) {
            isTabOpenSuccess = false;
            InterstitialAdLoader.showInterstitial();
        }
    }

    private static void launchBrowser() {
        StaticHelpers.tryCatch(ChromeTabHandler::launchBrowserIntent);
    }

    private static void launchBrowserIntent() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(getGzUri());
        // Started from the current activity, not the Context passed to launchGamezop.
        AppLifecycleHandler.getActivity().startActivity(i);
        AnalyticsSingleton.logEvent("gamezop", "action", "Gamezop");
    }

    private static boolean isChromeInstalled() {
        Context ctx = AppLifecycleHandler.getActivity();
        try {
            PackageManager pm = ctx.getPackageManager();
            // A missing package throws NameNotFoundException, which is reported as false.
            pm.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Uri getGzUri() {
        return Uri.parse(gameZopUrl);
    }

}
