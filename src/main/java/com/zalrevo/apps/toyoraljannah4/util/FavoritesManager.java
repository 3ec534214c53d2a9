/*
 * Keeps the set of favourite song ids in memory and in the default SharedPreferences under "fav".
 * One shared instance loads the set on first use, and every add or remove writes the whole set
 * back.
 */
package com.zalrevo.apps.toyoraljannah4.util;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class FavoritesManager {
    /**
     * Static, so the context given by the first getInstance call is the one every later write
     * uses.
     */
    private static Context context;
    private Set<String> favorites;
    private static FavoritesManager instance;
    private FavoritesManager(Context c) {
        context = c;
        favorites = PreferenceUtils.getStringSet(context, "fav");
        if(favorites == null)
            favorites = new HashSet<>();
        // A copy: SharedPreferences writes nothing when handed back the very set it returned.
        favorites = new HashSet<>(favorites);
    }
    /**
     * Later calls ignore their context argument once the instance exists.
     */
    public static FavoritesManager getInstance(Context c) {
        if(instance == null)
            instance = new FavoritesManager(c);
        return instance;
    }
    /**
     * Returns the live set, so changes made through it are saved only by a later addFavorite or
     * removeFavorite.
     */
    public Set<String> getFavorites() {
        return favorites;
    }
    public void addFavorite(String id) {
        // Adding an id that is already present leaves the set unchanged but still rewrites it to
        // preferences.
        favorites.add(id);
        PreferenceUtils.putStringSet(context, "fav", favorites);
    }
    public void removeFavorite(String id) {
        favorites.remove(id);
        PreferenceUtils.putStringSet(context, "fav", favorites);
    }
}
