/*
 * Shows every song from the catalog in a vertical scrolling list, under a toolbar with a custom
 * font and above a banner ad. onCreate inflates the layout, sets up the toolbar and ad, then
 * prepares the RecyclerView and calls setupSongList, which must run after recyclerView has been
 * assigned.
 */
package com.zalrevo.apps.toyoraljannah4.activites;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.adapter.SongAdapter;
import com.zalrevo.apps.toyoraljannah4.model.Song;
import com.zalrevo.apps.toyoraljannah4.util.SongCatalog;

public class SongsListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    private void setupSongList() {
        // Copies the catalog's values into an array sized to the map, so the list order is HashMap
        // iteration order, not id order.
        SongAdapter adapter = new SongAdapter(this, SongCatalog.songs.values().toArray(new Song[SongCatalog.songs.size()]));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font1.ttf"));
        setSupportActionBar(toolbar);
        // Hides the default action bar title so only the custom toolbar_title TextView, given the
        // asset font above, is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((AdView)findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView its size does not depend on the adapter's contents, which lets it
        // skip relayout when items change.
        recyclerView.setHasFixedSize(true);
        setupSongList();
    }

}
