/*
 * Feeds a RecyclerView with one list, items, that mixes image paths and Facebook NativeAd objects,
 * and each element's runtime type picks its view type, layout and binding. loadAds asks a
 * NativeAdsManager for MainActivity.pageCount ads. When they arrive, ad i goes to index i ×
 * pageSize + baseIndex, and then the ad left at index 0 is removed. nativeAds records the ad for
 * each slot number so a later ad for the same slot can replace it. Tapping an image opens
 * Display_Image with its path as the "image" extra.
 */
package girl.cutegirl.girlimages.desigirl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class AdsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * baseIndex and pageSize give each ad slot its list index: slot i lands at i × 31 + 0, so
     * slots 0, 1 and 2 go to 0, 31 and 62.
     */
    public final int baseIndex = 0;
    public final int pageSize = 31;
    /**
     * Indexed by slot number rather than by list position. Slot 1's ad sits at nativeAds index 1
     * but at items index 31.
     */
    public ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * The caller's list object itself, so every ad insert and removal here also changes the list
     * the caller holds.
     */
    public List<Object> items;
    public Context context;
    public NativeAdsManager adsManager;

    /**
     * Only creates the manager and registers the test device. No ads are requested until loadAds
     * runs.
     */
    public AdsRecyclerAdapter(Context context, List items) {
        AdSettings.addTestDevice(context.getResources().getString(R.string.fbaddtestdevice));
        adsManager = new NativeAdsManager(context, context.getResources().getString(R.string.facebook_native_ads_id), MainActivity.pageCount);
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for NativeAd elements and selects the ad row layout.
        // Every other element gets the image row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ads_row, parent, false);
            return new AdViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_list_item, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.itemView.setTag(items.get(position));
            final String path = items.get(position).toString();
            // Loads the path as a 90 × 90 px thumbnail and shows the placeholder until it arrives.
            Picasso.get()
                    .load(path)
                    .resize(90, 90)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(itemViewHolder.userImage);
            itemViewHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Display_Image.class);
                    intent.putExtra("image", path);
                    context.startActivity(intent);
                }
            });
        } else {
            final AdViewHolder adViewHolder = (AdViewHolder) holder;
            // This branch runs only for type 1 holders, which getItemViewType gives only to
            // NativeAd elements.
            NativeAd nativeAd = (NativeAd) items.get(position);

            // Builds the SDK's template view at its HEIGHT_300 size. The next line clears the
            // container first, so a recycled holder doesn't stack a second ad view on top of the
            // old one.
            View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);

            adViewHolder.adContainer.removeAllViews();
            adViewHolder.adContainer.addView(adView);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-NativeAd element, whatever its class, is treated as an image and bound through
        // toString.
        if (items.get(position) instanceof NativeAd)
            return 1;
        else
            return 0;
    }

    public void loadAds() {
        Log.i("CustomRecyclerAdapter", "Size of adapter!" + items.size());
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.i("CustomRecyclerAdapter", "onAdsLoaded!" + adsManager.getUniqueNativeAdCount());
                // The loop places one ad per distinct ad the manager returned. Slot i takes the
                // i-th ad from nextNativeAd.
                int adsToLoad = adsManager.getUniqueNativeAdCount();
                for (int i = 0; i < adsToLoad; ++i) {
                    NativeAd nativeAd = adsManager.nextNativeAd();
                    // The slot number is i, so ad 0 goes to index 0, ad 1 to index 31, and so on.
                    insertAd(i, nativeAd);
                }
                // Drops the first ad, which baseIndex 0 puts at index 0, so the list starts with
                // an image; a list that has no ad there is left as it is.
                if (!items.isEmpty() && items.get(0) instanceof NativeAd) {
                    items.remove(0);
                    notifyItemRemoved(0);
                }
                Log.e("CustomRecyclerAdapter", "personUtilsList1: " + items.size());
            }

            @Override
            public void onAdError(AdError adError) {
                Log.e("CustomRecyclerAdapter", "onAdError: " + adError.getErrorMessage());
            }
        });

        // Start loading the ads.
        adsManager.loadAds();
    }

    /**
     * A null ad is ignored. The ad is always recorded in nativeAds, but it enters items only if
     * the list is longer than its target index. Example: with 40 items, slot 1 (index 31) is
     * inserted, while slot 2 (index 62) is recorded but not shown.
     */
    public void insertAd(int position, NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        // Remove the previous Ad in that position if there was one.
        if (nativeAds.size() > position && nativeAds.get(position) != null) {
            nativeAds.get(position).unregisterView();
            items.remove((position * pageSize) + baseIndex);
            this.nativeAds = null;
            this.notifyDataSetChanged();
        }
        // List.add with an index needs position ≤ size, which the 0, 1, 2… order of the loop in
        // loadAds keeps.
        nativeAds.add(position, nativeAd);

        if (items.size() > (position * pageSize) + baseIndex) {
            items.add((position * pageSize) + baseIndex, nativeAd);
            notifyItemInserted((position * pageSize) + baseIndex);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;

        public ItemViewHolder(View view) {
            super(view);
            // The only view a row binds, the target for both the Picasso thumbnail and the click
            // that opens Display_Image.
            userImage = view.findViewById(R.id.userImg);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        AdViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.adContainer);
        }
    }

}
