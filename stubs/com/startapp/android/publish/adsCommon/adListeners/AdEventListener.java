/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members the app
 * calls. It fills no ad unless a test sets StartAppSDK.fillForTests.
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
