/*
 * Robolectric tests that start MainActivity afresh, tap tabs or fire the search action, and
 * compare the captions laid out in the list frame with the string arrays. Searches are steered by
 * swapping the AsyncTask executor, first inline and then queued, so that two searches finish in a
 * chosen order. One test starts the activity twice and checks that each table holds every caption
 * once.
 */
package app.bios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.vagminesoft.coolbios.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setupActivity drives create, start and resume, so the tables are filled and the boys
        // list is committed before each test body runs.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void boysListShowsOnStart() {
        assertEquals(bios(R.array.boys_bios), rows());
    }

    @Test
    public void girlsTabShowsGirlsList() {
        tap(R.id.tab_girls);
        assertEquals(bios(R.array.girl_bios), rows());
    }

    @Test
    public void bothTabShowsBothListThenBoysTabBoysList() {
        tap(R.id.tab_both);
        assertEquals(bios(R.array.both_bios), rows());
        tap(R.id.tab_boys);
        assertEquals(bios(R.array.boys_bios), rows());
    }

    @Test
    public void boysSearchShowsMatchingBoysBios() throws InterruptedException {
        assertSearchFinds(R.array.boys_bios, "KING");
    }

    @Test
    public void girlsSearchShowsMatchingGirlsBios() throws InterruptedException {
        tap(R.id.tab_girls);
        assertSearchFinds(R.array.girl_bios, "TEA");
    }

    @Test
    public void bothSearchShowsMatchingBothBiosAndTabShowsListAgain() throws InterruptedException {
        tap(R.id.tab_both);
        assertSearchFinds(R.array.both_bios, "MUSIC");
        // The search enabled the both tab again, so tap's enabled check passes and the list
        // replaces the results.
        tap(R.id.tab_both);
        assertEquals(bios(R.array.both_bios), rows());
    }

    @Test
    public void secondStartAddsNoRows() {
        // This second activity runs fillTables on the same database file; the row count must still
        // equal the array size, and matching count distinct shows that no caption is stored twice.
        Robolectric.setupActivity(MainActivity.class);
        SQLiteDatabase database = activity.openOrCreateDatabase("bestbiosdb", Context.MODE_PRIVATE, null);
        String[] tables = {"boysbios", "girlsbios", "bothbios"};
        int[] arrays = {R.array.boys_bios, R.array.girl_bios, R.array.both_bios};
        for (int i = 0; i < tables.length; i++) {
            Cursor cursor = database.rawQuery("select count(*), count(distinct captions) from " + tables[i], null);
            cursor.moveToFirst();
            assertEquals(bios(arrays[i]).size(), cursor.getInt(0));
            assertEquals(cursor.getInt(0), cursor.getInt(1));
            cursor.close();
        }
        database.close();
    }

    private void assertSearchFinds(int array, String key) throws InterruptedException {
        List<String> expected = new ArrayList<>();
        for (String caption : bios(array)) {
            if (caption.toLowerCase().contains(key.toLowerCase())) {
                expected.add(caption);
            }
        }
        // More than one match but fewer than all makes a filtered result distinguishable from a
        // single hit and from the full list.
        assertTrue(expected.size() > 1 && expected.size() < bios(array).size());
        // The first search's background work runs inline on the calling thread, and rows then
        // idles the looper to deliver its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        EditText field = activity.findViewById(R.id.search_field);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(expected, rows());

        // A second search, for all bios, runs before the first one's results reach the screen.
        List<Runnable> tasks = new ArrayList<>();
        // From here tasks are only queued, so the repeated keyed search and the empty-key search
        // both wait.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        for (Runnable task : tasks) {
            // Each queued task runs off the main thread, and join keeps them in queue order, with
            // the keyed search first.
            Thread thread = new Thread(task);
            thread.start();
            thread.join();
        }
        // Only the earliest posted result is delivered; getItemCount is read directly because rows
        // would idle the looper and deliver the rest.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(expected.size(), shownList().getAdapter().getItemCount());
        // Once the looper is idled, the later empty-key search must be the one shown, with every
        // bio.
        assertEquals(bios(array), rows());
    }

    /** A user can only tap an enabled tab. */
    private void tap(int tab) {
        View button = activity.findViewById(tab);
        assertTrue(button.isEnabled());
        button.performClick();
    }

    private List<String> bios(int array) {
        return Arrays.asList(activity.getResources().getStringArray(array));
    }

    /** The captions of the rows laid out in the one list or result set that shows. */
    private List<String> rows() {
        // Runs pending main-looper work, such as posted search results, before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shownList();
        List<String> rows = new ArrayList<>();
        // Child views are only the rows laid out, so each expected array must fit in the frame.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.caption)).getText().toString());
        }
        return rows;
    }

    /** The one list or result set in the list frame. */
    private RecyclerView shownList() {
        ViewGroup frame = activity.findViewById(R.id.list_frame);
        // Exactly one child shows that the previous list or result set was removed.
        assertEquals(1, frame.getChildCount());
        return (RecyclerView) frame.getChildAt(0);
    }
}
