/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
 * members the app calls, under the names it calls them. It fills no ad unless a test sets
 * AdSettings.fillForTests.
 */
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before loadAd returns, unlike the real SDK, which reports the load
     * asynchronously.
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

    /** Whether an ad is loaded and not shown yet. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad full screen; its dismissal is reported to the listener. */
    public void show() {
        loaded = false;
        new AlertDialog.Builder(context).setTitle(placementId)
                .setOnDismissListener(dialog -> listener.onInterstitialDismissed(this)).show();
        listener.onInterstitialDisplayed(this);
    }
}
