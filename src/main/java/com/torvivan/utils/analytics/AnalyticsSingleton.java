/*
 * Sends Firebase Analytics events under a language prefix and writes a matching debug log line.
 * The FirebaseAnalytics instance is created lazily and cached in a static field that both logEvent
 * overloads share, so whichever overload runs first decides its context.
 */
package com.torvivan.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.lifecycle.AppLifecycleHandler;
import com.torvivan.utils.content_provider.ContextInitializer;

public class AnalyticsSingleton {
    private static volatile FirebaseAnalytics firebaseAnalytics;
    private static final String APP_LANGUAGE_CODE = "en_";

    /**
     * Prefers the current Activity from AppLifecycleHandler and falls back to ContextInitializer's
     * context; if both are null the field stays null and is tried again on the next call.
     */
    private static FirebaseAnalytics ensureInitialised() {
        if (firebaseAnalytics == null) {
            Context context = null;
            if (AppLifecycleHandler.getActivity() != null) {
                context = AppLifecycleHandler.getActivity();
            } else if (ContextInitializer.getInitializedContext() != null) {
                context = ContextInitializer.getInitializedContext();
            }
            if(context != null){
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
        }
        return firebaseAnalytics;
    }

    private static Bundle getBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Drops the event silently when no context is available yet.
     */
    public static void logEvent(String event, String parameter, String value) {
        StaticHelpers.runInRelease(() -> {
            FirebaseAnalytics instance = ensureInitialised();
            if(instance != null) {
                // The event name gains the prefix, so logEvent("purchase", ...) is sent as
                // "en_purchase" with one string parameter.
                instance.logEvent(
                        APP_LANGUAGE_CODE + event,
                        getBundle(parameter, value)
                );
            }
        });
        // Runs outside the runInRelease lambda, so it happens on every call whether or not the
        // event is sent.
        StaticHelpers.logDebug("FirebaseAnalytics: Event = "
                + event
                + ", Parameter = "
                + parameter
                + ", Value = "
                + value);
    }

    public static void logEvent(Context context, String event, String parameter, String value) {
        StaticHelpers.runInRelease(() -> {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
            firebaseAnalytics.logEvent(APP_LANGUAGE_CODE + event, getBundle(parameter, value));
        });
        StaticHelpers.logDebug("FirebaseAnalytics: Event = "
                + event
                + ", Parameter = "
                + parameter
                + ", Value = "
                + value);
    }
}
