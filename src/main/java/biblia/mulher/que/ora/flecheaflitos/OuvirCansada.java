/*
 * Read-only content provider that returns BibleDatabase cursors for books, chapters, verses,
 * favorites, notes and highlights under one authority. The instance initializer maps each path to
 * a code, and query switches on that code after opening the database if it is closed. Insert,
 * update and delete do nothing and report no change.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import biblia.mulher.que.ora.AsdodeTardinh;
import biblia.mulher.que.ora.R;

import helpers.BibleDatabase;

public class OuvirCansada extends ContentProvider {

    private static OuvirCansada instance;
    public final String authority = "biblia.mulher.que.ora";
    public final String authorityUri = "content://" + authority;
    public final Uri booksUri = Uri.parse(authorityUri + "/books");
    public final Uri chapsUri = Uri.parse(authorityUri + "/chaps");
    public final Uri versUri = Uri.parse(authorityUri + "/vers");
    public final Uri favsUri = Uri.parse(authorityUri + "/favs");
    public final Uri notsUri = Uri.parse(authorityUri + "/nots");
    public final Uri highUri = Uri.parse(authorityUri + "/high");
    public final Uri booksOldUri = Uri.parse(authorityUri + "/books_old");
    public final Uri booksNewUri = Uri.parse(authorityUri + "/books_new");

    private final UriMatcher uriMatcher;
    BibleDatabase database;
    /**
     * Static and reread from a string resource at the start of every query, so it holds the value
     * of the most recent query.
     */
    public static int splitIndex;

    {
        // A URI with no mapping matches NO_MATCH, hits no case in query and yields a null cursor.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "books", 1);
        uriMatcher.addURI(authority, "chaps", 2);
        uriMatcher.addURI(authority, "vers", 3);
        uriMatcher.addURI(authority, "favs", 4);
        uriMatcher.addURI(authority, "nots", 5);
        uriMatcher.addURI(authority, "high", 8);


        uriMatcher.addURI(authority, "books_old", 6);
        uriMatcher.addURI(authority, "books_new", 7);
    }

    /**
     * An instance created here has had no onCreate call, so its database field stays null and
     * query returns null until onCreate runs.
     */
    public static synchronized OuvirCansada getInstance() {

        if (instance == null) {
            instance = new OuvirCansada();
        }
        return instance;
    }

    @Override
    public boolean onCreate() {

        database = BibleDatabase.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] proj, String selection, String[] selArgs, String sortOrder) {
        int uriType = uriMatcher.match(uri);
        Cursor cur = null;

        // Index of the last old-testament book
        splitIndex = Integer.parseInt(AsdodeTardinh.getInstance().getString(R.string.tgilboJaibd));
        // The database is opened on demand before any lookup.
        if (database != null)
            if (!database.isOpen())
                database.open();

        if (database != null) {
            switch (uriType) {
                case 1:
                    cur = database.getBooks(0, 100);
                    break;
                case 2:
                    // The sort order argument carries the book id
                    // A null or non-numeric sortOrder throws NumberFormatException.
                    cur = database.getChapters(Integer.parseInt(sortOrder));
                    break;
                case 3:
                    // Verses read the book id from sortOrder and the chapter number from
                    // selection, and both are parsed as integers.
                    cur = database.getVerses(Integer.parseInt(sortOrder), Integer.parseInt(selection));
                    break;

                case 4:
                    cur = database.getFavorites();
                    break;
                case 8:
                    cur = database.getHighlights();
                    break;
                case 5:
                    cur = database.getNotes();
                    break;

                case 6:
                    // Example: if the resource held 39, books_old calls getBooks(0, 39) and
                    // books_new calls getBooks(40, 100).
                    cur = database.getBooks(0, splitIndex);
                    break;
                case 7:
                    cur = database.getBooks(splitIndex + 1, 100);
                    break;
            }
        }
        return cur;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null and the other change methods return 0.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selArgs) {

        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selArgs) {

        return 0;
    }
}
