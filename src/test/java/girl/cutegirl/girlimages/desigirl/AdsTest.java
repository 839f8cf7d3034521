/*
 * Checks where the app places ads on each screen, with the fill flags of the ad SDK replacements
 * chosen per test. The flags start false because Host resets them before every test. One test lets
 * only StartApp fill and checks that it covers every slot. Others let Facebook fill and check the
 * banner, the native ad, the interstitial, the gallery's full-width ad row and NativeAdsActivity's
 * list. Facebook placements are recognised by their id string resource appearing in the ad title.
 */
package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends Host {

    @Test
    public void withoutFacebookAdsStartAppFillsEverySlot() throws Exception {
        // AdSettings.fillForTests stays false from Host, so every Facebook load reports no fill
        // and each slot must fall back to StartApp.
        StartAppSDK.fillForTests = true;
        Activity start = launch();
        // The start screen's ad_view holds exactly the banner view as its first child.
        assertTrue(((ViewGroup) start.findViewById(R.id.ad_view)).getChildAt(0) instanceof Banner);

        start.findViewById(R.id.start).performClick();
        Activity second = next(start);
        // The StartApp interstitial appears as a dialog after moving to the second screen, so it
        // is the latest dialog.
        assertTrue("StartApp's interstitial", ShadowDialog.getLatestDialog().isShowing());
        ViewGroup nativeAd = (ViewGroup) ((ViewGroup) second.findViewById(R.id.ad_view)).getChildAt(0);
        assertEquals("StartApp ad 1", ((TextView) nativeAd.findViewById(R.id.txtFreeApp)).getText().toString());
    }

    @Test
    public void facebookAdsFillBannerNativeAndInterstitial() throws Exception {
        // StartApp stays off from Host, so any ad found below can only come from the Facebook
        // path.
        AdSettings.fillForTests = true;
        Activity start = launch();
        ViewGroup banner = (ViewGroup) ((ViewGroup) start.findViewById(R.id.ad_view)).getChildAt(0);
        // The native banner's title carries its placement id, which ties this slot to the
        // fb_native_banner_ad_id resource.
        assertTrue(((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString()
                .contains(start.getString(R.string.fb_native_banner_ad_id)));

        start.findViewById(R.id.start).performClick();
        Activity second = next(start);
        ViewGroup nativeAd = (ViewGroup) ((ViewGroup) second.findViewById(R.id.ad_view)).getChildAt(0);
        assertTrue(((TextView) nativeAd.findViewById(R.id.native_ad_title)).getText().toString()
                .contains(start.getString(R.string.facebook_native_ads_id)));
        assertEquals(350, nativeAd.findViewById(R.id.native_ad_media).getLayoutParams().height);

        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        // Dismissing and idling the main looper runs the dismiss callback, which is expected to
        // load a fresh interstitial before showFbInterstitial is called.
        interstitial.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityStart.adManager.showFbInterstitial();
        // A different latest dialog proves a new interstitial was loaded rather than the dismissed
        // one being shown again.
        assertNotSame("the dismissal loads the next interstitial", interstitial, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryPutsAdRowAcrossTheGrid() throws Exception {
        AdSettings.fillForTests = true;
        // Writes 62 grey images named 0.png to 61.png, enough for one ad row.
        for (int i = 0; i < 62; i++) {
            image(gallery, i + ".png", 0x808080);
        }
        MainActivity main = openGallery();
        await(() -> main.imageAdapter != null);
        List<Object> items = main.imageAdapter.items;
        // The 62 images plus one NativeAd give 63 items.
        assertEquals(63, items.size());
        for (int i = 0; i < items.size(); i++) {
            // Only index 30 holds the ad, so the row comes after the first 30 images and image 30
            // moves to index 31.
            assertEquals("item " + i, i == 30, items.get(i) instanceof NativeAd);
        }
        // A span size of 3 fills a whole row of the three-column grid.
        assertEquals(3, ((GridLayoutManager) main.recyclerView.getLayoutManager()).getSpanSizeLookup().getSpanSize(30));
        main.recyclerView.scrollToPosition(30);
        // Binding happens on layout passes that the looper runs, so the holder for position 30
        // exists only after scrolling and waiting.
        await(() -> main.recyclerView.findViewHolderForAdapterPosition(30) != null);
        LinearLayout row = main.recyclerView.findViewHolderForAdapterPosition(30).itemView.findViewById(R.id.adContainer);
        assertEquals(1, row.getChildCount());
    }

    @Test
    public void galleryUnderThirtyImagesKeepsThemAllWhenAdsFill() throws Exception {
        AdSettings.fillForTests = true;
        MainActivity main = openGallery();
        await(() -> main.imageAdapter != null);
        // An empty folder gives no items at all, and no ad either, even with fill on.
        assertEquals(0, main.imageAdapter.getItemCount());

        image(gallery, "a.png", 0xff0000);
        image(gallery, "b.png", 0x00ff00);
        // The old adapter is kept so the wait can tell when onRefresh has replaced it with a new
        // one.
        AdsRecyclerAdapter empty = main.imageAdapter;
        main.onRefresh();
        await(() -> main.imageAdapter != empty);
        // Two images, fewer than thirty, give exactly two items with no ad between them.
        assertEquals(2, main.imageAdapter.getItemCount());
    }

    @Test
    public void nativeAdsActivityListsItsPhotos() {
        AdSettings.fillForTests = true;
        NativeAdsActivity activity = Robolectric.buildActivity(NativeAdsActivity.class).setup().get();
        List<Object> photos = new ArrayList<>();
        for (int i = 1; i <= 15; i++) {
            photos.add("photo" + i);
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter holds only the strings photo1 to photo15 in order, with no ad object, even
        // though ads fill.
        assertEquals(photos, ((AdsRecyclerAdapter) list.getAdapter()).items);
    }
}
