/*
 * Robolectric tests of the settings path. MezaabeDiantei applies the night mode stored under
 * modType, opens ComerAlumia without keeping it in history, and finishes on back. ComerAlumia's
 * fragment holds exactly one preference, a TransgrSepul, under the title Settings.
 */
package biblia.mulher.que.ora.flecheaflitos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import helpers.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mezaabeDianteiAppliesStoredNightModeAndOpensComerAlumia() {
        // MODE_NIGHT_YES is stored before launch, so reading the global default afterwards shows
        // that the activity applied it.
        AppPreferences.INSTANCE.getPreferences(app).edit()
                .putInt("modType", AppCompatDelegate.MODE_NIGHT_YES).apply();
        ActivityController<MezaabeDiantei> controller =
                Robolectric.buildActivity(MezaabeDiantei.class).setup();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ComerAlumia.class.getName(), opened.getComponent().getClassName());
        // With FLAG_ACTIVITY_NO_HISTORY set, ComerAlumia leaves the back stack once the user moves
        // away from it.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void comerAlumiaShowsTheTransgrSepulItem() {
        ComerAlumia screen = Robolectric.buildActivity(ComerAlumia.class).setup().get();
        // The fragment is found at android.R.id.content, where ComerAlumia adds it on first
        // creation.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        PreferenceScreen preferences = fragment.getPreferenceScreen();

        assertEquals(1, preferences.getPreferenceCount());
        assertTrue(preferences.getPreference(0) instanceof TransgrSepul);
        assertEquals("Settings", screen.getTitle().toString());
    }
}
