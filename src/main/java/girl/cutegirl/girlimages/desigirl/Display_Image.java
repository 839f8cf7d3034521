/*
 * Full-screen view of one image whose URL arrives in the "image" intent extra: it shows the image
 * with Picasso and lets the user save or share it. Both buttons start a DownloadImageTask, which
 * fetches and decodes the URL on a worker thread. Back on the main thread, the task writes the
 * bitmap as PNG into the CuteGirl folder of external storage, registers the file with the media
 * store, and then either shows a toast or opens a share chooser. The shareMode flag decides which.
 * Opening the screen also shows an interstitial through the shared adManager.
 */
package girl.cutegirl.girlimages.desigirl;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class Display_Image extends AppCompatActivity {

    RoundedImageView imageView;
    ImageView backButton;
    ImageView shareButton;
    ImageView downloadButton;
    String imagePath;
    String fileName;
    /**
     * Set by the last tap; each download takes its value when it starts.
     */
    Boolean shareMode= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_image);
        LinearLayout adLayout = findViewById(R.id.ad_view);
        if (ActivityStart.adManager != null) {
            ActivityStart.adManager.showFbInterstitial();
            ActivityStart.adManager.loadFbBanner(this, adLayout);
        }
        else {
            ActivityStart.adManager = new AdsHelper(this);
            ActivityStart.adManager.loadFbInterstitial();
            ActivityStart.adManager.loadFbBanner(this, adLayout);
        }

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent= getIntent();
        imagePath= intent.getStringExtra("image");
        String[] path = imagePath.split("/");
        fileName = path[path.length - 1];
        Environment.getExternalStorageDirectory();
        imageView = findViewById(R.id.imageview);
        // Picasso loads this copy only for display; saving downloads the URL again inside
        // DownloadImageTask.
        Picasso.get().load(imagePath).into(imageView);

        downloadButton= findViewById(R.id.downloads);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityStart.adManager != null) {
                    ActivityStart.adManager.showFbInterstitial();
                }
                // Set before execute, because the new task copies the flag when it is constructed.
                shareMode= false;
                new DownloadImageTask().execute(new String[]{imagePath});
            }
        });
        shareButton= findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMode= true;
                new DownloadImageTask().execute(new String[]{imagePath});
            }
        });
    }

    /**
     * Raw AsyncTask: params arrive as Object[] and are cast to String[], and the result comes back
     * as Object cast to Bitmap, so callers must pass a String array holding the URL at index 0.
     */
    private class DownloadImageTask extends AsyncTask {
        private String logTag = "DownloadImage";
        private Boolean share = shareMode;
        @Override
        protected Object doInBackground(Object[] params) {
            return loadBitmap((String[])params);
        }
        @Override
        protected void onPostExecute(Object result) {
            saveImage((Bitmap)result);
        }
        /**
         * Returns null on any failure. saveBitmap then leaves any file saved before as it is, and no
         * toast appears.
         */
        private Bitmap downloadBitmap(String url) {
            Bitmap bitmap = null;
            InputStream stream = null;
            try {
                stream = new URL(url).openStream();
                // decodeStream returns null for data it cannot decode, which takes the same null
                // path as a failed connection.
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (Exception e) {
                Log.d(logTag, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }
        protected Bitmap loadBitmap(String... urls) {
            return downloadBitmap(urls[0]);
        }
        protected void saveImage(Bitmap result) {
            saveBitmap(getApplicationContext(),result,"my_image.png");
        }
        public void saveBitmap(Context context, Bitmap bitmap, String name){
            FileOutputStream fileOutputStream;
            if (bitmap == null) {
                return;
            }
            try {
                // Writes to <external storage>/CuteGirl/<fileName>. PNG is lossless, so the
                // quality value of 100 has no effect, and an earlier file with the same name is
                // replaced.
                fileOutputStream = new FileOutputStream(getAlbumDirectory("CuteGirl") + "/" + fileName);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                // Runs before the share branch, so shared images are registered with the media
                // store too and become visible to gallery apps.
                addToMediaStore(getAlbumDirectory("CuteGirl") + "/" + fileName, Display_Image.this);
                //In share mode the saved image is passed on to the share chooser:
                if (share) {
                    shareImage(getAlbumDirectory("CuteGirl") + "/" + fileName);
                }
                //Else image it will just be downloaded but not shared.
                // (e.g. this scenario will run whenever you click download icon):
                else {
                    //Here user decided just to download the image only.
                    Toast.makeText(context,"Saved Successfully" ,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d("saveImage","Exception 2, Something went wrong!");
                e.printStackTrace();
            }

        }
        private void shareImage(String imagePath) {
            //Content URI for the saved file, served by the app's FileProvider:
            Uri uri = FileProvider.getUriForFile(Display_Image.this,
                    "love.cutegirlspic.girls.cutegirlspic.girlwallpaper.provider",
                    new File(imagePath));

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Image using"));
        }
    }

    /**
     * Adds a media store row that points at an existing file through its absolute path in the DATA
     * column, with the current time as the date taken.
     */
    public static void addToMediaStore(String path, Context context){
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.MediaColumns.DATA, path);
        context
                .getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Returns the folder path under external storage, first creating the folder and any missing
     * parents when it does not exist.
     */
    public String getAlbumDirectory(String folderName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        if (file.exists()) {
            return new File(Environment.getExternalStorageDirectory() + "/" + folderName).getPath();
        } else {
            file.mkdirs();
            return file.getPath();
        }
    }
}
