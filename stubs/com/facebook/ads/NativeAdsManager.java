/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
 * members the app calls, under the names it calls them. It fills no ad unless a test sets
 * AdSettings.fillForTests.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads up to the requested number of ads. */
    public void loadAds() {
        // Calls the listener before loadAds returns, unlike the real SDK, which answers
        // asynchronously.
        AdError error = AdSettings.noFill();
        if (error != null) {
            listener.onAdError(error);
            return;
        }
        for (int i = 0; i < count; i++) {
            NativeAd ad = new NativeAd(context, placementId + " #" + (i + 1));
            ad.loaded = true;
            ads.add(ad);
        }
        listener.onAdsLoaded();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** The next loaded ad, round the list. */
    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }
}
