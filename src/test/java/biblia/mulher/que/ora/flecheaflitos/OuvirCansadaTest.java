/*
 * Robolectric tests of the content provider that answers queries under the app's package
 * authority, backed by the BibleDatabase singleton. Before each test the tables are emptied and
 * refilled with 66 books and four verses. Each path is then queried through the ContentResolver
 * and one column is read back. For chapters and verses, selection carries the chapter and
 * sortOrder carries the book id.
 */
package biblia.mulher.que.ora.flecheaflitos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import helpers.BibleDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OuvirCansadaTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void putRows() {
        SQLiteDatabase db =
                BibleDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The singleton, and so its rows, outlive each test.
        db.execSQL("DELETE FROM books");
        db.execSQL("DELETE FROM verses");
        // Inserts books 0 to 65, each named "Book n" with one chapter.
        for (int book = 0; book < 66; book++) {
            db.execSQL("INSERT INTO books VALUES (?, ?, 1)", new Object[]{book, "Book " + book});
        }
        // Four verses are chosen so that each filter matches one row: b is the favourite, a has
        // the note, c has the highlight, and d sits in book 39. b is inserted before a to test the
        // ordering by verse.
        db.execSQL("INSERT INTO verses (book_id, chapter, verse, text, favorite, note, highlight)"
                + " VALUES (0, 1, 2, 'b', 1, NULL, NULL), (0, 1, 1, 'a', 0, 'my note', NULL),"
                + " (0, 2, 1, 'c', 0, NULL, 5), (39, 1, 1, 'd', 0, NULL, NULL)");
    }

    /**
     * Reads one named column from every row that a path's query returns. Try-with-resources closes
     * the cursor.
     */
    private List<String> column(String path, String selection, String sortOrder, String name) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = resolver.query(Uri.parse("content://biblia.mulher.que.ora/" + path),
                null, selection, null, sortOrder)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }

    @Test
    public void resolverQueryIsAnsweredFromTheDatabase() {
        assertEquals(66, column("books", null, null, "name").size());
        // Selection 1 is the chapter and sortOrder 0 is the book. Rows come back in verse order,
        // so a (verse 1) precedes b (verse 2) even though b was inserted first.
        assertEquals(List.of("a", "b"), column("vers", "1", "0", "text"));
    }

    @Test
    public void oldAndNewBooksSplitAfterBook38() {
        // books_old holds ids 0 to 38 and books_new holds 39 to 65; their 39 and 27 rows make the
        // 66 books.
        List<String> old = column("books_old", null, null, "_id");
        List<String> later = column("books_new", null, null, "_id");
        assertEquals(39, old.size());
        assertEquals("38", old.get(38));
        assertEquals("39", later.get(0));
        assertEquals(27, later.size());
    }

    @Test
    public void chaptersAndVersesBelongToTheirBookAndChapter() {
        // Book 0 has chapters 1 and 2, while book 39 has only chapter 1.
        assertEquals(List.of("1", "2"), column("chaps", null, "0", "chapter"));
        assertEquals(List.of("1"), column("chaps", null, "39", "chapter"));
        assertEquals(List.of("c"), column("vers", "2", "0", "text"));
        // A non-numeric book id in sortOrder fails with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> column("chaps", null, "Genesis", "chapter"));
    }

    @Test
    public void favouritesNotesAndHighlightsPickOnlyTheirOwnVerses() {
        assertEquals(List.of("b"), column("favs", null, null, "text"));
        assertEquals(List.of("a"), column("nots", null, null, "text"));
        assertEquals(List.of("c"), column("high", null, null, "text"));
    }

    @Test
    public void unmatchedUriGivesNull() {
        // A path the provider does not know gives a null cursor rather than an exception.
        assertNull(resolver.query(Uri.parse("content://biblia.mulher.que.ora/psalms"),
                null, null, null, null));
    }
}
