/*
 * Helpers for sound playback and sharing: millisecond and percent conversions, duration text, and
 * copying a raw resource to an mp3 under external storage. setAsDefaultRingtone and shareAudioFile
 * both call createAudioFile first, then pass the copied file to the media store or to a share
 * chooser.
 */
package com.zalrevo.apps.toyoraljannah4.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import com.zalrevo.apps.toyoraljannah4.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RingtoneUtils {
    public int scaleByPercent(int percent, int original) {
        // Truncates to whole seconds before scaling and again after: scaleByPercent(50, 125500)
        // gives 125 s, times 0.5 is 62.5, cast to 62, returned as 62000.
        return (int) ((original / 1000) * (percent / 100.0)) * 1000;
    }

    public int percentOf(long original, long total) {
        // work in whole seconds, truncated to ints
        int orig = (int) (original/1000);
        // If total is under 1000 ms, tot is 0 and the double division gives Infinity, or NaN when
        // orig is also 0; the int cast turns these into Integer.MAX_VALUE or 0.
        int tot = (int) (total/1000);

        // Example: 30500 ms of 120999 ms gives 30 / 120 * 100 = 25.
        double percent = orig / (double)tot * 100;

        return (int) percent;
    }

    // copies the raw resource with the given name to external storage as an mp3 file
    public File createAudioFile(Context context, String musicResource, String musicTitle) {
        File sound = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");

        // have the object build the directory structure, if needed.
        if (!sound.exists()) {
            sound.mkdirs();
        }

        String absolute = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
        // The file is named after musicTitle, so copying a second sound with the same title
        // overwrites the first.
        File soundFile = new File(absolute + "/", musicTitle + ".mp3");

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + musicResource);
        ContentResolver resolver = context.getContentResolver();
        AssetFileDescriptor f = null;
        try {
            f = resolver.openAssetFileDescriptor(soundUri, "r");
        } catch (FileNotFoundException e) {

        }
        // Copies in 1 KB chunks until read returns -1; IOExceptions are swallowed, and the File is
        // returned whether or not the copy succeeded.
        try (FileInputStream s = f.createInputStream();
             FileOutputStream out = new FileOutputStream(soundFile)) {
            byte[] temp = new byte[1024];

            int read = s.read(temp);
            while (read != -1) {
                out.write(temp, 0, read);
                read = s.read(temp);
            }
        } catch (IOException e) {

        }

        return soundFile;
    }

    public String formatDuration(long ms) {
        int hours = (int) (ms / (1000*60*60));
        int minutes = (int) ((ms % (1000*60*60)) / (1000*60));
        // Example: 3725000 ms gives 1 hour, 2 minutes, 5 seconds, formatted "1:2:05"; only seconds
        // are zero-padded and hours appear only when non-zero, so 65000 ms gives "1:05".
        int seconds = (int) (((ms % (1000*60*60)) % (1000*60)) / 1000);

        return (hours > 0 ? (hours + ":") : "") + minutes + ":" + (seconds < 10 ? ("0" + seconds) : (seconds+""));
    }

    public void setAsDefaultRingtone(Context context, String music, int type, String title) {
        File sound = createAudioFile(context, music, title);

        ContentResolver cr = context.getContentResolver();

        // Add the new ringtone to the content resolver.
        // also flags it as notification, alarm and music
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sound.getAbsolutePath());
        // TITLE is set to the resource name passed as music, not to the title argument used for
        // the file name.
        values.put(MediaStore.MediaColumns.TITLE, music);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, sound.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sound.getAbsolutePath());

        // Delete any existing ringtones with this path.
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{sound.getAbsolutePath()});

        Uri newUri = cr.insert(uri, values);

        // Type 0 sets the phone ringtone and 1 the alarm sound; any other value only registers the
        // file in the media store.
        switch (type) {
            // ringtone
            case 0:
                // Any failure here, including a null newUri from a rejected insert, is caught and
                // ignored, leaving the old default in place.
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                    Settings.System.putString(cr, Settings.System.RINGTONE, newUri.toString());
                } catch (Throwable t) {

                }
                break;

            // alarm
            case 1:
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                    Settings.System.putString(cr, Settings.System.ALARM_ALERT, newUri.toString());
                } catch (Throwable t) {

                }
                break;
        }
    }

    public void shareAudioFile(Context context, String resource, String title) {
        File musicFile = createAudioFile(context, resource, title);
        Uri musicUri = Uri.fromFile(musicFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, musicUri);
        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
    }
}
