/*
 * Checks DownloadActivity, which lists the images saved in the CuteGirl folder of external
 * storage. It covers sorted listing, the empty picture, opening a cell full screen, sharing
 * through a content URI and deleting after a confirm dialog. openDownloads reaches the screen
 * through the whole launcher path, cell waits until the grid has laid out the wanted child, and
 * answer taps a dialog button and then runs the main looper.
 */
package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends Host {
    /**
     * Robolectric gives each test a fresh external storage root, which is why Host clears
     * FileProvider's cached roots.
     */
    final File saved = new File(Environment.getExternalStorageDirectory(), "CuteGirl");

    DownloadActivity openDownloads() throws Exception {
        MainActivity main = openGallery();
        main.findViewById(R.id.downloads).performClick();
        return (DownloadActivity) next(main);
    }

    View cell(DownloadActivity downloads, int position) throws Exception {
        // GridView adds children only during layout passes, so this waits until the child at
        // position exists; position 0 needs one child.
        await(() -> downloads.gridView.getChildCount() > position);
        return downloads.gridView.getChildAt(position);
    }

    /** Taps a button of the delete dialog. */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the work the button posted to the main looper, such as the delete, before
        // the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsListsSavedFilesSorted() throws Exception {
        // Files are written b before a so the assertion below proves the list is sorted by path
        // rather than by write order.
        image(saved, "b.png", 0x00ff00);
        image(saved, "a.png", 0xff0000);
        DownloadActivity downloads = openDownloads();
        // GridImageAdapter.imagePaths is static, so it holds the paths of the latest listing.
        assertEquals(Arrays.asList(new File(saved, "a.png").getPath(), new File(saved, "b.png").getPath()), GridImageAdapter.imagePaths);
        assertEquals(View.VISIBLE, downloads.gridView.getVisibility());
        assertEquals(View.INVISIBLE, downloads.noVideoImage.getVisibility());
        assertEquals(2, downloads.gridView.getAdapter().getCount());
    }

    @Test
    public void noDownloadsShowsEmptyImage() throws Exception {
        DownloadActivity downloads = openDownloads();
        // With no saved file, the empty picture shows and the grid is hidden, the reverse of the
        // filled case.
        assertEquals(View.VISIBLE, downloads.noVideoImage.getVisibility());
        assertEquals(View.INVISIBLE, downloads.gridView.getVisibility());
    }

    @Test
    public void cellOpensImageFullScreen() throws Exception {
        image(saved, "a.png", 0xff0000);
        cell(openDownloads(), 0).findViewById(R.id.imgIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The full-screen dialog must have decoded the file into a drawable.
        assertNotNull(((ImageView) dialog.findViewById(R.id.imgDisplay)).getDrawable());
    }

    @Test
    public void cellSharesItsFile() throws Exception {
        image(saved, "a.png", 0xff0000);
        DownloadActivity downloads = openDownloads();
        cell(downloads, 0).findViewById(R.id.imgShare).performClick();
        Intent send = shadowOf(downloads).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a FileProvider content URI, with the external storage root mapped
        // to the external path segment.
        assertEquals(Uri.parse("content://love.cutegirlspic.girls.cutegirlspic.girlwallpaper.provider/external/CuteGirl/a.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenRemovesFileAndCell() throws Exception {
        File a = image(saved, "a.png", 0xff0000);
        File b = image(saved, "b.png", 0x00ff00);
        DownloadActivity downloads = openDownloads();

        // Cell 1 is b.png because the listing is sorted.
        cell(downloads, 1).findViewById(R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The negative button keeps the file.
        assertTrue(b.exists());

        cell(downloads, 1).findViewById(R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        // After b.png goes, the adapter holds only a.png.
        assertEquals(1, downloads.gridView.getAdapter().getCount());
        Intent scan = shadowOf(downloads.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The delete broadcasts a media scanner request for the removed file's URI.
        assertEquals(Uri.fromFile(b), scan.getData());
        // The no-image toast must not appear while one file remains.
        assertFalse("No Image Found..".equals(ShadowToast.getTextOfLatestToast()));

        cell(downloads, 0).findViewById(R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        // Deleting the last file shows the no-image toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
