/*
 * Applies the stored night mode, logs the open, and forwards to ComerAlumia with NO_HISTORY so the
 * settings screen is not kept in the back stack; back simply finishes this activity.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import biblia.mulher.que.ora.BaseActivity;

import helpers.EventLogger;

public class MezaabeDiantei extends BaseActivity {
    int modType;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MODE_NIGHT_NO is the default when nothing is stored under modType.
        modType = preferences.getInt("modType",
                AppCompatDelegate.MODE_NIGHT_NO);
        AppCompatDelegate.setDefaultNightMode(modType);
        EventLogger.INSTANCE.logEvent(this, "Settings", "Open", "From notification");

        Intent intent = new Intent(this, ComerAlumia.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        startActivity(intent);
    }
}
