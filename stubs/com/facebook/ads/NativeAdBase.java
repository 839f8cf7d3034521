/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
 * members the app calls, under the names it calls them. It fills no ad unless a test sets
 * AdSettings.fillForTests.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    boolean loaded;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before loadAd returns, unlike the real SDK, which answers asynchronously.
     */
    public void loadAd() {
        AdError error = AdSettings.noFill();
        loaded = error == null;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, error);
        }
    }

    public void unregisterView() {
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdvertiserName() {
        return "Advertiser of " + placementId;
    }

    public String getAdBodyText() {
        return "Body of " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "Social context of " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
