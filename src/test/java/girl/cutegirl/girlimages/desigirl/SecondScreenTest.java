/*
 * Checks SecondActivity's storage permission request and its gallery button, then MainActivity's
 * exit dialog on back. The dialog holds a promo list whose items open store links. Each link opens
 * the market scheme first and falls back to the web store page when no app resolves it. The
 * dialog's cancel button keeps the gallery open, and its exit button finishes both activities.
 */
package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenTest extends Host {

    @Test
    public void secondScreenAsksForStorageAndOpensGallery() throws Exception {
        Activity second = openSecond();
        // The request lists write storage before read storage, and the array comparison depends on
        // that order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(second).getLastRequestedPermission().requestedPermissions);
        second.findViewById(R.id.clickbtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        second.onBackPressed();
        // Back on the second screen finishes it.
        assertTrue(second.isFinishing());
    }

    @Test
    public void backOnGalleryShowsExitDialog() throws Exception {
        Activity second = openSecond();
        second.findViewById(R.id.clickbtn).performClick();
        Activity main = next(second);

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView promos = dialog.findViewById(R.id.exit_recycler);
        // The exit dialog lists 17 promos, the same count as the start screen's grid.
        assertEquals(17, promos.getAdapter().getItemCount());
        // The list binds children only on layout passes, so the test waits until item 1 exists
        // before tapping it.
        await(() -> promos.getChildCount() > 1);
        promos.getChildAt(1).performClick();
        assertEquals("market://details?id=girls.cutegirlspic.love.girlwallpaper.bangladesigirlspic",
                shadowOf(main).getNextStartedActivity().getDataString());
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // intent is registered, so the market link fails and the click must fall back to the web
        // link.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=girls.cutegirlspic.love.girlwallpaper.bangladesigirlspic"));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        promos.getChildAt(1).performClick();
        assertEquals("without a store app, the Play link", web.getData(), shadowOf(main).getNextStartedActivity().getData());
        dialog.findViewById(R.id.btncancelexit).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog but leaves the gallery running.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnexitapp).performClick();
        assertTrue(main.isFinishing());
        // Exit finishes the gallery and the second screen beneath it.
        assertTrue(second.isFinishing());
    }
}
