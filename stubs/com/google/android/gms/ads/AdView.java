package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. There is no
 * ad network here: nothing loads and nothing is called back, so the app goes on without ads.
 * The banner view stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Loads nothing here; the SDK requests an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
