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

    /** Loads the ad. */
    public void i() {
        AdError error = AdSettings.noFill();
        loaded = error == null;
        if (loaded) {
            listener.a(this);
        } else {
            listener.onError(this, error);
        }
    }

    /** Unregisters the views the ad was registered with. */
    public void w() {
    }

    /** Whether the ad has a call to action. */
    public boolean l() {
        return loaded;
    }

    /** Advertiser name. */
    public String o() {
        return "Advertiser of " + placementId;
    }

    /** Body text. */
    public String p() {
        return "Body of " + placementId;
    }

    /** Call to action. */
    public String q() {
        return "Install";
    }

    /** Social context. */
    public String r() {
        return "Social context of " + placementId;
    }

    /** Sponsored label. */
    public String s() {
        return "Sponsored";
    }
}
