package com.torvivan.utils.ads.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.torvivan.app.BaseApp;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.AdsInitializer;
import com.torvivan.utils.ads.ad_loader.BannerAdLoader;
import com.torvivan.utils.purchases.InAppPurchasesHandler;

import java.lang.ref.WeakReference;

/**
 * Callbacks to catch activity create, destroy and resumption
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * References the last Activity the User Interacted with. Meant to be passed as an argument to
     * other method calls
     */
    private static WeakReference<Activity> _activity = new WeakReference<>(null);

    private boolean isRelevantActivity(Activity activity) {
        return !activity.getClass()
                .getSimpleName()
                .contains("Proxy") || !activity.getClass()
                .getSimpleName()
                .contains("Billing");
    }

    /**
     * Loads Banner Ads to new screens and ignores Billing Proxy Activity that is automatically
     * created for Google Billing by the google library engine
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        if (isRelevantActivity(activity)) {
            if (!activity.getClass().getSimpleName().toLowerCase().contains("splash")) {
                new Handler().postDelayed(() -> BannerAdLoader.loadBannerAds(activity), 500);
            }
        }
    }

    /**
     * Disposes the banner attached to the destroyed Activity
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        StaticHelpers.tryCatch(() -> BannerAdLoader.disposeBanner(activity));
    }

    /**
     * Makes the current Activity reference active so as to have a valid reference to
     * the Foreground Activity
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (isRelevantActivity(activity)) {
            _activity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    public static synchronized void setAppActivityCallbacks(BaseApp app) {
        app.registerActivityLifecycleCallbacks(new AppLifecycleHandler());
        StaticHelpers.logDebug("App Activity Callbacks attached");

        InAppPurchasesHandler.initInAppPurchases(app);

        new Handler().postDelayed(
                () -> new AdsInitializer(app)
                , 800);
    }

    public static Activity getActivity() {
        return _activity.get();
    }

    public static BaseApp getBaseApp() {
        return (BaseApp) _activity.get()
                .getApplication();
    }
}
