/*
 * Runs an intermediate screen that records itself in a static field, asks for storage permissions,
 * shows ads through the shared ad manager and offers a button that opens MainActivity. This screen
 * is not finished when the button opens MainActivity, so it stays underneath it. The static
 * instance is what lets MainActivity's exit dialog close it.
 */
package girl.cutegirl.girlimages.desigirl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import love.cutegirlspic.girls.cutegirlspic.girlwallpaper.R;

public class SecondActivity extends AppCompatActivity {
    /**
     * Static reference that lets MainActivity's exit button finish this screen; set in onCreate
     * and cleared in onDestroy.
     */
    public static SecondActivity instance;
    ImageView clickButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // Set before anything else, so the reference exists by the time this screen can start
        // MainActivity.
        instance = this;
        // The screen keeps building while any permission request is shown.
        checkPermissions();

        LinearLayout adlayout1 = findViewById(R.id.ad_view);
        // Same shared-manager pattern as MainActivity: an existing manager shows its interstitial,
        // while a new one only starts loading it. The native ad goes into adlayout1 either way.
        if (ActivityStart.adManager != null) {
            ActivityStart.adManager.showFbInterstitial();
            ActivityStart.adManager.loadFbNative(SecondActivity.this, adlayout1, 350);
        } else {
            ActivityStart.adManager = new AdsHelper(SecondActivity.this);
            ActivityStart.adManager.loadFbInterstitial();
            ActivityStart.adManager.loadFbNative(SecondActivity.this, adlayout1, 350);
        }

        clickButton = findViewById(R.id.clickbtn);
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intent to move to the MainActivity
                Intent intent = new Intent(SecondActivity.this, MainActivity.class);
                startActivity(intent); // Start the MainActivity

            }
        });

    }


    /**
     * Builds a list of the storage permissions not yet granted, write first and then read. With
     * both granted it returns true without asking. Otherwise it requests only the missing ones,
     * with request code 4, and returns false. For example, if read is granted and write is denied,
     * it asks for write alone.
     */
    private boolean checkPermissions() {

        int PR = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int PW = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> remainingPermissions = new ArrayList<>();
        if (PW != PackageManager.PERMISSION_GRANTED) {
            remainingPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (PR != PackageManager.PERMISSION_GRANTED) {
            remainingPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (remainingPermissions.isEmpty()) {
            return true;
        }


        ActivityCompat.requestPermissions(this, remainingPermissions.toArray(new String[remainingPermissions.size()]), 4);


        return false;
    }
}
