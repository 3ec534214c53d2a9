/*
 * Tests the full song list screen: every catalog song appears as a card, and a click opens the
 * player with the song's id. A card's menu adds a favourite, sets ringtone and alarm tones and
 * shares the song. The tone and share actions depend on WRITE_EXTERNAL_STORAGE; without it the
 * menu asks for the permission, or first explains when a rationale is wanted, and does nothing
 * else. Cards are matched back to songs by their shown title.
 */
package com.zalrevo.apps.toyoraljannah4.activites;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.model.Song;
import com.zalrevo.apps.toyoraljannah4.util.PreferenceUtils;
import com.zalrevo.apps.toyoraljannah4.util.SongCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static com.zalrevo.apps.toyoraljannah4.Ui.choose;
import static com.zalrevo.apps.toyoraljannah4.Ui.newLaunch;
import static com.zalrevo.apps.toyoraljannah4.Ui.rows;
import static com.zalrevo.apps.toyoraljannah4.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongsListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SongsListActivity start() {
        newLaunch();
        return Robolectric.buildActivity(SongsListActivity.class).setup().get();
    }

    private Song songOf(View card) {
        // Matches by title, so it relies on titles being distinct; the first match wins, and a
        // card whose title belongs to no song fails the test.
        for (Song song : SongCatalog.songs.values()) {
            if (song.getTitle().equals(text(card, R.id.name))) {
                return song;
            }
        }
        throw new AssertionError("no song titled " + text(card, R.id.name));
    }

    @Test
    public void showsEveryCatalogSongAsACardThatOpensThePlayer() {
        SongsListActivity list = start();
        ViewGroup rows = rows(list);
        assertEquals(13, rows.getChildCount());
        Set<String> shown = new HashSet<String>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View card = rows.getChildAt(i);
            Song song = songOf(card);
            shown.add(song.getId());
            // Every card, whatever its song, is expected to have a white background and the shared
            // music icon.
            assertEquals(Color.WHITE, ((ColorDrawable) card.findViewById(R.id.cv).getBackground()).getColor());
            assertEquals(R.drawable.music_icon,
                    shadowOf(card.findViewById(R.id.song_icon).getBackground()).getCreatedFromResId());
        }
        // Together with the 13 cards, set equality shows that every catalog id is on some card and
        // that no card shows a song outside the catalog.
        assertEquals(SongCatalog.songs.keySet(), shown);

        // Any card would do; using the sixth checks that the click is tied to that card's song and
        // not to the first.
        View card = rows.getChildAt(5);
        card.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SongActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(songOf(card).getId(), opened.getStringExtra("id"));
    }

    @Test
    public void cardMenuAddsAFavouriteAndOnceStorageIsGrantedSetsTonesAndShares() {
        // Granting storage up front lets every menu action run without a permission request, which
        // the last assertion confirms.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SongsListActivity list = start();
        View card = rows(list).getChildAt(2);

        choose(card, R.id.addToFavorite);
        // The favourite is written straight into the "fav" preference set.
        assertTrue(PreferenceUtils.getStringSet(list, "fav").contains(songOf(card).getId()));
        assertEquals(list.getString(R.string.fav_notification), ShadowToast.getTextOfLatestToast());
        choose(card, R.id.setRingtone);
        assertEquals(list.getString(R.string.ringtone_notification), ShadowToast.getTextOfLatestToast());
        choose(card, R.id.setAlarmTone);
        assertEquals(list.getString(R.string.alram_notificaiton), ShadowToast.getTextOfLatestToast());
        choose(card, R.id.shareSong);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list).getNextStartedActivity().getAction());
        assertNull(shadowOf(list).getLastRequestedPermission());
    }

    @Test
    public void withoutStorageTheCardMenuOnlyAsksForIt() {
        SongsListActivity list = start();
        View card = rows(list).getChildAt(0);

        // Without the grant, the first storage action only requests it, with code 1.
        choose(card, R.id.setRingtone);
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);

        // Once a rationale is wanted, later actions show the explanation dialog instead of
        // requesting directly.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        choose(card, R.id.shareSong);
        choose(card, R.id.setAlarmTone);
        // Only the latest dialog is inspected and accepted.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.permissions_necessary_title), shadowOf(dialog).getTitle().toString());
        assertEquals(list.getString(R.string.permissions_necessary_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting asks again with the same request code, 1.
        assertEquals(1, shadowOf(list).getLastRequestedPermission().requestCode);

        // None of the three actions ran: no toast was shown, no share chooser is among the started
        // intents, and no ringtone folder exists on external storage.
        assertEquals(0, ShadowToast.shownToastCount());
        for (Intent started; (started = shadowOf(list).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "myRingtonFolder").exists());
    }
}
