/*
 * Launch screen: it shows a branded splash ad, creates the ad helper that other screens reuse
 * through the static adManager field, and wires three buttons and a grid of promotional tiles. The
 * start button moves on to SecondActivity. The share button sends a text link to this app's store
 * page. The rate button opens that page in a store app or, failing that, as a web link. The tile
 * images come from loadAdImages into the static adImages list, and the adapter reports a tapped
 * position through ValueListener, which maps it to a store listing, so the two orders must stay
 * aligned.
 */
package girl.cutegirl.girlimages.desigirl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class ActivityStart extends AppCompatActivity {

    /**
     * Shared across screens: Display_Image and DownloadActivity read this field and build their
     * own AdsHelper only when it is still null, so whichever screen runs first creates it.
     */
    public static AdsHelper adManager;
    ImageView startButton;
    ImageView shareButton;
    ImageView rateButton;
    RecyclerView adRecyclerView;
    /**
     * Static, so it outlives the activity; loadAdImages clears it before refilling, so re-creating
     * the screen keeps exactly 17 entries instead of piling up duplicates.
     */
    public static ArrayList<Integer> adImages = new ArrayList<>();
    /** Set in onCreate and cleared in onDestroy. */
    public static ActivityStart instance;
    AdAdapter adImageAdapter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Turns off the library's automatic interstitials; the other screens in this document show
        // full-screen ads through adManager instead.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN)
                        .setAppName(getResources().getString(R.string.app_name))
                        .setLogo(R.drawable.logo)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );

        // A new helper is created on every onCreate, replacing any earlier one in the static
        // field, and its interstitial is loaded here so later screens can show it.
        adManager = new AdsHelper(this);
        adManager.loadFbInterstitial();
        LinearLayout adLayout = findViewById(R.id.ad_view);
        if (adManager != null) {
            adManager.loadFbBanner(this, adLayout);
        }
        else {
            adManager = new AdsHelper(this);
            adManager.loadFbBanner(this, adLayout);
            adManager.loadFbInterstitial();
        }
        // Lets other code reach the live activity until onDestroy clears it.
        instance= this;
        startButton= findViewById(R.id.start);
        shareButton= findViewById(R.id.iv_share);
        rateButton= findViewById(R.id.iv_rate);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secondIntent = new Intent(ActivityStart.this , SecondActivity.class);
                startActivity(secondIntent);
                // finish() takes this screen off the back stack, so pressing back in
                // SecondActivity does not return here.
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared link is this app's own store page.
                shareIntent.putExtra(Intent.EXTRA_TEXT , "https://play.google.com/store/apps/details?id="+ getPackageName());
                // createChooser makes the system show an app picker each time rather than going
                // straight to a saved default.
                startActivity(Intent.createChooser(shareIntent , "Share via"));
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs an installed store app; when none can take it,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing as a web link for a browser.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            }
        });
        // Must run before the adapter is built below, since the adapter is handed this same static
        // list.
        loadAdImages();
        adRecyclerView = findViewById(R.id.ad_recylcer);
        adRecyclerView.setHasFixedSize(true);
        // Three columns, so the 17 tiles fill five full rows and leave two tiles in a sixth.
        adRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adImageAdapter = new AdAdapter(this, adImages);
        adRecyclerView.setAdapter(adImageAdapter);
        // setOnScrollChangeListener exists on View only from API 23 (M); on older devices the
        // adapter is never told about scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            adRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    adImageAdapter.onListScrolled();
                }});
        }
        // Each position opens the store page of the matching promoted app
        adImageAdapter.setListener(new ValueListener() {
            @Override
            public void onValueChanged(int newValue, Boolean isCheck) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                try {
                    // Positions follow the order in loadAdImages: tapping the first tile,
                    // R.drawable.ad_11 at position 0, takes case 0. A position outside 0 to 16
                    // matches no case, so nothing opens and no exception occurs.
                    switch (newValue) {
                        case 0:
                            intent.setData(Uri.parse("market://details?id="+ "love.cutegirlspic.girls.cutegirlspic.girlwallpaper"));
                            startActivity(intent);
                            break;
                        case 1:
                            intent.setData(Uri.parse("market://details?id="+ "girls.cutegirlspic.love.girlwallpaper.bangladesigirlspic"));
                            startActivity(intent);
                            break;
                        case 2:
                            intent.setData(Uri.parse("market://details?id="+ "girls.bhojpuribhabhipic.love.girlwallpaper.bhojpurigirlspic"));
                            startActivity(intent);
                            break;
                        case 3:
                            intent.setData(Uri.parse("market://details?id="+ "com.earnvideo.earnmoney.earnvideo.spinwin.earncash"));
                            startActivity(intent);
                            break;
                        case 4:
                            intent.setData(Uri.parse("market://details?id="+ "watchvideo.cashmoney.scratchtowin.spinmoney.earnmoney"));
                            startActivity(intent);
                            break;
                        case 5:
                            intent.setData(Uri.parse("market://details?id="+ "girls.bhabhipic.love.girlwallpaper.desibhabhipic"));
                            startActivity(intent);
                            break;
                        case 6:
                            intent.setData(Uri.parse("market://details?id="+ "com.postermaker.flyermaker.poster.designing.banner"));
                            startActivity(intent);
                            break;
                        case 7:
                            intent.setData(Uri.parse("market://details?id="+ "com.phototomovieeditor.movie.makerwithmusic.photo"));
                            startActivity(intent);
                            break;
                        case 8:
                            intent.setData(Uri.parse("market://details?id="+ "com.valentine.sticker.WAStickerApps.love.lovesticker"));
                            startActivity(intent);
                            break;
                        case 9:
                            intent.setData(Uri.parse("market://details?id="+ "com.slowmotion.trimmer.Videoediting.trim.camera.slowmotionvideo"));
                            startActivity(intent);
                            break;
                        case 10:
                            intent.setData(Uri.parse("market://details?id="+ "com.cricketfast.liveline.ipl.bettingtips.livescore"));
                            startActivity(intent);
                            break;
                        case 11:
                            intent.setData(Uri.parse("market://details?id="+ "girls.cutegirlspic.love.girlwallpaper.desigirlspic"));
                            startActivity(intent);
                            break;
                        case 12:
                            intent.setData(Uri.parse("market://details?id="+ "girls.cutegirlspic.love.girlwallpaper.bangladesigirlspic"));
                            startActivity(intent);
                            break;
                        case 13:
                            intent.setData(Uri.parse("market://details?id="+ "stepbet.runnur.walkingmoney.cashwalkingin.walk.tracker.pedometer"));
                            startActivity(intent);
                            break;
                        case 14:
                            intent.setData(Uri.parse("market://details?id="+ "livevideochat.videoscreencall.videolive.chatgirls.girlsfriendvideocall.strangercall"));
                            startActivity(intent);
                            break;
                        case 15:
                            intent.setData(Uri.parse("market://details?id="+ "com.watchvideo.earnspin.scratchmoney.earnmoney"));
                            startActivity(intent);
                            break;
                        case 16:
                            intent.setData(Uri.parse("market://details?id="+ "earnsharevideo.giftcard.scratchmoney.spinmoney.earnmoney"));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps it from holding on to the destroyed activity.
        instance = null;
    }

    /**
     * List index i must match case i in the tile listener in onCreate, so adding, removing or
     * moving a drawable here needs the same change in that switch.
     */
    public void loadAdImages(){
        adImages.clear();
        adImages.add(R.drawable.ad_11);
        adImages.add(R.drawable.ad_10);
        adImages.add(R.drawable.ad_12);
        adImages.add(R.drawable.ad_13);
        adImages.add(R.drawable.ad_14);
        adImages.add(R.drawable.ad_3);
        adImages.add(R.drawable.ad_4);
        adImages.add(R.drawable.ad_8);
        adImages.add(R.drawable.ad_6);
        adImages.add(R.drawable.ad_7);
        adImages.add(R.drawable.ad_5);
        adImages.add(R.drawable.ad_9);
        adImages.add(R.drawable.ad_1);
        adImages.add(R.drawable.ad_2);
        adImages.add(R.drawable.ad_15);
        adImages.add(R.drawable.ad_16);
        adImages.add(R.drawable.ad_17);
    }
}
