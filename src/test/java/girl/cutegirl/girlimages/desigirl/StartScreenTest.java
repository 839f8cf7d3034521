package girl.cutegirl.girlimages.desigirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends Host {

    static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void launcherStartsTheAppAndItsPromoGrid() throws Exception {
        Activity start = launch();
        assertTrue(start.getApplication() instanceof myApplication);
        assertTrue(start instanceof ActivityStart);
        RecyclerView grid = start.findViewById(R.id.ad_recylcer);
        assertEquals(17, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getChildCount() > 0);
        ImageView tile = grid.getChildAt(0).findViewById(R.id.ad_image);
        assertEquals(R.drawable.ad_11, shadowOf(tile.getDrawable()).getCreatedFromResId());
    }
}
