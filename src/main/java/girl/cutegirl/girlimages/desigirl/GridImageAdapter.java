/*
 * Backs a grid of local image files. Each cell is sized from the screen dimensions and filled by
 * Glide from its path. A tap on the image opens it in a full-screen dialog. The share icon sends
 * the file through a FileProvider URI, and the delete icon asks for confirmation, then deletes the
 * file, drops its path and refreshes the grid. The path list is a static field set by the
 * constructor, so every adapter instance and any code reading GridImageAdapter.imagePaths sees the
 * list most recently passed in.
 */
package girl.cutegirl.girlimages.desigirl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class GridImageAdapter extends BaseAdapter {

    /**
     * Static and assigned the caller's list itself, so removing a path here changes that same list
     * for every holder of it.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    ImageView fullImageView;
    Activity activity;

    public GridImageAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        imagePaths = paths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the path. Code that needs the path reads imagePaths at that
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Cell size comes from the screen. On a 1080 × 1920 screen a cell is 540 px wide and
        // (int)(1920 / 2.3) = 834 px tall.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        final ImageViewHolder holder;

        // Layout params and view lookups happen only when a cell is first inflated. A recycled
        // cell reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.gridphoto, parent, false);
            holder = new ImageViewHolder();
            convertView.setLayoutParams(new AbsListView.LayoutParams(width / 2, (int) (height / 2.3)));
            holder.imageView = convertView.findViewById(R.id.imgIcon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, the image is clipped to the outline of its view's
                // background.
                holder.imageView.setClipToOutline(true);
            }

            holder.deleteView = convertView.findViewById(R.id.imgDelete);
            holder.shareView = convertView.findViewById(R.id.imgShare);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Listeners are set again on every bind, so the position they capture always belongs to
        // the cell's current path.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is translucent, has no title bar, runs full screen, and is sized to
                // the full display. Touching outside the image closes it.
                Dialog imageDialog = new Dialog(activity, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                double screenHeight = displayMetrics.heightPixels;
                double screenWidth = displayMetrics.widthPixels;
                imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imageDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                imageDialog.setContentView(R.layout.showimage);
                imageDialog.getWindow().setLayout((int) (screenWidth * 1), (int) (screenHeight * 1));
                imageDialog.setCanceledOnTouchOutside(true);
                fullImageView = imageDialog.findViewById(R.id.imgDisplay);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fullImageView.setClipToOutline(true);
                }
                fullImageView.setImageURI(Uri.parse(imagePaths.get(position)));
                imageDialog.show();
            }
        });

        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileProvider returns a content URI for the file. The authority string must match
                // a provider declared in the app manifest.
                Uri uri = FileProvider.getUriForFile(activity, "love.cutegirlspic.girls.cutegirlspic.girlwallpaper.provider", new File(imagePaths.get(position)));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The app name from resources goes along as the text that accompanies the shared
                // image.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        activity.getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage("Do you want to delete this photo?");
                alertDialog.setPositiveButton("DELETE", new DeleteListener());
                alertDialog.setNegativeButton("CANCEL", new CancelListener());
                AlertDialog alert = alertDialog.create();
                alert.show();
            }

            class DeleteListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the position captured when the cell was bound. The file is deleted only
                    // if it exists, but its path is removed from the list either way.
                    File file = new File(imagePaths.get(position));
                    if (file.exists()) {
                        file.delete();
                    }
                    imagePaths.remove(position);
                    // Asks the media scanner to rescan that path so the gallery stops listing the
                    // deleted image.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(file)))));
                    notifyDataSetChanged();
                    // After the last image is deleted, a short toast reports that none remain.
                    if (imagePaths.size() == 0) {
                        Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            class CancelListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }
        });
        // Glide loads the file path into the cell's image view on every bind, including recycled
        // cells.
        com.bumptech.glide.Glide.with(activity)
                .load(imagePaths.get(position))
                .into(holder.imageView);

        System.gc();
        return convertView;
    }

    private static class ImageViewHolder {
        ImageView imageView, deleteView, shareView;
    }

}
