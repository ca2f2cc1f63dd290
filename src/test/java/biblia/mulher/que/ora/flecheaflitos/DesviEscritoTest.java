/*
 * Robolectric tests of DesviEscrito, the intent service behind the toolbar buttons. For each
 * action it records the action under ExtraData and starts the matching screen. Daily goes to
 * HomensTisbi with the stored verse. While the lock is on and not yet unlocked, actions go through
 * MovimenSaltea instead. The verse screen's JuizoMerari text view is drawn onto a counting Canvas
 * to check the boxes behind its lines.
 */
package biblia.mulher.que.ora.flecheaflitos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import biblia.mulher.que.ora.FilhosOutro;
import biblia.mulher.que.ora.R;
import biblia.mulher.que.ora.tornanjizre.EndurInjust;
import biblia.mulher.que.ora.tornanjizre.HomensTisbi;
import biblia.mulher.que.ora.tornanjizre.MovimenSaltea;
import biblia.mulher.que.ora.tornanjizre.QuandoImpeto;
import biblia.mulher.que.ora.tornanjizre.SobravaForam;

import helpers.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesviEscritoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences(app);

    /**
     * Runs one action through a fresh service and returns the activity it started, or null if it
     * started none. Each call takes that intent off the queue.
     */
    private Intent handle(String action) {
        Robolectric.buildIntentService(DesviEscrito.class, new Intent(action)).create().handleIntent();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachActionOpensItsRegisteredScreen() {
        // The two arrays pair by index, so Random at index 3 opens HomensTisbi.
        String[] actions = {"Bible", "Favorites", "Notes", "Random", "Settings", "Remember"};
        Class<?>[] screens = {FilhosOutro.class, QuandoImpeto.class, EndurInjust.class,
                HomensTisbi.class, ComerAlumia.class, SobravaForam.class};
        for (int i = 0; i < actions.length; i++) {
            Intent opened = handle(actions[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(actions[i], prefs.getString("ExtraData", null));
            // resolveActivity returns null for an activity not declared in the manifest, so this
            // checks that each target is registered.
            assertNotNull(app.getPackageManager().resolveActivity(opened, 0));
            // Launching each screen with the intent it was sent checks that the screen starts
            // without error.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
        }
    }

    @Test
    public void dailyVerseShowsInHomensTisbiWithABoxBehindEachLine() {
        // The stored verse is a JSON list of strings. The assertions below tie index 1 to the
        // shown text, index 3 to b_name and index 7 to imgBg.
        prefs.edit().putString("dailyVerse",
                "[\"50\",\"In the beginning\\nGod created\",\"0\",\"Genesis\",\"1\",\"1\",\"x\",\"3\"]").apply();
        Intent opened = handle("Daily");
        assertEquals(HomensTisbi.class.getName(), opened.getComponent().getClassName());
        assertEquals("Genesis", opened.getStringExtra("b_name"));
        // imgBg arrives as an int extra; a string extra would make getIntExtra return the default
        // 0.
        assertEquals(3, opened.getIntExtra("imgBg", 0));

        HomensTisbi screen = Robolectric.buildActivity(HomensTisbi.class, opened).setup().get();
        JuizoMerari verse = screen.findViewById(R.id.verse_text);
        assertEquals("In the beginning\nGod created", verse.getText().toString());
        int[] boxes = {0};
        // The Canvas subclass draws nothing. It only counts drawRect calls whose paint has alpha
        // 200 and zero RGB; masking with 0xFFFFFF drops the alpha byte, so the colour compared is
        // black.
        verse.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                if ((paint.getColor() & 0xFFFFFF) == 0 && paint.getAlpha() == 200) {
                    boxes[0]++;
                }
            }
        });
        // The text has one newline, which gives two lines and so two boxes.
        assertEquals(2, boxes[0]);
    }

    @Test
    public void dailyWithNoStoredVerseOpensHomensTisbiWithoutExtras() {
        // With no dailyVerse stored, the screen opens with no extras bundle at all.
        Intent opened = handle("Daily");
        assertEquals(HomensTisbi.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getExtras());
    }

    @Test
    public void lockedAppOpensMovimenSalteaWithTheAction() {
        // With the lock on and unlocked at its default of false, the action goes to MovimenSaltea,
        // which receives it as the Action extra.
        prefs.edit().putBoolean("lockEnabled", true).apply();
        Intent opened = handle("Notes");
        assertEquals(MovimenSaltea.class.getName(), opened.getComponent().getClassName());
        assertEquals("Notes", opened.getStringExtra("Action"));

        // Once unlocked, the same action opens its own screen and skips the lock screen.
        prefs.edit().putBoolean("unlocked", true).apply();
        assertEquals(EndurInjust.class.getName(), handle("Notes").getComponent().getClassName());
    }

    @Test
    public void nullIntentStoresNullAndOpensNothing() {
        prefs.edit().putString("ExtraData", "Bible").apply();
        // A service made with new has no base context. The initializer attaches the app so the
        // service can reach preferences, and onHandleIntent is called directly with null.
        new DesviEscrito() {
            {
                attachBaseContext(app);
            }
        }.onHandleIntent(null);
        // Writing null for a string key in SharedPreferences removes it, so the ExtraData seeded
        // as Bible above is gone.
        assertFalse(prefs.contains("ExtraData"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
