package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

/**
 * The host's part that Robolectric does not do, for the start and the tests: Picasso's content
 * provider, and the media server stand-in serving a folder behind the JVM's proxy setting. Also
 * puts back the statics that the app and the stand-ins keep between runs.
 */
public abstract class Host {
    /**
     * Each test gets a fresh folder to serve, so one test's images never show up in another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    HttpServer server;
    File gallery;

    @Before
    public void setUpHost() throws Exception {
        // FileProvider keeps an authority's roots for the life of the process, where Robolectric
        // gives each test a new external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is reached by reflection and cleared; otherwise
        // stale roots would point at an earlier test's storage.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The ad flags, the ad manager and the page count are static, so they keep their values
        // between tests unless put back here.
        AdSettings.fillForTests = false;
        StartAppSDK.fillForTests = false;
        ActivityStart.adManager = null;
        MainActivity.pageCount = 1;
        gallery = temp.newFolder("gallery");
        server = serve(gallery);
    }

    @After
    public void tearDownHost() {
        // Stopping the server and clearing the proxy keep later code in the same JVM from sending
        // requests to a port that is closed.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static HttpServer serve(File gallery) throws IOException {
        // Picasso's provider gets the authority of this app's package plus
        // ".com.squareup.picasso", since Robolectric does not start it.
        Robolectric.setupContentProvider(PicassoProvider.class, "love.cutegirlspic.girls.cutegirlspic.girlwallpaper.com.squareup.picasso");
        HttpServer server = MediaServer.start(gallery);
        // The plain http requests of HttpURLConnection go through this proxy, so every http host
        // is answered by the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Writes a small solid image of that colour into folder. */
    static File image(File folder, String name, int rgb) throws IOException {
        // An 8 by 6 image, large enough for GalleryTest to read the pixel at (3, 3).
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[8 * 6];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 8, 6, pixels, 0, 8);
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Goes from the launcher through the start screen to the second screen. */
    static Activity openSecond() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.start).performClick();
        return next(start);
    }

    /** Goes on from the second screen to the gallery. */
    static MainActivity openGallery() throws Exception {
        Activity second = openSecond();
        second.findViewById(R.id.clickbtn).performClick();
        return (MainActivity) next(second);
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
        // The class named in the intent is built directly, so only activities of this app can be
        // started this way.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper and the clock, which delayed work on other threads waits for, until done holds, for up to ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Idles once before the first check, so work posted by the caller runs even when done
        // already holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // A real sleep gives other threads time to run, then the looper's clock moves on by
            // the same 20 ms. The loop fails after 10 seconds of real time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
