/*
 * Application subclass that runs once at process start. It stores itself in static fields,
 * installs MultiDex, and initializes the StartApp SDK with the app id from string resources. The
 * static fields are private and only written here.
 */
package girl.cutegirl.girlimages.desigirl;

import android.app.Application;
import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class myApplication extends Application {

    private static myApplication instance;
    private String className = getClass().getSimpleName();
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first onCreate sets appContext. A later call leaves the stored context
        // unchanged.
        if (appContext == null)
            appContext = this;
        instance = this;
        androidx.multidex.MultiDex.install(this);
        StartAppSDK.init(this, appContext.getResources().getString(R.string.StartApp), false);
    }

}
