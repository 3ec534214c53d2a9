/*
 * Exercises the ad request classes under Robolectric along two paths. start() loads on a
 * background thread and posts its outcome to the main looper, so the tests wait with awaitReport
 * before they read the ad's state or the listener. createAdRequest is called directly to check the
 * GetAdRequest it builds. The offer-wall list request also writes the ad's items into the shared
 * ListModel that ListModelManager returns for the ad's name, so each such test uses a name of its
 * own.
 */
package com.startapp.android.publish.request;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.ads.InAppAdRequest;
import com.startapp.android.publish.ads.OfferWallAd;
import com.startapp.android.publish.ads.OverlayAd;
import com.startapp.android.publish.ads.SplashAd;
import com.startapp.android.publish.list3d.ListModel;
import com.startapp.android.publish.list3d.ListModelManager;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;
import com.startapp.android.publish.model.GetAdRequest;
import com.startapp.android.publish.model.OfferWallItem;
import com.startapp.android.publish.model.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the failure it is told of, and whether it was told on the main thread. */
    private static class Listener implements AdEventListener {
        /**
         * Stays null until onFailedToReceiveAd runs, so null after awaitReport means no failure
         * was reported.
         */
        Ad failed;
        boolean onMainThread;

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            failed = ad;
            // Compared inside the callback so the test can check that the failure was delivered on
            // the main looper rather than on the loading thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /** Waits for the request's background thread to post its result, then runs it. */
    private static void awaitReport() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls for at most 500 × 10 ms, about 5 seconds, while nothing is queued; if nothing
        // arrives the loop ends, idle() runs nothing and the assertions that follow fail.
        for (int i = 0; i < 500 && main.isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs the posted result on the main looper, which is where the state change and the
        // listener call happen.
        main.idle();
    }

    @Test
    public void aRequestLoadsTheAdOnABackgroundThreadAndLeavesItReady() throws InterruptedException {
        OverlayAd ad = new OverlayAd();
        Listener listener = new Listener();
        new InAppOverlayRequest(app, ad, new AdRequestConfig(), new DeviceInfo(), listener).start();
        // The ad is still unloaded straight after start(), because the work runs elsewhere and its
        // result has not yet been posted.
        assertEquals(Ad.AdState.UN_INITIALIZED, ad.getState());
        awaitReport();
        assertEquals(Ad.AdState.READY, ad.getState());
        assertNull(listener.failed);
    }

    @Test
    public void aRequestWhosePreferencesCannotBeFilledFailsAndTellsTheListener() throws InterruptedException {
        SplashAd ad = new SplashAd();
        // Starting from READY shows that the failure resets the state rather than merely leaving
        // it unset.
        ad.setState(Ad.AdState.READY);
        Listener listener = new Listener();
        // A null context is what the request cannot fill its preferences from.
        new InAppSplashRequest(null, ad, new AdRequestConfig(), new DeviceInfo(), listener).start();
        awaitReport();
        assertEquals(Ad.AdState.UN_INITIALIZED, ad.getState());
        assertNotNull(ad.getErrorMessage());
        assertSame(ad, listener.failed);
        assertTrue(listener.onMainThread);
    }

    @Test
    public void offerWallRequestsAddTheOfferWallSetting() {
        GetAdRequest inApp = new InAppOfferWallRequest(app, new InAppAdRequest(), new AdRequestConfig(),
                new DeviceInfo(), null).createAdRequest();
        assertEquals(AdRequestConfig.AdPlacement.INAPP_OFFER_WALL, inApp.getPlacement());
        assertEquals(SdkConfig.getInstance().getOfferWallSetting(), inApp.getOfferWallSetting());
        GetAdRequest list = new OfferWallListRequest(app, new OfferWallAd("wall", null), new AdRequestConfig(),
                new DeviceInfo(), null).createAdRequest();
        assertEquals(SdkConfig.getInstance().getOfferWallSetting(), list.getOfferWallSetting());
    }

    @Test
    public void aFailureInTheApplicationDetailsIsReportedAndTheRequestStillMade() {
        // Reports a package name the package manager does not know, so looking up the
        // application's details fails inside createAdRequest.
        Context notInstalled = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "not.installed";
            }
        };
        GetAdRequest request = new InAppReturnRequest(notInstalled, new OverlayAd(), new AdRequestConfig(),
                new DeviceInfo(), null).createAdRequest();
        assertEquals(AdRequestConfig.AdPlacement.INAPP_RETURN, request.getPlacement());
        // The failure goes to the ErrorReporter log, and a request is still returned with its
        // placement.
        assertFalse(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
    }

    @Test
    public void offerWallListReplacesTheItemsOfTheListModelThatTheAdNames() throws InterruptedException {
        ListModel model = ListModelManager.getInstance().getListModel("wall");
        // A pre-existing item shows that the request replaces the model's items rather than
        // appending to them.
        model.addItem(new OfferWallItem());
        List<OfferWallItem> items = Arrays.asList(new OfferWallItem(), new OfferWallItem());
        OfferWallAd ad = new OfferWallAd("wall", items);
        new OfferWallListRequest(app, ad, new AdRequestConfig(), new DeviceInfo(), null).start();
        awaitReport();
        assertEquals(Ad.AdState.READY, ad.getState());
        assertEquals(items, model.getItems());
    }

    @Test
    public void anOfferWallAdWithNoItemsLeavesTheListModelEmpty() throws InterruptedException {
        // A name of its own keeps this model apart from the shared model that the other offer-wall
        // test fills.
        ListModel model = ListModelManager.getInstance().getListModel("empty wall");
        model.addItem(new OfferWallItem());
        new OfferWallListRequest(app, new OfferWallAd("empty wall", null), new AdRequestConfig(),
                new DeviceInfo(), null).start();
        awaitReport();
        assertEquals(Collections.<OfferWallItem>emptyList(), model.getItems());
    }
}
