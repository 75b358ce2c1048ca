/*
 * Application startup subscribes the device to a push-messaging topic, registers activity
 * lifecycle callbacks and, through runInDebug, logs the messaging token.
 */
package com.torvivan.app;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.lifecycle.AppLifecycleHandler;

public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic("MarathiKidsApp");
        AppLifecycleHandler.setAppActivityCallbacks(this);
        // The token arrives asynchronously, so it is read inside the completion listener rather
        // than right after getToken returns.
        StaticHelpers.runInDebug(() -> FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> StaticHelpers.logDebug("FirebaseMessaging Token: "+task.getResult())));
    }
}
