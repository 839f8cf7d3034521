/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members the app
 * calls. It fills no ad unless a test sets StartAppSDK.fillForTests.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        for (int i = 1; StartAppSDK.fillForTests && i <= preferences.adsNumber; i++) {
            nativeAds.add(new NativeAdDetails(i));
        }
        load(listener);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
