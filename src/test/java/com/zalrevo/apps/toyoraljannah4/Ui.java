package com.zalrevo.apps.toyoraljannah4;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevo.apps.toyoraljannah4.util.FavoritesManager;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests look at on a screen, as a user finds it.
 */
public class Ui {

    /** A new launch of the app: the favourites singleton starts again from storage. */
    public static void newLaunch() {
        // The next getInstance() call rebuilds the favourites from stored preferences. Call this
        // before a launch that must see storage written in the test.
        ReflectionHelpers.setStaticField(FavoritesManager.class, "instance", null);
    }

    /** The cards of a screen's list, in their order. */
    public static ViewGroup rows(Activity activity) {
        // The cards are children of rv's first child, not of rv itself.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rv)).getChildAt(0);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens a card's menu and chooses one of its items. */
    public static void choose(View card, int itemId) {
        card.findViewById(R.id.more).performClick();
        // Takes the most recently shown popup, so this must follow the click directly.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * Counts exact message matches only; the count is 0 when the tag never logged.
     */
    public static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }
}
