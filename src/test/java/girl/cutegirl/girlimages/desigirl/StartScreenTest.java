/*
 * Checks ActivityStart, the manifest's launcher activity. It covers the custom application class,
 * the promo grid of 17 tiles in three columns, and the store links each tile opens. It also covers
 * the start button, which opens SecondActivity and finishes, and the share and rate buttons. Links
 * try the market scheme first; the tests then turn on checkActivities and register only the web
 * intent to prove the fallback to the web store page.
 */
package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends Host {

    @Test
    public void launcherStartsTheAppAndItsPromoGrid() throws Exception {
        Activity start = launch();
        // The manifest's application class is created before the launcher activity.
        assertTrue(start.getApplication() instanceof myApplication);
        assertTrue(start instanceof ActivityStart);
        RecyclerView grid = start.findViewById(R.id.ad_recylcer);
        assertEquals(17, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getChildCount() > 0);
        ImageView tile = grid.getChildAt(0).findViewById(R.id.ad_image);
        // The first tile shows the ad_11 drawable, so the tile order is fixed.
        assertEquals(R.drawable.ad_11, shadowOf(tile.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tilesOpenTheirAppsStorePages() throws Exception {
        Activity start = launch();
        RecyclerView grid = start.findViewById(R.id.ad_recylcer);
        // Tile 0 links to this app's own store page.
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=love.cutegirlspic.girls.cutegirlspic.girlwallpaper",
                shadowOf(start).getNextStartedActivity().getDataString());
        // Tile 16 is the last of the 17.
        grid.getChildAt(16).performClick();
        assertEquals("market://details?id=earnsharevideo.giftcard.scratchmoney.spinmoney.earnmoney",
                shadowOf(start).getNextStartedActivity().getDataString());

        // Only the web intent resolves now, so the market start throws and the tile falls back to
        // the web link.
        shadowOf(start.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=earnsharevideo.giftcard.scratchmoney.spinmoney.earnmoney"));
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        grid.getChildAt(16).performClick();
        assertEquals("without a store app, the Play link", web.getData(), shadowOf(start).getNextStartedActivity().getData());
    }

    @Test
    public void startOpensSecondScreenAndFinishes() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.start).performClick();
        assertEquals(SecondActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // ActivityStart finishes itself, so back from SecondActivity does not return to it.
        assertTrue(start.isFinishing());
    }

    @Test
    public void shareSendsTheAppsStoreLink() throws Exception {
        Activity start = launch();
        start.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared plain text is this app's web store link.
        assertEquals("https://play.google.com/store/apps/details?id=love.cutegirlspic.girls.cutegirlspic.girlwallpaper",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensMarketElseThePlayLink() throws Exception {
        Activity start = launch();
        // Both links share this path, after the market scheme or after the web store prefix.
        String id = "details?id=love.cutegirlspic.girls.cutegirlspic.girlwallpaper";
        start.findViewById(R.id.iv_rate).performClick();
        assertEquals("market://" + id, shadowOf(start).getNextStartedActivity().getDataString());

        shadowOf(start.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + id));
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // The same button now falls back to the web link, since the market intent no longer
        // resolves.
        start.findViewById(R.id.iv_rate).performClick();
        assertEquals(web.getData(), shadowOf(start).getNextStartedActivity().getData());
    }
}
