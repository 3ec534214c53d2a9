/*
 * Checks the favourites screen against what is stored under the "fav" preference key. Each launch
 * first clears the FavoritesManager singleton so the screen reads storage afresh. The tests then
 * read the cards through the Ui helpers, click them to open the player, or use a card's menu to
 * remove a favourite.
 */
package com.zalrevo.apps.toyoraljannah4.activites;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalrevo.apps.toyoraljannah4.R;
import com.zalrevo.apps.toyoraljannah4.util.PreferenceUtils;
import com.zalrevo.apps.toyoraljannah4.util.SongCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static com.zalrevo.apps.toyoraljannah4.Ui.choose;
import static com.zalrevo.apps.toyoraljannah4.Ui.newLaunch;
import static com.zalrevo.apps.toyoraljannah4.Ui.rows;
import static com.zalrevo.apps.toyoraljannah4.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private FavoriteActivity launch() {
        // Clearing the singleton first means the set stored just before this call is what the
        // screen shows.
        newLaunch();
        return Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    }

    private String title(String id) {
        return SongCatalog.songs.get(id).getTitle();
    }

    @Test
    public void showsTheStoredFavouritesAsCardsThatOpenThePlayer() {
        // With nothing stored, the list has no cards.
        assertEquals(0, rows(launch()).getChildCount());

        PreferenceUtils.putStringSet(app, "fav", new HashSet<String>(Arrays.asList("3", "7")));
        FavoriteActivity favorites = launch();
        ViewGroup rows = rows(favorites);
        assertEquals(2, rows.getChildCount());
        // Compared as sets because the stored set carries no order, so the two cards may appear in
        // either order.
        assertEquals(new HashSet<String>(Arrays.asList(title("3"), title("7"))),
                new HashSet<String>(Arrays.asList(text(rows.getChildAt(0), R.id.name), text(rows.getChildAt(1), R.id.name))));

        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertEquals(SongActivity.class.getName(), opened.getComponent().getClassName());
        // The "id" extra handed to SongActivity must name the song on the clicked card, not merely
        // some stored song.
        assertEquals(text(rows.getChildAt(1), R.id.name), title(opened.getStringExtra("id")));
    }

    @Test
    public void leavesOutAStoredFavouriteThatTheCatalogNoLongerHolds() {
        PreferenceUtils.putStringSet(app, "fav", new HashSet<String>(Arrays.asList("3", "gone")));
        ViewGroup rows = rows(launch());
        // "gone" has no catalog entry, so only song 3 gets a card.
        assertEquals(1, rows.getChildCount());
        assertEquals(title("3"), text(rows.getChildAt(0), R.id.name));
    }

    @Test
    public void cardMenuRemovesAFavouriteFromStorageAndListAtOnce() {
        PreferenceUtils.putStringSet(app, "fav", new HashSet<String>(Arrays.asList("3", "7")));
        ViewGroup rows = rows(launch());
        View first = rows.getChildAt(0);
        String kept = text(rows.getChildAt(1), R.id.name);

        choose(first, R.id.removeFromFavorite);
        assertEquals(1, rows.getChildCount());
        assertEquals(kept, text(rows.getChildAt(0), R.id.name));
        // Storage shrinks in the same step as the list, with no relaunch needed.
        assertEquals(1, PreferenceUtils.getStringSet(app, "fav").size());
        // The row that moved up removes itself from its new position.
        choose(rows.getChildAt(0), R.id.removeFromFavorite);
        assertEquals(0, rows.getChildCount());
        assertEquals(Collections.<String>emptySet(), PreferenceUtils.getStringSet(app, "fav"));
    }
}
