/*
 * Starts ad SDKs once at application level: the constructor logs the start, initialises AdMob with
 * the application, then queues the first interstitial load 500 ms later.
 */
package com.torvivan.utils.ads;

import android.os.Handler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvivan.app.BaseApp;
import com.torvivan.utils.StaticHelpers;
import com.torvivan.utils.ads.ad_loader.InterstitialAdLoader;
import com.torvivan.utils.ads.networks.admob.AdmobHandler;

/**
 * Application level class where the ads SDKs are initialised.
 */
@SuppressWarnings("SpellCheckingInspection")
public class AdsInitializer {


    private FirebaseRemoteConfig remoteConfig;

    public AdsInitializer(BaseApp application) {

        StaticHelpers.logAdsInitializerInitialised(application);



        //Initializing Admob
        AdmobHandler.initialiseAdmob(application);
        loadFirstInterstitial();
    }


    private void loadFirstInterstitial() {
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one.
        new Handler().postDelayed(InterstitialAdLoader::loadInterstitial, 500);
    }

}
