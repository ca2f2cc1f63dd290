/*
 * Keeps a static reference to the running Application so that code without a Context can reach it.
 * getInstance returns null until onCreate has run.
 */
package biblia.mulher.que.ora;

import android.app.Application;

/**
 * The Application class; getInstance() returns the running instance.
 */
public class AsdodeTardinh extends Application {

    private static AsdodeTardinh instance;

    public static AsdodeTardinh getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
