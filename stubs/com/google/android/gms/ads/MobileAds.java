package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. There is no
 * ad network here: nothing loads and nothing is called back, so the app goes on without ads.
 */
public class MobileAds {

    /**
     * The listener is never called here, unlike the SDK.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
