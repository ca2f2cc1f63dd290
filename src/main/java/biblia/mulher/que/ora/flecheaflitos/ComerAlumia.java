/*
 * Settings screen that hosts a PreferenceFragmentCompat, which inflates R.xml.settings and fills
 * the whole content view.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import biblia.mulher.que.ora.BaseActivity;
import biblia.mulher.que.ora.R;

/**
 * The Settings screen: shows R.xml.settings.
 */
public class ComerAlumia extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and replacing it again would drop the restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings, rootKey);
        }
    }
}
