/*
 * Plays one song chosen by the id in the launching intent, with play and pause buttons, a position
 * seek bar and a circular volume control. The song and its MediaPlayer live in static fields, so
 * playSong first stops and releases any player left from an earlier screen before creating a new
 * one. A Handler-driven runnable refreshes the time labels and seek bar every 500 ms while the
 * screen is in the foreground; onPause removes it and onResume restarts it. Every third press of
 * play shows the menu's interstitial ad.
 */
package com.zalrevo.apps.toyoraljannah4.activites;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.model.Song;
import com.zalrevo.apps.toyoraljannah4.util.RingtoneUtils;
import com.zalrevo.apps.toyoraljannah4.util.SongCatalog;
import com.triggertrap.seekarc.SeekArc;

/**
 * Plays a single song with playback and volume controls.
 */
public class SongActivity extends AppCompatActivity {
    /**
     * Static; set from the intent in onCreate and replaced each time a song screen opens.
     */
    private static Song currentSong;
    /**
     * Static so it outlives this activity; only one player exists at a time because playSong
     * releases the old one first.
     */
    private static MediaPlayer mediaPlayer;

    private TextView durationText, positionText, seekArcProgress;
    private SeekArc seekArc;
    private ImageView panImage;
    private ImageButton playButton, pauseButton;
    private SeekBar seekBar;
    private RingtoneUtils formatter;
    /**
     * Static, so presses counted on one song carry over to the next song screen until the count
     * reaches 3 and resets; the automatic start in playSong is not counted.
     */
    private static int playCount = 0;

    private Handler handler = new Handler();
    /**
     * Reposts itself every 500 ms until onPause removes it, and onResume starts it again; it reads
     * mediaPlayer, which must not be null.
     */
    private Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {

            // Get duration of song and current position
            long duration = mediaPlayer.getDuration();
            long pos = mediaPlayer.getCurrentPosition();

            durationText.setText(formatter.formatDuration(duration));
            positionText.setText(formatter.formatDuration(pos));

            // calculate progress
            int progress = formatter.percentOf(pos, duration);
            seekBar.setProgress(progress);

            // Repeat this runnable code again every 500 msecs
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Drives the volume label, the knob image and the player volume from one arc value; progress
     * 40 shows "40%" and rotates the image to 120 degrees.
     */
    void updateVolume(int progress) {
        seekArcProgress.setText(String.valueOf(progress) + "%");
        panImage.setRotation(progress * 3);
        // Makes the volume curve logarithmic: progress 50 gives log(50)/log(100) ≈ 0.85, so volume
        // is about 0.15. Progress 99 and 100 both take log(1), which gives full volume.
        float log1 = (float) (Math.log(Math.max(1, 100 - progress)) / Math.log(100));

        // The label and image update even with no player; only the volume call needs one.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1 - log1, 1 - log1);
        }
    }

    /**
     * Plays the song selected by the user (referenced by its unique songId).
     */
    public void playSong() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        // Built from the song's raw resource, so currentSong must already be set, as onCreate does
        // before calling this.
        mediaPlayer = MediaPlayer.create(SongActivity.this, currentSong.getRawResId());
        // Each new player starts at setting 50, a volume of about 0.15; the arc itself is not
        // moved here.
        updateVolume(50);
        mediaPlayer.start();

        pauseButton.setVisibility(ImageView.VISIBLE);
        playButton.setVisibility(ImageView.INVISIBLE);
    }

    /**
     * Schedules periodic updates of the playback position and progress bar.
     */
    public void startProgressUpdates() {
        // Removing first keeps a single update chain: onCreate and then onResume both call this on
        // first launch, and without the removal two chains would each repost every 500 ms.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 500L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        seekArc = (SeekArc) findViewById(R.id.seekArc);
        seekArcProgress = (TextView) findViewById(R.id.seekArcProgress);
        panImage = (ImageView) findViewById(R.id.panImage);
        formatter = new RingtoneUtils();

        // The "id" extra is put by SongAdapter and FavoriteAdapter and is the key into
        // SongCatalog.songs.
        String songId = getIntent().getExtras().getString("id");
        currentSong = SongCatalog.songs.get(songId);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView myTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        myTitle.setTypeface(typeface);
        myTitle.setText(currentSong.getTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        playButton = (ImageButton) findViewById(R.id.playBtn);
        pauseButton = (ImageButton) findViewById(R.id.pauseBtn);
        durationText = (TextView) findViewById(R.id.textView2);
        positionText = (TextView) findViewById(R.id.textView1);

        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        seekBar.setProgress(0);
        // Range 0 to 100; progressUpdater fills it from percentOf and drags are turned back into a
        // position by scaleByPercent.
        seekBar.setMax(100);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls from progressUpdater arrive with
                // fromUser false, so they never feed back into seekTo.
                if (fromUser && seekBar.isInTouchMode()) {
                    // calculate the new position from SeekBar progress
                    int whereTo = formatter.scaleByPercent(progress, mediaPlayer.getDuration());
                    // seek mediaPlayer to this position
                    mediaPlayer.seekTo(whereTo);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Every arc change, from the user or not, goes through updateVolume.
                updateVolume(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

        // Pause a media file that's already prepared or playing
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                pauseButton.setVisibility(ImageView.INVISIBLE);
                playButton.setVisibility(ImageView.VISIBLE);
            }
        });

        // Start playback
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playCount++;
                mediaPlayer.start();
                pauseButton.setVisibility(ImageView.VISIBLE);
                playButton.setVisibility(ImageView.INVISIBLE);

                // Show a full-screen interstitial ad on every third press of play.
                if (playCount == 3) {
                    MenuActivity.showInterstitial();
                    playCount = 0;
                }
            }
        });

        // Playback starts as soon as the screen opens, then the periodic updates begin.
        playSong();
        startProgressUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the updater that onPause removed.
        startProgressUpdates();
    }

    @Override
    protected void onPause() {
        // Remove runnable from the handler.
        handler.removeCallbacks(progressUpdater);
        super.onPause();
    }


}
