/*
 * Drives the menu screen. It covers the start-up calls into the ad SDKs, read back as log lines
 * through Ui.logged, and the buttons, whose launches are read from the shadow activity's queue of
 * started intents. It also covers sharing a copy of the installed APK and the location permission
 * request that comes five seconds after resume. The store tests install a fake viewer for one URI
 * scheme and turn on activity checking, so a link whose scheme no installed app views cannot
 * start; that is how the web fallback is reached.
 */
package com.zalrevo.apps.toyoraljannah4.activites;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.zalrevo.apps.toyoraljannah4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import static com.zalrevo.apps.toyoraljannah4.Ui.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MenuActivity start() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Installs an app that views links of the given scheme, and lets only installed apps start. */
    private void installViewerOf(String scheme) {
        // A component named after the scheme, for example viewer.market, is enough for the package
        // manager to resolve ACTION_VIEW intents with that scheme.
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        packageManager.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(viewer, filter);
        // With checking on, an intent that no installed activity resolves fails to start instead
        // of being recorded, so only links in the viewer's scheme get through.
        shadowOf(app).checkActivities(true);
    }

    private Uri clickAndGetViewed(MenuActivity menu, int buttonId) {
        menu.findViewById(buttonId).performClick();
        // Takes the oldest recorded launch off the queue, so each call reads the launch caused by
        // its own click.
        Intent viewed = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        return viewed.getData();
    }

    @Test
    public void startInitialisesTheAdSdksAndShowsTheMenu() {
        MenuActivity menu = start();
        // A count of exactly one shows each SDK call happened once across create, start and
        // resume.
        assertEquals(1, logged("StartAppSDK", "init " + menu.getString(R.string.start_app_id) + ", return ads true"));
        assertEquals(1, logged("StartAppAd", "showSplash layout_splash"));
        assertEquals(1, logged("AdView", "loadAd"));
        assertEquals(1, logged("InterstitialAd", "loadAd " + menu.getString(R.string.Interstitial_ad_unit_id)));
        assertTrue(menu.findViewById(R.id.songs_btn).isShown());
        assertTrue(menu.findViewById(R.id.floatingActionButton).isShown());
    }

    @Test
    public void songsAndFavouritesButtonsOpenTheirScreens() {
        MenuActivity menu = start();
        menu.findViewById(R.id.songs_btn).performClick();
        assertEquals(SongsListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.favorite_btn).performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        // Only market: links can start here, so both buttons use the store scheme.
        installViewerOf("market");
        MenuActivity menu = start();
        assertEquals("market://details?id=" + menu.getPackageName(), clickAndGetViewed(menu, R.id.rate_btn).toString());
        assertEquals("market://developer?id=" + menu.getString(R.string.market_publisher_id),
                clickAndGetViewed(menu, R.id.more_btn).toString());
    }

    @Test
    public void withoutAStoreAppRateAndMoreAppsOpenTheWebPage() {
        // Only http links can start here, so market: fails and both buttons fall back to the Play
        // web addresses.
        installViewerOf("http");
        MenuActivity menu = start();
        assertEquals("http://play.google.com/store/apps/details?id=" + menu.getPackageName(),
                clickAndGetViewed(menu, R.id.rate_btn).toString());
        assertEquals("http://play.google.com/store/apps/developer?id=" + menu.getString(R.string.market_publisher_id),
                clickAndGetViewed(menu, R.id.more_btn).toString());
    }

    @Test
    public void shareButtonSharesACopyOfTheInstalledApk() throws IOException {
        File installed = File.createTempFile("installed", ".apk");
        FileOutputStream out = new FileOutputStream(installed);
        // Known contents let the copy be compared byte for byte with the file that sourceDir
        // points at.
        out.write("the installed apk".getBytes("UTF-8"));
        out.close();
        // The app takes the installed APK from sourceDir, so pointing it at the temp file decides
        // what gets copied.
        app.getApplicationInfo().sourceDir = installed.getPath();
        MenuActivity menu = start();

        menu.findViewById(R.id.floatingActionButton).performClick();

        // The copy is expected in the external cache under ExtractedApk, with this fixed file
        // name.
        File copy = new File(menu.getExternalCacheDir(), "ExtractedApk/أناشيد_الأطفال.apk");
        byte[] copied = new byte[(int) copy.length()];
        RandomAccessFile in = new RandomAccessFile(copy, "r");
        in.readFully(copied);
        in.close();
        assertEquals("the installed apk", new String(copied, "UTF-8"));
        // The share goes out as a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
        // copy's file Uri.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(menu.getString(R.string.share_apk_dialog_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fiveSecondsAfterResumeLocationIsAskedFor() {
        MenuActivity menu = start();
        // At 4900 ms nothing has been asked; the next 100 ms reaches the 5000 ms mark, where the
        // request fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(menu).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Only fine location is asked for, with request code 3, even though coarse location is
        // what the next test grants to suppress the request.
        assertEquals(3, request.requestCode);
    }

    @Test
    public void locationIsNotAskedForOnceCoarseLocationIsGranted() {
        // Granting coarse location alone is enough to suppress the request, even after ten
        // seconds.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MenuActivity menu = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(menu).getLastRequestedPermission());
    }

    @Test
    public void locationRationaleShowsTheDefaultTextsAndItsYesButtonAsks() {
        // Making both permissions want a rationale causes the five-second check to show a dialog
        // instead of asking straight away.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        MenuActivity menu = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(menu).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title and message are compared as literal Arabic text, not read from resources.
        assertEquals("الاذونات ضرورية لعمل التطبيق", shadowOf(dialog).getTitle().toString());
        assertEquals("يجب عليك الموافقة على الاذونات اللازمة لعمل التطبيق بشكل طبيعي", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets any work queued by the click run before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertEquals(3, request.requestCode);
    }

    @Test
    public void backGoesToStartAppThenFinishesTheMenu() {
        MenuActivity menu = start();
        menu.onBackPressed();
        // Back is first passed to the StartApp SDK, which logs that no ad was loaded, and the menu
        // then finishes.
        assertEquals(1, logged("StartAppAd", "onBackPressed: no ad loaded"));
        assertTrue(menu.isFinishing());
    }
}
