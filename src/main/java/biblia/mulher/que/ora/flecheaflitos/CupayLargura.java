/*
 * Runs a foreground service whose notification is a custom toolbar of six buttons, each sending
 * its own action to DesviEscrito, while a tap on the notification body opens FilhosOutro. Both
 * onCreate and onStartCommand call startForegroundNotification. The foregroundStarted flag limits
 * the build-and-promote work to once per service instance, after startForeground succeeds. The
 * running state lives in AppPreferences: it is set to true at the end of that method and set to
 * false in onDestroy and onTaskRemoved, and onTaskRemoved also clears the app-running flag.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import biblia.mulher.que.ora.FilhosOutro;
import biblia.mulher.que.ora.R;

import helpers.AppPreferences;
import helpers.EventLogger;

public class CupayLargura extends Service {

    /**
     * Filled inside startForegroundNotification just before createNotificationChannel reads it, so
     * calling createNotificationChannel on its own first would pass a null id to the channel.
     */
    public String channelId;
    private final AppPreferences prefs = AppPreferences.INSTANCE;
    private final EventLogger logger = EventLogger.INSTANCE;
    /**
     * Stays false when startForeground throws, so the next onStartCommand rebuilds the
     * notification and tries again.
     */
    private boolean foregroundStarted = false;

    private void startForegroundNotification(Context context) {
        if (!foregroundStarted) {

            channelId = getPackageName() + ".toolbarService";
            createNotificationChannel();

            Intent notificationIntent = new Intent(context, FilhosOutro.class);
            String contentTitle = getResources().getString(R.string.fmorreuEsmiuc);

            NotificationCompat.Builder builder;
            RemoteViews notificationView;
            PendingIntent pendingIntent;

            // Custom layout depends on the Android version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationView = new RemoteViews(context.getPackageName(), R.layout.yhgmt_corda);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationView = new RemoteViews(context.getPackageName(), R.layout.espiri_viessem);
            } else {
                notificationView = new RemoteViews(context.getPackageName(), R.layout.sacerd_fizeste);
            }

            // Toolbar button intents, handled by DesviEscrito
            Intent bibleIntent = new Intent(this, DesviEscrito.class);
            Intent favoritesIntent = new Intent(this, DesviEscrito.class);
            Intent notesIntent = new Intent(this, DesviEscrito.class);
            Intent dailyIntent = new Intent(this, DesviEscrito.class);
            Intent randomIntent = new Intent(this, DesviEscrito.class);
            Intent settingsIntent = new Intent(this, DesviEscrito.class);

            // DesviEscrito switches on these action strings, and because the actions differ the
            // six intents never compare equal, so their PendingIntents never replace one another.
            bibleIntent.setAction("Bible");
            favoritesIntent.setAction("Favorites");
            notesIntent.setAction("Notes");
            dailyIntent.setAction("Daily");
            randomIntent.setAction("Random");
            settingsIntent.setAction("Settings");

            // Android 12 and later require every PendingIntent to state its mutability, hence
            // FLAG_IMMUTABLE there; FLAG_UPDATE_CURRENT refreshes a matching existing
            // PendingIntent instead of keeping its old contents.
            int pendingIntentFlags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            // Request codes 0 to 5 pair one-to-one with the six button ids in whichever layout was
            // chosen above, and getService sends the tap straight to DesviEscrito with no activity
            // in between.
            notificationView.setOnClickPendingIntent(R.id.iguardPoslhe,
                    PendingIntent.getService(this, 0, bibleIntent, pendingIntentFlags));
            notificationView.setOnClickPendingIntent(R.id.oconoscFacamos,
                    PendingIntent.getService(this, 1, favoritesIntent, pendingIntentFlags));
            notificationView.setOnClickPendingIntent(R.id.wferidoSeguirm,
                    PendingIntent.getService(this, 2, notesIntent, pendingIntentFlags));
            notificationView.setOnClickPendingIntent(R.id.lcoloquAfadig,
                    PendingIntent.getService(this, 3, dailyIntent, pendingIntentFlags));
            notificationView.setOnClickPendingIntent(R.id.lnqgicCriado,
                    PendingIntent.getService(this, 4, randomIntent, pendingIntentFlags));
            notificationView.setOnClickPendingIntent(R.id.ovqnVirge,
                    PendingIntent.getService(this, 5, settingsIntent, pendingIntentFlags));

            // Intent associated with clicking on the notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12+ the content intent is declared FLAG_MUTABLE; older versions take
                // flags 0, where no mutability flag is needed.
                pendingIntent =
                        PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            }

            // setContent supplies the collapsed toolbar view, and with no sound and a
            // low-importance channel the notification appears silently.
            builder =
                    new NotificationCompat.Builder(context, channelId)
                            .setContentTitle(contentTitle)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentIntent(pendingIntent)
                            .setSound(null)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContent(notificationView)
                            .setStyle(
                                    new NotificationCompat.BigTextStyle()
                                            .bigText(getResources().getString(R.string.fmorreuEsmiuc))
                            );

            Notification notification = builder.build();
            // Putting the same RemoteViews into bigContentView makes the expanded notification
            // show the toolbar as well.
            notification.bigContentView = notificationView;

            try {
                // Notification id 1 is used on every attempt, so a retry replaces the same
                // notification instead of adding a second one.
                startForeground(1, notification);
                foregroundStarted = true;

            } catch (Exception e) {
                // A failure here is only logged, the flag stays false, and the steps below still
                // run.
                logger.logEvent(context, "Tool service", "User country", "Error: " + e);
            }

            // Set even when startForeground failed, because it sits outside the try block.
            prefs.setToolbarServiceRunning(getApplicationContext(), true);

            stopService(new Intent(this, AtrofiDesfal.class));
        }
    }

    /**
     * Registers a low-importance channel under channelId; re-registering an existing id leaves
     * that channel in place, and below API 26 the builder ignores the channel id.
     */
    public void createNotificationChannel() {

        // NotificationChannel exists only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getPackageName() + ".service";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null rejects the binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The second call from onStartCommand does nothing once this one has promoted the service
        // successfully.
        startForegroundNotification(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the flag that startForegroundNotification set.
        prefs.setToolbarServiceRunning(getApplicationContext(), false);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Example: a START_STICKY service killed by the system is recreated with a null intent;
        // that run returns START_NOT_STICKY, so a further kill does not bring it back.
        startForegroundNotification(this);

        if (intent == null) {
            return START_NOT_STICKY;
        } else {
            return START_STICKY;
        }
    }

    @Override
    // swipe this app from the "recent apps" window.
    public void onTaskRemoved(Intent rootIntent) {
        // Clears both flags when the app's task is removed, without stopping the service itself.
        prefs.setToolbarServiceRunning(getApplicationContext(), false);

        prefs.setAppRunning(getApplicationContext(), false);
    }
}
