/*
 * Main menu screen: it starts the ad SDKs, shows a splash ad, and routes taps on five image
 * buttons to the songs list, the favorites list, the Play Store rating and publisher pages, or
 * sharing the app's own APK. It also owns one interstitial ad held in a static field, which it
 * reloads after each close and which other screens show through showInterstitial. Each time the
 * screen resumes it schedules a location permission check five seconds later, and onPause cancels
 * that check if it has not run yet.
 */
package com.zalrevo.apps.toyoraljannah4.activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.util.PermissionUtils;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so SongActivity can reach it through showInterstitial; each onCreate replaces it with
     * a new ad built on the newest MenuActivity.
     */
    private static InterstitialAd interstitialAd;

    private ImageView songsButton;
    private ImageView favoriteButton;
    private ImageView rateButton;
    private ImageView moreButton;
    private ImageView fabButton;

    /**
     * Built at field initialization with this activity; onBackPressed passes each back press to
     * it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Queues the delayed permission check on the thread that created the activity; onPause clears
     * its queue.
     */
    private Handler handler = new Handler();
    /**
     * Shows full-screen interstitial ads.
     */
    public static void showInterstitial() {
        // Does nothing when no ad has finished loading; the listener set in onCreate loads the
        // next ad after each close.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Extract and share the application APK file.
     */
    private void extractAndShareApk() {
        // The APK is copied in chunks of this many bytes.
        final int bufferSize = 1024;
        ApplicationInfo applicationInfo = getApplicationContext().getApplicationInfo();
        // Path of the installed APK file, which is the copy source.
        String apkPath = applicationInfo.sourceDir;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");

        File sourceFile = new File(apkPath);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            File extractedApk = new File(getExternalCacheDir() + "/ExtractedApk");
            //If the directory doesn't exist, then mkdirs() will create the directory and return true.
            //If the directory already exists, then mkdirs() will do nothing and return false.
            if (!extractedApk.isDirectory() && !extractedApk.mkdirs()) return;
            // The file name comes from the app label with spaces turned into underscores and
            // lowercased, so a label "Song Box" gives "song_box.apk" inside ExtractedApk in the
            // external cache directory.
            File destinationFile = new File(extractedApk.getPath() + "/" +
                    getString(applicationInfo.labelRes).replace(" ", "_").toLowerCase() +
                    ".apk");
            // An existing file is reused and overwritten by the copy below; if it cannot be
            // created the method returns without sharing.
            if (!destinationFile.exists() && !destinationFile.createNewFile()) return;
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[bufferSize];

            int read;
            // read returns -1 at end of file, which ends the loop, and each pass writes only the
            // bytes actually read.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            // The chooser opens only after the whole copy succeeded; any IOException skips it and
            // only prints the stack trace.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(destinationFile));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_apk_dialog_title)));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // The StartApp ad object sees the back press first, then the normal back handling finishes
        // the screen.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // All five buttons share this activity as their listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.favorite_btn:
                startActivity(new Intent(MenuActivity.this, FavoriteActivity.class));
                break;
            case R.id.songs_btn:
                startActivity(new Intent(MenuActivity.this, SongsListActivity.class));

                break;
            case R.id.rate_btn:
                //Open the app's Play Store page so the user can rate it.
                String appPackageName = getPackageName();
                try {
                    // The market scheme opens the Play Store app; when no app handles it,
                    // ActivityNotFoundException falls back to the web page for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.more_btn:
                //Show all apps of the publisher id in the Play Store.
                String pub = getString(R.string.market_publisher_id);
                try {
                    // Same fallback as the rating case, using the publisher id from string
                    // resources.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + pub)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + pub)));
                }
                break;
            case R.id.floatingActionButton:
                extractAndShareApk();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The StartApp SDK is initialized before the splash ad is requested from it, and the
        // splash uses the app's own splash layout.
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        // Show the StartApp Splash Ad
        StartAppAd.showSplash(this, savedInstanceState, new SplashConfig()
                .setTheme(SplashConfig.Theme.USER_DEFINED)
                .setCustomScreen(R.layout.layout_splash)
        );

        setContentView(R.layout.activity_menu);
        songsButton = (ImageView) findViewById(R.id.songs_btn);
        songsButton.setOnClickListener(this);
        favoriteButton = (ImageView) findViewById(R.id.favorite_btn);
        favoriteButton.setOnClickListener(this);
        rateButton = (ImageView) findViewById(R.id.rate_btn);
        rateButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
        fabButton = (ImageView) findViewById(R.id.floatingActionButton);
        fabButton.setOnClickListener(this);

        // AdMob is initialized with the app id before the banner and interstitial requests below.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Create an ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));
        // Reloading on close keeps an ad ready for the next showInterstitial call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });

        // First load; until it completes, showInterstitial shows nothing.
        loadInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs 5000 ms after each resume; leaving the screen sooner removes it in onPause.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only coarse location is tested; when it is not granted, both coarse (request
                // code 2) and fine (request code 3) are requested, with null title and message.
                if (ContextCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.requestPermission(MenuActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, 2, null, null);
                    PermissionUtils.requestPermission(MenuActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 3, null, null);
                }
            }
        }, 5000);
    }

    @Override
    protected void onPause() {
        // Drops a check still waiting, so it never fires once this screen is left; onResume posts
        // it again.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

}
