package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.squareup.picasso.PicassoProvider;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.sun.net.httpserver.HttpServer;

import example.media.MediaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Robolectric does not do, for the start and the tests: Picasso's content
 * provider, and the media server stand-in serving a folder behind the JVM's proxy setting. Also
 * puts back the statics that the app and the stand-ins keep between runs.
 */
public abstract class Host {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    HttpServer server;

    @Before
    public void setUpHost() throws IOException {
        AdSettings.fillForTests = false;
        StartAppSDK.fillForTests = false;
        ActivityStart.adManager = null;
        MainActivity.pageCount = 1;
        server = serve(temp.newFolder("gallery"));
    }

    @After
    public void tearDownHost() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static HttpServer serve(File gallery) throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class, "love.cutegirlspic.girls.cutegirlspic.girlwallpaper.com.squareup.picasso");
        HttpServer server = MediaServer.start(gallery);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Starts the manifest's launcher activity, as a user's tap on the app's icon does. */
    static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    /** Starts the activity that from asked for last, as the system does. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until done holds, for up to ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > deadline) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
