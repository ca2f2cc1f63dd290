/*
 * Started-only service with no binding: onBind returns null, so it offers no binder to clients.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that CupayLargura stops; nothing in the app says more of it.
 */
public class AtrofiDesfal extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
