/*
 * Supplies a RecyclerView with one tappable image per drawable resource id in the given list. Each
 * tile starts the rotate_ad animation when it is bound. The activity passes the list to the
 * constructor and registers a ValueListener through setListener. A tap on a tile reports that
 * tile's position to the listener, with false as the second argument.
 */
package girl.cutegirl.girlimages.desigirl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {
    ValueListener listener;
    Animation rotateAnimation;
    Context context;
    /**
     * Kept as the caller's own list, so later changes to it show up once the adapter is notified.
     */
    ArrayList<Integer> imageIds;

    public AdAdapter(Context context, ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getItemCount() {
        return imageIds.size();

    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ad_list, parent, false);
        return new AdViewHolder(view);

    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every item on scroll, as the exit dialog's grid does, so each tile spins again.
     */
    public void onListScrolled() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, final int position) {
        // A fresh Animation is loaded on each bind, so each tile runs its own instance; the field
        // keeps only the most recent one.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_ad);
        holder.adImage.startAnimation(rotateAnimation);
        holder.adImage.setImageResource(imageIds.get(position));
        holder.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time; setListener has to run before any tile
                // can be tapped, since this call uses the listener directly.
                listener.onValueChanged(position, false);
            }
        });
    }


    static class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView adImage;

        public AdViewHolder(View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.ad_image);
        }
    }

}
