/*
 * Receives the toolbar actions sent from CupayLargura's notification buttons and opens the
 * matching screen. onHandleIntent logs the action and stores it, then chooses a target activity
 * only when the app is unlocked or the lock is disabled. Otherwise it opens MovimenSaltea and
 * passes the action on as an "Action" extra. As an IntentService it handles intents one at a time
 * on a worker thread.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import biblia.mulher.que.ora.FilhosOutro;
import biblia.mulher.que.ora.tornanjizre.EndurInjust;
import biblia.mulher.que.ora.tornanjizre.HomensTisbi;
import biblia.mulher.que.ora.tornanjizre.MovimenSaltea;
import biblia.mulher.que.ora.tornanjizre.QuandoImpeto;
import biblia.mulher.que.ora.tornanjizre.SobravaForam;

import java.util.ArrayList;

import helpers.AppPreferences;
import helpers.EventLogger;

public class DesviEscrito extends IntentService {

    public DesviEscrito() {
        super("notificationIntentService");
    }
    private final EventLogger logger = EventLogger.INSTANCE;
    private final AppPreferences prefs = AppPreferences.INSTANCE;

    @Override
    protected void onHandleIntent(Intent intent) {
        Context appContext = getApplicationContext();

        String action;
        if (intent != null) {
            action = intent.getAction();
            logger.logEvent(appContext, "Toolbar", "Action", action);
        } else {
            action = null;
        }

        // Stores the last toolbar action
        prefs.getPreferences(appContext)
                .edit()
                .putString("ExtraData", action)
                .apply();

        // A null action has already been written to ExtraData, which removes any stored value,
        // before this early return.
        if (action == null) {
            return;
        }

        Intent runIntent = null;

        // Intents to handle on toolbar button tap. First, check for lock
        if (prefs.isUnlocked(appContext) || !prefs.isLockEnabled(appContext)) {
            // Arrow cases never fall through, so "Daily" ends after setting its extras; an action
            // with no matching case leaves runIntent null and nothing is started.
            switch (action) {
                case "Random" -> runIntent = new Intent(appContext,
                        HomensTisbi.class);
                case "Daily" -> {
                    runIntent =
                            new Intent(appContext,
                                    HomensTisbi.class);

                    // Expected list order is 0 chapter count, 1 verse text, 2 book id, 3 book
                    // name, 4 verse number, 5 chapter number, 7 background image number; an empty
                    // list opens HomensTisbi with no verse extras, just as "Random" does.
                    ArrayList<String> verseOfTheDay =
                            prefs.getStringList(appContext, "dailyVerse");

                    if (verseOfTheDay.size() > 0) {
                        int chapterQuantity = Integer.parseInt(verseOfTheDay.get(0));
                        String verseText = verseOfTheDay.get(1);
                        int bookId = Integer.parseInt(verseOfTheDay.get(2));
                        String bookName = verseOfTheDay.get(3);
                        int verseNumber = Integer.parseInt(verseOfTheDay.get(4));
                        int chapterNumber = Integer.parseInt(verseOfTheDay.get(5));
                        int imgBgNumber = Integer.parseInt(verseOfTheDay.get(7));

                        runIntent.putExtra("ChapQuant", chapterQuantity);
                        runIntent.putExtra("v_text", verseText);
                        runIntent.putExtra("b_name", bookName);
                        runIntent.putExtra("v_number", verseNumber);
                        runIntent.putExtra("c_number", chapterNumber);
                        runIntent.putExtra("b_id", bookId);
                        runIntent.putExtra("imgBg", imgBgNumber);
                        runIntent.putExtra("ideitadoPonha", "Daily");
                    }
                }
                case "Bible" -> runIntent = new Intent(appContext,
                        FilhosOutro.class);
                case "Favorites" -> runIntent = new Intent(appContext,
                        QuandoImpeto.class);
                case "Notes" -> runIntent = new Intent(appContext,
                        EndurInjust.class);
                case "Settings" -> runIntent = new Intent(appContext,
                        ComerAlumia.class);
                case "Remember" -> runIntent = new Intent(appContext,
                        SobravaForam.class);
            }
        } else {
            // Only this branch forwards the raw action.
            runIntent = new Intent(appContext, MovimenSaltea.class);
            runIntent.putExtra("Action", action);
        }

        if (runIntent != null) {
            // NEW_TASK is needed because a service context starts the activity; CLEAR_TOP brings
            // an existing instance of the target forward by removing the activities above it in
            // the task.
            runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );

            startActivity(runIntent);
        }
    }
}
