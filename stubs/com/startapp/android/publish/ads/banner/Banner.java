/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members the app
 * calls. It fills no ad unless a test sets StartAppSDK.fillForTests.
 */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Activity activity) {
        super(activity);
    }
}
