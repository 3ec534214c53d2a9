/*
 * Checks under Robolectric that favourites added and removed through managers from three separate
 * launches all reach the app's default shared-preferences XML file, by reading that file back as
 * text.
 */
package com.zalrevo.apps.toyoraljannah4.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import static com.zalrevo.apps.toyoraljannah4.Ui.newLaunch;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoritesManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The favourites as a new launch finds them: a new manager over the stored preferences. */
    private FavoritesManager launch() {
        newLaunch();
        return FavoritesManager.getInstance(app);
    }

    private String onDisk() throws IOException {
        // Default preferences of a package live at shared_prefs/<package>_preferences.xml under
        // the data directory, so reading the raw file shows what was written rather than what a
        // preferences object may still hold in memory.
        File file = new File(app.getDataDir(), "shared_prefs/" + app.getPackageName() + "_preferences.xml");
        byte[] content = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        in.read(content);
        in.close();
        return new String(content, "UTF-8");
    }

    @Test
    public void changesMadeInALaterLaunchReachTheDisk() throws IOException {
        launch().addFavorite("1");
        launch().addFavorite("2");
        // The removal in the third launch must also be written out; a string set is stored as
        // <string> elements, which is what the assertions search the file for.
        launch().removeFavorite("1");
        assertTrue(onDisk().contains("<string>2</string>"));
        assertFalse(onDisk().contains("<string>1</string>"));
    }
}
