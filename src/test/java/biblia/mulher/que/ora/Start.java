/*
 * Drives the path from launcher to notification by hand. The activity only requests the service,
 * so the test pulls that request out and feeds it to a service controller. Each toolbar button's
 * click is then captured as another started-service intent and printed with its target and action.
 */
package biblia.mulher.que.ora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import biblia.mulher.que.ora.flecheaflitos.CupayLargura;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The app's start, with Robolectric as the Android host: launches FilhosOutro as the launcher
 * would, runs the service it asked to start and prints the notification that shows.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Robolectric.buildActivity(FilhosOutro.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService removes the intent it returns. This first call takes the
        // launcher's request, and each later call in the loop takes the intent of one button.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        ServiceController<CupayLargura> service =
                Robolectric.buildService(CupayLargura.class, serviceIntent).create();
        // Flags 0 and start id 1, as for a first start.
        service.startCommand(0, 1);

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        // apply inflates the RemoteViews into a real view tree. This cast, and the Button cast
        // below, expect a root whose children are all buttons; any other view type throws
        // ClassCastException.
        ViewGroup buttons = (ViewGroup) notification.contentView.apply(app, new FrameLayout(app));
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            button.performClick();
            Intent sent = shadowOf(app).getNextStartedService();
            System.out.println("  [" + button.getText() + "] -> "
                    + sent.getComponent().getShortClassName() + " " + sent.getAction());
        }
    }
}
