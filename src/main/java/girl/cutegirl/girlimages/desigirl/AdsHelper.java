/*
 * Shows ads from two networks, Facebook Audience Network and StartApp, for one Activity, and falls
 * back to StartApp when a Facebook request reports an error. The constructor preloads a StartApp
 * interstitial. That same startAppAd object is what showStartAppAd displays, and the Facebook
 * interstitial reloads it on error. The native and native-banner loaders inflate their layouts
 * into a LinearLayout the caller supplies. The populate methods and addStartAppBanner inflate with
 * the activity field, not a parameter, so the last activity passed to loadFbNative is the one they
 * use. loadFbInterstitial must run before showFbInterstitial, because the show path reads the
 * interstitial it creates.
 */
package girl.cutegirl.girlimages.desigirl;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class AdsHelper {
    /**
     * Created and loaded once in the constructor. The Facebook interstitial's error callback loads
     * it again, and showStartAppAd displays it.
     */
    StartAppAd startAppAd;
    NativeBannerAd fbBannerAd;
    NativeAdDetails nativeAdDetails = null;
    Boolean adLoaded = false;
    /**
     * Set by the constructor and replaced by each loadFbNative call. populateFbNative,
     * populateFbBanner and addStartAppBanner inflate or build their views with this field.
     */
    private Activity activity;
    private InterstitialAd fbInterstitialAd;
    private NativeAd fbNativeAd;

    /**
     * Starts the StartApp load at once, so an ad may already be ready when the Facebook
     * interstitial is missing. Both load outcomes are only logged.
     */
    public AdsHelper(Activity activity) {
        this.activity = activity;
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.e("AdsClass", "onReceiveAd: adloaded");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("AdsClass", "onReceiveAd: adfailed");
            }
        });
    }

    /**
     * Shows whatever StartApp has. No loaded check happens here, and no reload happens afterwards.
     */
    public void showStartAppAd() {
        startAppAd.showAd();
    }

    /**
     * Each call builds a new InterstitialAd and replaces the previous one in fbInterstitialAd
     * before loading it. It also registers the test-device id from resources with AdSettings.
     */
    public void loadFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_fullscreen));
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Reloads as soon as the user closes the ad, so a fresh interstitial is pending
                // for the next showFbInterstitial.
                loadFbInterstitial();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                // A Facebook failure only reloads the StartApp ad and does not show it. The ad
                // then waits for showFbInterstitial's fallback branch.
                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        Log.e("AdsClass", "onReceiveAd: adloaded");
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        Log.e("AdsClass", "onReceiveAd: adfailed");
                    }
                });
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }
        });
        fbInterstitialAd.loadAd();
    }

    /**
     * Needs loadFbInterstitial to have run first. If the Facebook ad has loaded it is shown;
     * otherwise StartApp is shown in its place and a new Facebook load starts.
     */
    public void showFbInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        } else {
            showStartAppAd();
            // Restarts the Facebook load so that a later call can show a Facebook interstitial
            // instead of StartApp.
            loadFbInterstitial();
        }
    }

    /**
     * Fallback for loadFbNative. It requests two StartApp native ads with bitmaps downloaded by
     * the SDK, and only the first one returned is displayed.
     */
    private void loadStartAppNative(Activity activity, LinearLayout llFbNativeView) {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(activity);
        nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(2).setAutoBitmapDownload(true).setPrimaryImageSize(2), new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
                ArrayList<NativeAdDetails> nativeAds = nativeAd.getNativeAds();    // get NativeAds list
                NativeAdDetails details;
                // An empty result leaves details null, which the check below turns into an early
                // return.
                if (nativeAds.size() > 0)
                    details = nativeAds.get(0);
                else
                    details = null;
                LinearLayout llAdView = (LinearLayout) LayoutInflater.from(activity).
                        inflate(R.layout.sp_native_ad_layout, llFbNativeView, false);
                // The layout is added before the null check, so the container gets the unfilled
                // template even when no ad came back.
                llFbNativeView.addView(llAdView);

                if (details == null)
                    return;
                ImageView imgApp = llAdView.findViewById(R.id.imgFreeApp);
                TextView txtTitle = llAdView.findViewById(R.id.txtFreeApp);
                TextView txtDesc = llAdView.findViewById(R.id.txtDesc);
                Button btnClick = llAdView.findViewById(R.id.native_ad_call_to_action);

                imgApp.setImageBitmap(details.getImageBitmap());
                txtTitle.setText(details.getTitle());
                txtDesc.setText(details.getDescription());
                // Registers the whole caller container for clicks, not just llAdView, so any child
                // already in that container also triggers the ad.
                details.registerViewForInteraction(llFbNativeView); //content is a reference to the parent ViewGroup
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {

            }
        });
    }

    /**
     * imageSize is a pixel height for the media view, and 0 keeps the layout's own size. On error
     * the same container receives a StartApp native ad instead. Each call replaces fbNativeAd, so
     * an earlier request that finishes later fails the identity check in onAdLoaded and is
     * ignored.
     */
    public void loadFbNative(final Activity activity, final LinearLayout llFbNativeView, final int imageSize) {
        this.activity = activity;
        fbNativeAd = new NativeAd(activity, activity.getResources().getString(R.string.facebook_native_ads_id));
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        fbNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                Log.e("AdsClass", "onError: " + error.getErrorMessage());
                loadStartAppNative(activity, llFbNativeView);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.e("AdsClass", "facebook Native loaded ");
                if (fbNativeAd == null || fbNativeAd != ad) {
                    // Ignore callbacks for an ad that is no longer the current one
                } else {
                    // Inflate Native Ad into Container
                    populateFbNative(fbNativeAd, llFbNativeView, imageSize);
                }


            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d("AdsClass", "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("AdsClass", "onLoggingImpression: ");
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        });
        fbNativeAd.loadAd();
    }

    /**
     * Unregisters earlier interaction bindings on this ad before building a new view. The new view
     * is appended to the container, so calling this twice leaves two ad views stacked there.
     */
    private void populateFbNative(final NativeAd nativeAd, final LinearLayout llFbNativeView, int imageSize) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_main, llFbNativeView, false);
        llFbNativeView.addView(adView);

        // Add the AdChoices icon


        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        // Index 0 places the AdChoices view ahead of anything already in the layout's AdChoices
        // container.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Example: imageSize 600 makes the media view 600 px tall and as wide as its parent, while
        // 0 skips this block entirely.
        if (imageSize != 0) {
            ViewGroup.LayoutParams lp = nativeAdMedia.getLayoutParams();
            lp.height = imageSize;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeAdMedia.setLayoutParams(lp);
        }
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button's space stays reserved when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable. The media view and
        // the icon are handed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Unlike loadFbNative, this neither registers a test device nor updates the activity field, so
     * populateFbBanner inflates with whichever activity the field holds. On error a StartApp
     * banner is added to the same container.
     */
    public void loadFbBanner(final Activity activity, final LinearLayout llFbNativeBannerView) {
        fbBannerAd = new NativeBannerAd(activity, activity.getResources().getString(R.string.fb_native_banner_ad_id));
        fbBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                addStartAppBanner(llFbNativeBannerView);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                if (fbBannerAd == null || fbBannerAd != ad) {
                    // Ignore callbacks for an ad that is no longer the current one
                } else {
                    // Inflate Native Ad into Container
                    populateFbBanner(fbBannerAd, llFbNativeBannerView);
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        });
        fbBannerAd.loadAd();
    }

    /**
     * Builds a StartApp banner with the activity field and appends it to the container, at full
     * width and content height.
     */
    private void addStartAppBanner(LinearLayout llFbNativeView) {
        final Banner startAppBanner = new Banner(activity);
        RelativeLayout.LayoutParams lyparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lyparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lyparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFbNativeView.addView(startAppBanner, lyparams);
    }

    /**
     * Works like populateFbNative, but without a media view. The icon view is passed to
     * registerViewForInteraction in its place.
     */
    private void populateFbBanner(NativeBannerAd nativeBannerAd, LinearLayout llFbNativeBannerView) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, llFbNativeBannerView, false);
        llFbNativeBannerView.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The final true argument is passed straight to AdChoicesView, the same way
        // populateFbNative does.
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the banner row even when there is no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

}
