/*
 * Drives the favourites screen under Robolectric with a single song card and checks its menu
 * actions. Setting a ringtone or alarm must copy the song's raw resource to external storage,
 * insert one media row per action and point the matching system setting at a URI under that row.
 * Sharing must start a chooser around a send intent for the copied file. The last test checks
 * RingtoneUtils' time labels and percent conversions. The content resolver's shadow records every
 * insert, so the test can read the rows and their values after each choice.
 */
package com.zalrevo.apps.toyoraljannah4.util;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.activites.FavoriteActivity;
import com.zalrevo.apps.toyoraljannah4.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import static com.zalrevo.apps.toyoraljannah4.Ui.choose;
import static com.zalrevo.apps.toyoraljannah4.Ui.newLaunch;
import static com.zalrevo.apps.toyoraljannah4.Ui.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RingtoneUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Song "5" from the catalogue supplies the card, the raw resource and the expected file name
     * in every test.
     */
    private final Song song = SongCatalog.songs.get("5");

    /** The favourites screen with one card, for the song under test. */
    private View card() {
        // Storing this id under "fav" before the relaunch makes the favourites screen list this
        // song, which the test then reads as row 0.
        PreferenceUtils.putStringSet(app, "fav", Collections.singleton(song.getId()));
        newLaunch();
        Activity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        return rows(favorites).getChildAt(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // read returns -1 at end of stream, and only the bytes read in each pass are copied, so a
        // short last chunk adds no stale bytes from the buffer.
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }

    private File songFile() {
        // The test expects the app to copy the song here, named by its title with .mp3.
        return new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/" + song.getTitle() + ".mp3");
    }

    @Test
    public void setsTheSongAsRingtoneAndAsAlarm() throws IOException {
        // The insert list taken from this shadow is checked again after the second choice, where
        // the test expects it to hold 2 entries.
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        View card = card();

        choose(card, R.id.setRingtone);
        // The copied file must match the raw resource byte for byte.
        assertArrayEquals(readAll(app.getResources().openRawResource(song.getRawResId())),
                readAll(new FileInputStream(songFile())));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(songFile().getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("audio/mp3", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // SIZE must equal the copied file's length in bytes.
        assertEquals(songFile().length(), (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));
        String ringtone = Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE);
        // The ringtone setting must be a URI below the inserted row, so it starts with that row's
        // URI followed by a slash.
        assertTrue(ringtone.startsWith(inserts.get(0).getUri() + "/"));
        // RingtoneManager must read back the same URI from the setting.
        assertEquals(Uri.parse(ringtone), RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        choose(card, R.id.setAlarmTone);
        String alarm = Settings.System.getString(app.getContentResolver(), Settings.System.ALARM_ALERT);
        // The alarm choice inserts a second row instead of reusing the first, so its URI differs
        // from the ringtone's, and the ringtone setting must stay unchanged.
        assertEquals(2, inserts.size());
        assertTrue(alarm.startsWith(inserts.get(1).getUri() + "/"));
        assertNotEquals(ringtone, alarm);
        assertEquals(ringtone, Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void sharesTheSongFileThroughAChooser() {
        View card = card();
        choose(card, R.id.shareSong);
        // The chooser is started from the card's activity, so that activity's shadow holds it as
        // the next started intent.
        Intent chooser = shadowOf((Activity) card.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Sound File", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        // EXTRA_STREAM must be a file URI for the same copied file, and the file must have content
        // after sharing.
        assertEquals(Uri.fromFile(songFile()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(songFile().length() > 0);
    }

    @Test
    public void playerLabelsAndSeekPositionsFromMilliseconds() {
        RingtoneUtils utils = new RingtoneUtils();
        assertEquals("0:00", utils.formatDuration(0));
        // 125999 ms is 125 whole seconds once the 999 ms are dropped: 2 minutes and 5 seconds,
        // with the seconds padded to two digits.
        assertEquals("2:05", utils.formatDuration(125999));
        // 30000 ms of 120000 ms is 25 percent.
        assertEquals(25, utils.percentOf(30000, 120000));
        // Before the player knows the song's length the duration is 0.
        assertEquals(0, utils.percentOf(0, 0));
        // 75 percent of 120000 ms is 90000 ms.
        assertEquals(90000, utils.scaleByPercent(75, 120000));
        assertEquals(0, utils.scaleByPercent(1, 60000));
    }
}
