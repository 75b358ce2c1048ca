/*
 * Holds the ad unit IDs, a shared dismiss callback and the key names used across the ad code.
 */
package com.torvivan.utils.ads.constants;

public final class AdsConstants {
    /**
     * Evaluated once at class initialisation, so the randomly chosen interstitial ID stays fixed
     * for the whole process.
     */
    public static  final String AdmobInter = AdConstant.Admobinter();
    public static  final String AdmobNative = "ADMOB_NATIVE_AD_UNIT_ID";
    public static  final String AdmobBanner = "ADMOB_BANNER_AD_UNIT_ID";
    public static final String Appopenad = "";
    /**
     * Mutable and shared by every caller; whoever assigns it last replaces any earlier callback.
     */
    public static Runnable interstitialDismissCallback;
    public static final String RC_BANNER_APP_LOVIN_KEY = "AppLovinAdsBannerHindiApp";
    public static final String RC_INTERSTITIAL_APP_LOVIN_KEY = "AppLovinAdsInterstitialhindiapp";
    public static final String RC_BANNER_UNITY_KEY = "UnityAdsBannerHindiApp";
    public static final String RC_INTERSTITIAL_UNITY_KEY = "UnityAdsInterstitialhindiapp";
    public static final String RC_BANNER_INMOBI_KEY = "InmobiAdsBannerHindiApp";
    public static final String RC_INTERSTITIAL_INMOBI_KEY = "InmobiAdsInterstitialhindiapp";


    @Override
    public String toString() {
        return super.toString();
    }
}
