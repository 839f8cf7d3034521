/*
 * Gallery of images saved earlier: it makes sure the CuteGirl folder exists, lists the files in
 * it, sorts their paths and hands them to a GridImageAdapter for the grid. When the folder holds
 * no files, a placeholder image takes the grid's place. Opening the screen also shows an
 * interstitial through the shared adManager, creating the helper if the launch screen has not.
 */
package girl.cutegirl.girlimages.desigirl;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class DownloadActivity extends AppCompatActivity {

    ImageView backButton;
    ImageView noVideoImage;
    GridView gridView;
    ArrayList<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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
        gridView = findViewById(R.id.phtgrid);
        noVideoImage = findViewById(R.id.novideoimage);
        // Called only to create the folder; the returned path is not needed because loadImagePaths
        // builds the same path itself.
        getAlbumDirectory("CuteGirl");
        loadImagePaths();
        // The empty check comes before sorting, but the adapter is set either way, so an empty
        // folder gives a hidden, empty grid.
        if (imagePaths.size() <= 0) {
            noVideoImage.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.INVISIBLE);
        }
        else {
            noVideoImage.setVisibility(View.INVISIBLE);
            gridView.setVisibility(View.VISIBLE);
        }

        // Sort the images based on their path
        Collections.sort(imagePaths);

        // Set up the adapter to display the images in the GridView
        gridView.setAdapter(new GridImageAdapter(this, imagePaths));
    }
    public String getAlbumDirectory(String folderName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        if (file.exists()) {
            return new File(Environment.getExternalStorageDirectory() + "/" + folderName).getPath();
        } else {
            file.mkdirs();
            return file.getPath();
        }
    }

    private void loadImagePaths() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File directory = new File(externalStorageDirectory, "CuteGirl");
        imagePaths = new ArrayList<>();
        // listFiles() returns null when the folder can't be read
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // Keeps only regular files and skips subfolders; file types are not checked, so
                // any file in the folder appears in the grid.
                if (file.isFile()) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
    }
}
