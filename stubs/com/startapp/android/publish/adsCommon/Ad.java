/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members the app
 * calls. It fills no ad unless a test sets StartAppSDK.fillForTests.
 */
package com.startapp.android.publish.adsCommon;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Ad {
    protected boolean loaded;

    /** Reports to the listener whether an ad came. */
    protected void load(AdEventListener listener) {
        // Answers synchronously, unlike the real SDK.
        loaded = StartAppSDK.fillForTests;
        if (loaded) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this);
        }
    }
}
