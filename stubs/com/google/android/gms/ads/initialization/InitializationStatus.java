package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. There is no
 * ad network here: nothing loads and nothing is called back, so the app goes on without ads.
 */
public interface InitializationStatus {
}
