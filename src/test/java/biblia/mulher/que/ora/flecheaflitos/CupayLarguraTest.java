/*
 * Robolectric tests of CupayLargura's toolbar: the foreground notification it posts, where its
 * buttons and body lead, the preference flags it keeps through its lifecycle, and its start mode
 * for null and real intents. Each test drives the service through a ServiceController rather than
 * the system. Results are read from the shadow application's queues of started and stopped
 * services.
 */
package biblia.mulher.que.ora.flecheaflitos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import biblia.mulher.que.ora.FilhosOutro;
import biblia.mulher.que.ora.R;

import helpers.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CupayLarguraTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same default preferences the service writes to, so the test can seed the
     * service's flags and check them.
     */
    private final SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences(app);

    @Test
    public void launcherShowsToolbarWhoseButtonsReachDesviEscrito() {
        Robolectric.buildActivity(FilhosOutro.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<CupayLargura> service =
                Robolectric.buildService(CupayLargura.class, started).create();
        service.startCommand(0, 1);

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Bible", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        // The channel id is built from the package name, so a package p gives the channel
        // p.toolbarService.
        assertEquals(app.getPackageName() + ".toolbarService", notification.getChannelId());
        View toolbar = notification.contentView.apply(app, new FrameLayout(app));
        // Clicking lcoloquAfadig fires its PendingIntent, which reaches DesviEscrito as a started
        // service with action Daily.
        toolbar.findViewById(R.id.lcoloquAfadig).performClick();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(DesviEscrito.class.getName(), sent.getComponent().getClassName());
        assertEquals("Daily", sent.getAction());

        // Tapping the notification body opens the launcher screen. The target is read from the
        // PendingIntent without sending it.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FilhosOutro.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void runningFlagIsSetOnCreateAndClearedOnDestroyAndTaskRemoval() {
        ServiceController<CupayLargura> service =
                Robolectric.buildService(CupayLargura.class).create();
        // create alone sets the flag and stops AtrofiDesfal; no start command is needed.
        assertTrue(prefs.getBoolean("toolbarServiceRunning", false));
        assertEquals(AtrofiDesfal.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // appRunning is seeded true so that the next checks prove onTaskRemoved writes false.
        prefs.edit().putBoolean("appRunning", true).apply();
        service.get().onTaskRemoved(new Intent());
        // The default of true means a key left unwritten would fail this check, so only an
        // explicit false passes.
        assertFalse(prefs.getBoolean("toolbarServiceRunning", true));
        assertFalse(prefs.getBoolean("appRunning", true));

        // The flag is reset to true so that the check after destroy shows destroy itself clears
        // it.
        prefs.edit().putBoolean("toolbarServiceRunning", true).apply();
        service.destroy();
        assertFalse(prefs.getBoolean("toolbarServiceRunning", true));
    }

    @Test
    public void nullIntentIsNotSticky() {
        CupayLargura service = Robolectric.buildService(CupayLargura.class).create().get();
        // A null intent, which the system delivers when it restarts a sticky service, gets
        // START_NOT_STICKY. A real intent gets START_STICKY.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 2));
    }
}
