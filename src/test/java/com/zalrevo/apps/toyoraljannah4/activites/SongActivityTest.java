/*
 * Tests the player screen, which keeps its MediaPlayer and its play count in static fields that
 * the tests read and reset by reflection. Each song reports a two-minute length through the shadow
 * player, so positions map to the seek bar as percentages and to the m:ss labels. Looper time is
 * advanced by hand so the screen's position updates get to run. The last test counts interstitial
 * log lines to check the every-third-play rule.
 */
package com.zalrevo.apps.toyoraljannah4.activites;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.triggertrap.seekarc.SeekArc;
import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.model.Song;
import com.zalrevo.apps.toyoraljannah4.util.SongCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.zalrevo.apps.toyoraljannah4.Ui.logged;
import static com.zalrevo.apps.toyoraljannah4.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongActivityTest {

    @Before
    public void setUp() {
        // On a device the decoder tells the player a song's length: here each song is 2 minutes.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(120000, 0);
            }
        });
        // The player and the play count are static and would otherwise come from an earlier test.
        ReflectionHelpers.setStaticField(SongActivity.class, "mediaPlayer", null);
        ReflectionHelpers.setStaticField(SongActivity.class, "playCount", 0);
    }

    private ActivityController<SongActivity> launch(String id) {
        // The song is chosen by catalog id through the "id" extra, as the list screens send it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(SongActivity.class, intent).setup();
    }

    private SongActivity open(String id) {
        return launch(id).get();
    }

    private MediaPlayer player() {
        // The player is reached only through the static field, after setUp has cleared any
        // previous one.
        return ReflectionHelpers.getStaticField(SongActivity.class, "mediaPlayer");
    }

    private void drag(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same x, with no move between them, act as a tap that sets the
        // seek bar to that position.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void playsTheSongWithPauseAndPlayAndFollowsItsPosition() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        SongActivity activity = open("4");
        Song song = SongCatalog.songs.get("4");
        assertEquals(song.getTitle(), text(activity, R.id.toolbar_title));
        MediaPlayer player = player();
        assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + song.getRawResId()),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // The starting volume matches 1 − ln 50 / ln 100, about 0.1505, which is the log curve at
        // 50 out of 100.
        assertEquals(1 - Math.log(50) / Math.log(100), shadowOf(player).getLeftVolume(), 1e-5);
        View playButton = activity.findViewById(R.id.playBtn);
        View pauseButton = activity.findViewById(R.id.pauseBtn);
        assertEquals(View.VISIBLE, pauseButton.getVisibility());
        assertEquals(View.INVISIBLE, playButton.getVisibility());

        // Thirty seconds of playback; pausing then freezes the position at 0:30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        pauseButton.performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, playButton.getVisibility());
        assertEquals(View.INVISIBLE, pauseButton.getVisibility());
        // A further second lets the screen refresh its labels, which must still show 0:30 because
        // playback is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0:30", text(activity, R.id.textView1));
        assertEquals("2:00", text(activity, R.id.textView2));
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar1);
        // 30 s of 120 s is 25 %.
        assertEquals(25, seekBar.getProgress());

        playButton.performClick();
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, pauseButton.getVisibility());
        assertEquals(View.INVISIBLE, playButton.getVisibility());

        drag(seekBar, seekBar.getWidth() * 3 / 4f);
        shadowOf(Looper.getMainLooper()).idle();
        // A tap at three quarters of the width lands above 60 even after allowing for the bar's
        // padding.
        assertTrue(seekBar.getProgress() > 60);
        // The player was moved to progress × 120 / 100 seconds in integer steps: for example, 75
        // gives 9000 / 100 = 90, so 90000 ms, and 61 gives 7320 / 100 = 73, so 73000 ms.
        assertEquals(seekBar.getProgress() * 120 / 100 * 1000, player.getCurrentPosition());
    }

    @Test
    public void followsThePositionAgainWhenTheScreenReturns() {
        ActivityController<SongActivity> controller = launch("3");
        // After a pause and a resume, the labels and the bar must keep following playback.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("2:00", text(controller.get(), R.id.textView2));
        // 30 s of 2 min is 25 %; the bound of 24 leaves room for the update landing slightly
        // before the 30 s mark.
        assertTrue(((SeekBar) controller.get().findViewById(R.id.seekBar1)).getProgress() >= 24);
    }

    @Test
    public void volumeArcSetsALogVolumeShowsItAndTurnsThePan() {
        SongActivity activity = open("2");
        SeekArc seekArc = (SeekArc) activity.findViewById(R.id.seekArc);
        View panImage = activity.findViewById(R.id.panImage);

        // The two ends fix the mapping: 100 gives full volume on both channels and a 300° pan
        // turn, while 0 gives silence and no turn.
        seekArc.setProgress(100);
        assertEquals("100%", text(activity, R.id.seekArcProgress));
        assertEquals(300f, panImage.getRotation(), 0);
        assertEquals(1f, shadowOf(player()).getLeftVolume(), 0);
        assertEquals(1f, shadowOf(player()).getRightVolume(), 0);

        seekArc.setProgress(0);
        assertEquals("0%", text(activity, R.id.seekArcProgress));
        assertEquals(0f, panImage.getRotation(), 0);
        assertEquals(0f, shadowOf(player()).getLeftVolume(), 0);
    }

    @Test
    public void everyThirdPlayShowsTheInterstitialAndTheNextOneLoads() {
        // Building the menu first sets up the interstitial that the player shows and logs its
        // first load.
        Robolectric.buildActivity(MenuActivity.class).setup();
        String loaded = "loadAd " + RuntimeEnvironment.getApplication().getString(R.string.Interstitial_ad_unit_id);
        String shown = "show " + RuntimeEnvironment.getApplication().getString(R.string.Interstitial_ad_unit_id);
        SongActivity activity = open("1");
        View playButton = activity.findViewById(R.id.playBtn);
        View pauseButton = activity.findViewById(R.id.pauseBtn);
        // Each pause and play counts as one play. press/3 shown ads means one ad at press 3 and
        // two at press 6, and every show is followed by one more load, hence 1 + press/3 loads.
        for (int press = 1; press <= 6; press++) {
            pauseButton.performClick();
            playButton.performClick();
            assertEquals(press / 3, logged("InterstitialAd", shown));
            assertEquals(1 + press / 3, logged("InterstitialAd", loaded));
        }
    }
}
