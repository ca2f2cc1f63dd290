/*
 * Logs each event at info level, tagged with the package name. The text is category, action and
 * label joined by " | ", so ("ui", "tap", "ok") logs "ui | tap | ok".
 */
package helpers;

import android.content.Context;
import android.util.Log;

/**
 * Writes each event as one line to android.util.Log.
 */
public class EventLogger {

    public static final EventLogger INSTANCE = new EventLogger();

    public void logEvent(Context context, String category, String action, String label) {
        Log.i(context.getPackageName(), category + " | " + action + " | " + label);
    }
}
