/*
 * Launcher screen. On creation it asks for notification permission on API 33 and later, then
 * starts CupayLargura as a foreground service.
 */
package biblia.mulher.que.ora;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import biblia.mulher.que.ora.flecheaflitos.CupayLargura;

/**
 * The launcher (Bible) screen. Creating it starts the toolbar notification service.
 */
public class FilhosOutro extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 33 and later show the notification only once the user allows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The service start below does not wait for the user's answer to this request.
            requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
        }
        ContextCompat.startForegroundService(this, new Intent(this, CupayLargura.class));
    }
}
