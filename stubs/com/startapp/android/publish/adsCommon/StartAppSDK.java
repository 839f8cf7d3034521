/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members the app
 * calls. It fills no ad unless a test sets StartAppSDK.fillForTests.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** Set by tests alone: makes every load fill, as if the network answered with an ad. */
    public static boolean fillForTests = false;

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
