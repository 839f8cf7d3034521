/*
 * Runs the main photo grid: on creation it sets up ads, a three-column grid and pull-to-refresh,
 * then fetches a JSON list of image names with Volley. Each response clears and refills the shared
 * imageUrls list, shuffles it and installs a fresh AdsRecyclerAdapter. That adapter mixes photos
 * with full-width ad rows. The back key opens an exit dialog whose grid of AdAdapter tiles opens
 * store listings by tap position, and whose exit button closes SecondActivity and this screen. The
 * grid adapter is created only inside the response handler, so anything that reads imageAdapter
 * earlier has to allow for null.
 */
package girl.cutegirl.girlimages.desigirl;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    AdsRecyclerAdapter imageAdapter;
    RecyclerView exitRecyclerView;
    AdAdapter exitAdapter;
    Context context;
    RequestQueue requestQueue;
    LinearLayout adView;
    /**
     * Static and shared: it starts at 1, and after every successful load it becomes the list size
     * divided by 30 with integer division, e.g. 95 images give 3 and 29 give 0.
     */
    public static int pageCount = 1;

    RecyclerView recyclerView;
    /**
     * Shared by reference with the current AdsRecyclerAdapter, so clearing it here also empties
     * what that adapter shows.
     */
    List<Object> imageUrls = new ArrayList<>();


    /**
     * The endpoint answers with a JSON object whose "responce" array holds entries, each with an
     * "image" file name.
     */
    String apiUrl = "http://media.example/gallery/api/get_all.php";

    private GridLayoutManager gridLayoutManager;

    SwipeRefreshLayout swipeRefreshLayout;
    ImageView downloadsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ad SDK is initialised before any ad manager call below, and the given hash is
        // registered as a test device.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");


        requestQueue = Volley.newRequestQueue(MainActivity.this);
        adView = findViewById(R.id.ad_view);
        // The ad manager lives in a static field on ActivityStart and is shared across screens. If
        // it already exists, its interstitial is shown; if this screen has to create it, the
        // interstitial is only loaded, so none appears on this visit. The banner loads into adView
        // either way.
        if (ActivityStart.adManager != null) {
            ActivityStart.adManager.showFbInterstitial();
            ActivityStart.adManager.loadFbBanner(MainActivity.this, adView);
        } else {
            ActivityStart.adManager = new AdsHelper(MainActivity.this);
            ActivityStart.adManager.loadFbInterstitial();
            ActivityStart.adManager.loadFbBanner(MainActivity.this, adView);
        }

        recyclerView = findViewById(R.id.recycleViewContainer);
        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(MainActivity.this, 3);

        // Photos take one of three columns, ad rows span the full width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Reads imageAdapter, which stays null until the first response; before then the
                // grid has no adapter and so no positions to measure.
                switch (imageAdapter.getItemViewType(position)) {

                    case 0:
                        return 1;
                    case 1:
                        return 3;
                }
                return -1;

            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so it runs once the layout is attached; the spinner starts off and is not shown
        // during the first load.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        loadImages();

        downloadsButton = findViewById(R.id.downloads);
        downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intent to move to the DownloadActivity
                Intent intent = new Intent(MainActivity.this, DownloadActivity.class);
                startActivity(intent); // Start the DownloadActivity
            }
        });

    }


    /**
     * Never calls the superclass, so back never closes the screen directly; leaving goes only
     * through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    private void showExitDialog() {
        // A new dialog and a new tile adapter are built on each back press.
        final Dialog dialog = new Dialog(MainActivity.this, R.style.custom_dialog_theme);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCancelable(true);
        final ImageView btnexitapp = dialog.findViewById(R.id.btnexitapp);
        btnexitapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // SecondActivity publishes itself in a static field while it is alive, so one tap
                // here closes both screens.
                if (SecondActivity.instance != null) {
                    SecondActivity.instance.finish();
                }
                finish();
                dialog.dismiss();
            }
        });

        ImageView btncancelexit = dialog.findViewById(R.id.btncancelexit);
        btncancelexit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
        exitRecyclerView = dialog.findViewById(R.id.exit_recycler);
        exitRecyclerView.setHasFixedSize(true);
        exitRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // ActivityStart.adImages is passed as is, so the number of tiles equals that list's size.
        exitAdapter = new AdAdapter(MainActivity.this, ActivityStart.adImages);
        exitRecyclerView.setAdapter(exitAdapter);
        // OnScrollChangeListener exists only from API 23; on older devices tiles are rebound only
        // as RecyclerView itself brings them into view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            exitRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Every scroll event rebinds all tiles, so each one reloads and restarts its
                    // rotate animation.
                    exitAdapter.notifyDataSetChanged();
                }
            });
        }

        exitAdapter.setListener(new ValueListener() {
            @Override
            public void onValueChanged(int position, Boolean isSelected) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Positions must match the order of ActivityStart.adImages; a position with no
                // case does nothing.
                try {
                    switch (position) {
                        case 0:
                            intent.setData(Uri.parse("market://details?id=love.cutegirlspic.girls.cutegirlspic.girlwallpaper"));
                            startActivity(intent);
                            break;
                        case 1:
                            intent.setData(Uri.parse("market://details?id=girls.cutegirlspic.love.girlwallpaper.bangladesigirlspic"));
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setData(Uri.parse("market://details?id=girls.bhojpuribhabhipic.love.girlwallpaper.bhojpurigirlspic"));
                            startActivity(intent);
                            break;
                        case 3:
                            intent.setData(Uri.parse("market://details?id=com.earnvideo.earnmoney.earnvideo.spinwin.earncash"));
                            startActivity(intent);
                            break;
                        case 4:
                            intent.setData(Uri.parse("market://details?id=watchvideo.cashmoney.scratchtowin.spinmoney.earnmoney"));
                            startActivity(intent);
                            break;
                        case 5:
                            intent.setData(Uri.parse("market://details?id=girls.bhabhipic.love.girlwallpaper.desibhabhipic"));
                            startActivity(intent);
                            break;
                        case 6:
                            intent.setData(Uri.parse("market://details?id=com.postermaker.flyermaker.poster.designing.banner"));
                            startActivity(intent);
                            break;
                        case 7:
                            intent.setData(Uri.parse("market://details?id=com.phototomovieeditor.movie.makerwithmusic.photo"));
                            startActivity(intent);
                            break;
                        case 8:
                            intent.setData(Uri.parse("market://details?id=com.valentine.sticker.WAStickerApps.love.lovesticker"));
                            startActivity(intent);
                            break;
                        case 9:
                            intent.setData(Uri.parse("market://details?id=com.slowmotion.trimmer.Videoediting.trim.camera.slowmotionvideo"));
                            startActivity(intent);
                            break;
                        case 10:
                            intent.setData(Uri.parse("market://details?id=com.cricketfast.liveline.ipl.bettingtips.livescore"));
                            startActivity(intent);
                            break;
                        case 11:
                            intent.setData(Uri.parse("market://details?id=girls.cutegirlspic.love.girlwallpaper.desigirlspic"));
                            startActivity(intent);
                            break;
                        case 12:
                            intent.setData(Uri.parse("market://details?id=girls.cutegirlspic.love.girlwallpaper.bangladesigirlspic"));
                            startActivity(intent);
                            break;
                        case 13:
                            intent.setData(Uri.parse("market://details?id=stepbet.runnur.walkingmoney.cashwalkingin.walk.tracker.pedometer"));
                            startActivity(intent);
                            break;
                        case 14:
                            intent.setData(Uri.parse("market://details?id=livevideochat.videoscreencall.videolive.chatgirls.girlsfriendvideocall.strangercall"));
                            startActivity(intent);
                            break;
                        case 15:
                            intent.setData(Uri.parse("market://details?id=com.watchvideo.earnspin.scratchmoney.earnmoney"));
                            startActivity(intent);
                            break;
                        case 16:
                            intent.setData(Uri.parse("market://details?id=earnsharevideo.giftcard.scratchmoney.spinmoney.earnmoney"));
                            startActivity(intent);
                            break;
                    }
                } catch (ActivityNotFoundException e) {
                    // No store app: opens the same listing on the web, as the rate button does.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + intent.getData().getQueryParameter("id"))));
                }
            }
        });

    }


    public void loadImages() {
        // Clearing here also empties the list held by the current adapter; after onRefresh
        // notifies that adapter, the grid stays empty until the response arrives.
        imageUrls.clear();

        StringRequest request = new StringRequest(StringRequest.Method.GET, apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Successfully got response
                // Only the latest answer fills the list, even when an earlier one is still on its way.
                imageUrls.clear();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // If the "responce" key is missing this throws and the list stays empty; the
                    // handler still goes on and builds an empty adapter.
                    JSONArray jsonArray = jsonObject.getJSONArray("responce");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        PathHolder pathHolder = new PathHolder();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        pathHolder.setPath("http://media.example/gallery/images/" + jsonObject1.getString("image"));
                        // Each entry's "image" value is appended to the images base path to form
                        // the full URL stored in the list.
                        imageUrls.add("http://media.example/gallery/images/" + jsonObject1.getString("image"));
                    }



                } catch (JSONException e) {
                    // On a parse error, the entries read so far stay in the list and the rest of
                    // the handler still runs with them.
                    e.printStackTrace();
                }
                // The order is random on every load, including each refresh.
                Collections.shuffle(imageUrls);
                Log.e("MainActivity", "personUtilsList: " + imageUrls.size());
                // Logs pageCount before it is updated below, so this shows the previous load's
                // value.
                Log.e("MainActivity", "personUtilsListad: " + pageCount);

                pageCount = imageUrls.size() / 30;
                // A new adapter per response replaces the old one; its ads start loading before it
                // is attached.
                imageAdapter = new AdsRecyclerAdapter(MainActivity.this, imageUrls);
                imageAdapter.loadAds();
                recyclerView.setAdapter(imageAdapter);
            }
        }, new Response.ErrorListener() {
            // Only logs; because loadImages has already cleared the list, a failed refresh leaves
            // the grid empty until the next successful load.
            @Override
            public void onErrorResponse(VolleyError error) {
                //failure to get response
                Log.i("Volley Error: ", String.valueOf(error));
            }
        });

        // Allow a 60 second timeout and one retry for the image list request
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Add/Queue the request to the RequestQueue.
        requestQueue.add(request);

    }

    @Override
    public void onRefresh() {
        // Turned off at once, so the spinner does not stay up while the request runs.
        swipeRefreshLayout.setRefreshing(false);
        loadImages();
        // Null before the first response; after that, this redraws the old adapter over the list
        // that loadImages has just cleared.
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }


}
