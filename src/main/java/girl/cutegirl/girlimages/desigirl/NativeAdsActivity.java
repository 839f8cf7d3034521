/*
 * Builds a one-column list backed by photoNames, fills it with fifteen generated names and then
 * asks the adapter to load its ads.
 */
package girl.cutegirl.girlimages.desigirl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

/**
 * Shows a single-column list of placeholder photo names with native ads from AdsRecyclerAdapter.
 */
public class NativeAdsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private AdsRecyclerAdapter adapter;
    /**
     * Handed to the adapter by reference in initRecyclerView, so filling it later in loadPhotos
     * changes what the adapter shows.
     */
    ArrayList<Object> photoNames = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainn);
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");
        // initRecyclerView must run first, because loadPhotos notifies the adapter it creates.
        initRecyclerView();
        loadPhotos();

    }

    private void initRecyclerView() {


        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        adapter = new AdsRecyclerAdapter(this, photoNames);
        recyclerView.setAdapter(adapter);

    }

    private void loadPhotos() {
        // Runs for 1 through 15, adding "photo1" up to "photo15".
        for (int photo = 1; photo < 16; photo++) {
            photoNames.add("photo" + photo);
        }

        // Notify the adapter that the dataset has changed
        adapter.notifyDataSetChanged();
        // Ads are requested only after the photo names are in place.
        adapter.loadAds();
    }
}
