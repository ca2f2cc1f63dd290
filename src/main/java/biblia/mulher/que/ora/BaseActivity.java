/*
 * Base class for the app's screens. During onCreate it loads the default SharedPreferences into a
 * protected field that subclasses share.
 */
package biblia.mulher.que.ora;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import helpers.AppPreferences;

/**
 * The app's activity base: preferences is set in onCreate, for subclasses to read after
 * super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    protected SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may read preferences only after its call to super.onCreate. Before that point
        // the field is still null.
        preferences = AppPreferences.INSTANCE.getPreferences(this);
    }
}
