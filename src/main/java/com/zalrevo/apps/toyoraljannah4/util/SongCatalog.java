/*
 * Holds the fixed list of thirteen songs, built once when the class loads and keyed by string id.
 * Each entry pairs a display name with a raw audio resource, a colour and the same music icon. The
 * list screen shows all values, and the keys are the same id strings stored as favourites.
 */
package com.zalrevo.apps.toyoraljannah4.util;

import android.graphics.Color;

import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.model.Song;

import java.util.HashMap;
import java.util.Map;

public class SongCatalog {
    /**
     * Public and mutable, so any code that puts or removes entries changes what the list screen
     * shows.
     */
    public static final Map<String, Song> songs = new HashMap<>();
    static {
        // Each key repeats the Song's own id, keeping map lookups and stored favourite ids in
        // step; a new entry must follow this pattern.
        songs.put("1", new Song("1", "حرف الثاء", R.raw.thaaaa, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("2", new Song("2", "حرف التاء", R.raw.taaa, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("3", new Song("3", "حرف الجيم", R.raw.jeeem, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("4", new Song("4", "دجاجتي الكبيرة", R.raw.dajaja, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("5", new Song("5", "ديكي", R.raw.deeky, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("6", new Song("6", "سم الله", R.raw.sammi, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("7", new Song("7", "سنجوبة", R.raw.sanjooba, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("8", new Song("8", "عالروضة بنروح", R.raw.rawdanrooh, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("9", new Song("9", "غرد يا عصفوري غرد", R.raw.asfooory, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("10", new Song("10", "قد افطرت", R.raw.kadaftart, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("11", new Song("11", "نهاية ثعلب", R.raw.thaalab, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("12", new Song("12", "يا قطتي", R.raw.yakotaty, Color.parseColor("#ffffff"), R.drawable.music_icon));
        songs.put("13", new Song("13", "يا هالعيد", R.raw.eeeid, Color.parseColor("#ffffff"), R.drawable.music_icon));
    }
}
