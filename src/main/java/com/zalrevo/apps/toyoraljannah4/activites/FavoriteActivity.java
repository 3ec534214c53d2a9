/*
 * Shows the user's saved favorite songs in a vertical list under a toolbar with a custom title
 * font and a banner ad. onCreate sets up the views and the list's layout manager, then
 * loadFavorites turns the stored favorite ids into Song objects from SongCatalog and hands them to
 * a FavoriteAdapter. The list is built only once, when the activity is created, since
 * loadFavorites is called only from onCreate.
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
import com.zalrevo.apps.toyoraljannah4.adapter.FavoriteAdapter;
import com.zalrevo.apps.toyoraljannah4.model.Song;
import com.zalrevo.apps.toyoraljannah4.util.FavoritesManager;
import com.zalrevo.apps.toyoraljannah4.util.SongCatalog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Displays a RecyclerView of all of a user's favorite songs.
 */
public class FavoriteActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before loadFavorites runs, which needs it to attach the adapter.
     */
    private RecyclerView recyclerView;

    /**
     * Loads the user's list of favorite songs into the RecyclerView using {@link FavoriteAdapter}.
     */
    private void loadFavorites() {
        Iterator<String> favoritesIterator =
                FavoritesManager.getInstance(this).getFavorites().iterator();
        // Handed to FavoriteAdapter, which removes rows from this same list when a favorite is
        // dropped; its order follows the iteration order of the collection getFavorites returns.
        List<Song> favorites = new ArrayList<Song>();
        while(favoritesIterator.hasNext()) {
            String id = favoritesIterator.next();
            // A stored id with no catalog entry is left out, so the adapter never binds a null row.
            Song song = SongCatalog.songs.get(id);
            if (song != null) {
                favorites.add(song);
            }
        }
        FavoriteAdapter adapter = new FavoriteAdapter(FavoriteActivity.this, favorites);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView myTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        myTitle.setTypeface(typeface);
        setSupportActionBar(toolbar);
        // The title is shown in the custom toolbar_title view instead, so the action bar's own
        // title is turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        // Runs last, once the layout manager is in place.
        loadFavorites();
    }
}
