/*
 * Checks MainActivity's gallery as it loads the image list and thumbnails from the local server
 * that Host points the JVM's HTTP proxy at. It also opens an image in Display_Image and checks
 * back, download and share there. Loading runs off the main thread, so each check waits with await
 * until the views or toasts appear. One test replaces the list endpoint to send an answer without
 * a list.
 */
package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends Host {
    /**
     * Every image URL in the list answer starts with this prefix. Requests for it go through the
     * proxy to the server that serves the gallery folder.
     */
    static final String IMAGES = "http://media.example/gallery/images/";

    @Test
    public void galleryShowsEveryListedImageInThreeColumns() throws Exception {
        image(gallery, "a.png", 0xff0000);
        image(gallery, "b.png", 0x00ff00);
        image(gallery, "c.png", 0x0000ff);
        MainActivity main = openGallery();
        // Three bound children mean the list arrived and every thumbnail was laid out.
        await(() -> main.recyclerView.getChildCount() == 3);
        // Sets are compared because only membership is asserted, not order.
        assertEquals(new HashSet<>(Arrays.asList(IMAGES + "a.png", IMAGES + "b.png", IMAGES + "c.png")),
                new HashSet<>(main.imageAdapter.items));
        assertEquals(3, ((GridLayoutManager) main.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void answerWithoutListLeavesGridEmpty() throws Exception {
        // The default list handler is removed first, since HttpServer refuses a second context on
        // the same path.
        server.removeContext("/gallery/api/get_all.php");
        server.createContext("/gallery/api/get_all.php", exchange -> {
            byte[] body = "{\"error\":\"none\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        MainActivity main = openGallery();
        await(() -> main.imageAdapter != null);
        assertEquals(0, main.recyclerView.getAdapter().getItemCount());
        // A missing list leaves an empty grid and must not close the screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void refreshLoadsTheListAgain() throws Exception {
        image(gallery, "a.png", 0xff0000);
        MainActivity main = openGallery();
        await(() -> main.recyclerView.getChildCount() == 1);
        image(gallery, "b.png", 0x00ff00);
        // onRefresh fetches the list again, so the image added after the first load appears.
        main.onRefresh();
        await(() -> main.recyclerView.getChildCount() == 2);
    }

    /** Opens the gallery's only image full screen. */
    Display_Image openImage() throws Exception {
        image(gallery, "a.png", 0xff0000);
        MainActivity main = openGallery();
        await(() -> main.recyclerView.getChildCount() == 1);
        // Tapping the thumbnail starts Display_Image with the image URL in the image extra.
        main.recyclerView.getChildAt(0).findViewById(R.id.userImg).performClick();
        return (Display_Image) next(main);
    }

    @Test
    public void thumbnailOpensTheImage() throws Exception {
        Display_Image display = openImage();
        assertEquals(IMAGES + "a.png", display.getIntent().getStringExtra("image"));
        await(() -> display.imageView.getDrawable() != null);
        display.findViewById(R.id.back).performClick();
        // The back button finishes the full-screen activity.
        assertTrue(display.isFinishing());
    }

    @Test
    public void downloadSavesTheImage() throws Exception {
        Display_Image display = openImage();
        display.findViewById(R.id.downloads).performClick();
        // The save runs in the background, so the test waits for its success toast.
        await(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "CuteGirl/a.png");
        // Pixel (3, 3) lies inside the 8 by 6 image, and the mask drops alpha so the colour
        // compares with 0xff0000.
        assertEquals(0xff0000, ImageIO.read(saved).getRGB(3, 3) & 0xffffff);
        // The saved file is also registered with MediaStore, with its path in the DATA column.
        assertEquals(saved.getPath(), shadowOf(display.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA));

        // Removing the source makes the second download fail.
        new File(gallery, "a.png").delete();
        display.findViewById(R.id.downloads).performClick();
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in order, so the flag is set only after every
        // task queued there before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        await(done::get);
        // Idling delivers any result that finished tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a failed download keeps the saved image", 0xff0000, ImageIO.read(saved).getRGB(3, 3) & 0xffffff);
    }

    @Test
    public void shareSavesAndSendsTheImage() throws Exception {
        Display_Image display = openImage();
        display.findViewById(R.id.share).performClick();
        // Sharing saves the file first, so the chooser starts only after that background work.
        await(() -> Intent.ACTION_CHOOSER.equals(shadowOf(display).peekNextStartedActivity().getAction()));
        Intent send = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("content://love.cutegirlspic.girls.cutegirlspic.girlwallpaper.provider/external/CuteGirl/a.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text sent with the image is the app's name.
        assertEquals(display.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CuteGirl/a.png").isFile());
    }
}
