/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
 * members the app calls, under the names it calls them. It fills no ad unless a test sets
 * AdSettings.fillForTests.
 */
package com.facebook.ads;

public class AdSettings {
    /** Set by tests alone: makes every load fill, as if the network answered with an ad. */
    public static boolean fillForTests = false;

    /**
     * Ignores the hash here, unlike the SDK.
     */
    public static void addTestDevice(String deviceHash) {
    }

    /** The error that a load reports, or null when loads fill. */
    static AdError noFill() {
        return fillForTests ? null : new AdError("No fill");
    }
}
