/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members the app
 * calls. It fills no ad unless a test sets StartAppSDK.fillForTests.
 */
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public class NativeAdDetails {
    private final int number;

    NativeAdDetails(int number) {
        this.number = number;
    }

    /**
     * Always null here; the real SDK gives the ad's image.
     */
    public Bitmap getImageBitmap() {
        return null;
    }

    public String getTitle() {
        return "StartApp ad " + number;
    }

    public String getDescription() {
        return "Description of StartApp ad " + number;
    }

    public void registerViewForInteraction(View view) {
    }
}
