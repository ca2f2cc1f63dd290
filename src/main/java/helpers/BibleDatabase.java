/*
 * SQLite helper for one bible.db file at schema version 1, shared as a process-wide singleton
 * built on the application context. open() has to run before any query method, because every query
 * goes through the db field that open() sets. Each query returns a raw Cursor, and the caller has
 * to close it. Integer arguments are turned into strings so they can bind as SQL parameters.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Bible database: books (ids 0 to 65) and their verses, with the user's favourite flag, note
 * and highlight on each verse. Opened lazily by open(); no Bible text ships with the app.
 */
public class BibleDatabase extends SQLiteOpenHelper {

    private static BibleDatabase instance;
    private SQLiteDatabase db;

    private BibleDatabase(Context context) {
        super(context, "bible.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two helpers. The application
     * context is used so that the static field holds no Activity.
     */
    public static synchronized BibleDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BibleDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        db = getWritableDatabase();
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Book ids are supplied by whoever
        // inserts them, while verse ids are assigned in insert order.
        db.execSQL("CREATE TABLE books (_id INTEGER PRIMARY KEY, name TEXT, chapters INTEGER)");
        db.execSQL("CREATE TABLE verses (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id INTEGER,"
                + " chapter INTEGER, verse INTEGER, text TEXT, favorite INTEGER DEFAULT 0,"
                + " note TEXT, highlight INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getBooks(int from, int to) {
        // BETWEEN includes both ends, so getBooks(0, 38) returns 39 rows.
        return query("SELECT * FROM books WHERE _id BETWEEN ? AND ? ORDER BY _id", from, to);
    }

    public Cursor getChapters(int book) {
        // DISTINCT returns each chapter number once, however many verses that chapter has.
        return query("SELECT DISTINCT chapter FROM verses WHERE book_id = ? ORDER BY chapter", book);
    }

    public Cursor getVerses(int book, int chapter) {
        return query("SELECT * FROM verses WHERE book_id = ? AND chapter = ? ORDER BY verse",
                book, chapter);
    }

    public Cursor getFavorites() {
        return query("SELECT * FROM verses WHERE favorite = 1 ORDER BY _id");
    }

    public Cursor getNotes() {
        return query("SELECT * FROM verses WHERE note IS NOT NULL ORDER BY _id");
    }

    public Cursor getHighlights() {
        return query("SELECT * FROM verses WHERE highlight IS NOT NULL ORDER BY _id");
    }

    private Cursor query(String sql, int... values) {
        // With no values the args array is empty, which suits SQL that has no placeholders, such
        // as getFavorites.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return db.rawQuery(sql, args);
    }
}
