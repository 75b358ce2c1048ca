/*
 * Picks an interstitial ad unit ID at random from four fixed strings, with a fresh draw on each
 * call.
 */
package com.torvivan.utils.ads.constants;

import java.util.Random;

public class AdConstant {

    private static final String interstitialUnitId0 = "ADMOB_INTERSTITIAL_AD_UNIT_ID_0";
    private static final String interstitialUnitId1 = "ADMOB_INTERSTITIAL_AD_UNIT_ID_1";
    private static final String interstitialUnitId2 = "ADMOB_INTERSTITIAL_AD_UNIT_ID_2";
    private static final String interstitialUnitId3 = "ADMOB_INTERSTITIAL_AD_UNIT_ID_3";

    /**
     * nextInt(4) yields 0 to 3 with equal odds, and a draw of 3 falls to default, so each ID comes
     * back about a quarter of the time.
     */
    public static String Admobinter() {
        Random random = new Random();
        int index = random.nextInt(4);
        switch (index) {
            case 0:
                return interstitialUnitId0;
            case 1:
                return interstitialUnitId1;
            case 2:
                return interstitialUnitId2;
            default:
                return interstitialUnitId3;
        }
    }
}
