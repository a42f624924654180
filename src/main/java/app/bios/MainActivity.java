package app.bios;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.vagminesoft.coolbios.R;

/**
 * The launcher: a search field over three tabs, boys, girls and both. A tab shows its list
 * fragment; the search action shows that tab's search fragment in the list's place instead.
 */
public class MainActivity extends FragmentActivity {

    private final int[] tabs = {R.id.tab_boys, R.id.tab_girls, R.id.tab_both};
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every start, before the first list shows.
        fillTables();

        String[] names = getResources().getStringArray(R.array.samplecaption_cat);
        for (int i = 0; i < tabs.length; i++) {
            // The lambda needs a final copy of the loop index.
            final int tab = i;
            Button button = findViewById(tabs[i]);
            // The array must hold at least three names, one per tab.
            button.setText(names[i]);
            button.setOnClickListener(v -> showList(tab));
        }
        ((EditText) findViewById(R.id.search_field)).setOnEditorActionListener((field, actionId, event) -> {
            // Other editor actions fall through to their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(field.getText().toString());
            return true;
        });
        showList(0);
    }

    /**
     * Writes every bio caption into the table that its search fragment reads; the unique captions
     * column makes a caption already there be skipped.
     */
    void fillTables() {
        SQLiteDatabase database = openOrCreateDatabase("bestbiosdb", Context.MODE_PRIVATE, null);
        fillTable(database, "boysbios", R.array.boys_bios);
        fillTable(database, "girlsbios", R.array.girl_bios);
        fillTable(database, "bothbios", R.array.both_bios);
        database.close();
    }

    void fillTable(SQLiteDatabase database, String table, int bios) {
        // Only the three fixed table names from fillTables are concatenated in here.
        database.execSQL("create table if not exists " + table + "(id Integer primary key ,captions varchar unique)");
        for (String caption : getResources().getStringArray(bios)) {
            ContentValues values = new ContentValues();
            values.put("captions", caption);
            // Ignoring conflicts lets every start refill the tables without doubling rows; a
            // caption repeated within an array is stored once.
            database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    void showList(int tab) {
        selectedTab = tab;
        for (int i = 0; i < tabs.length; i++) {
            // Disabling the shown tab stops it from being reloaded by a tap.
            findViewById(tabs[i]).setEnabled(i != tab);
        }
        // Results are support fragments and lists are platform fragments, so each manager must
        // remove its own fragment, or both views stay in the frame.
        Fragment results = getSupportFragmentManager().findFragmentById(R.id.list_frame);
        if (results != null) {
            getSupportFragmentManager().beginTransaction().remove(results).commitNow();
        }
        // Any tab but 0 or 1 shows both.
        android.app.Fragment list = tab == 0 ? new BoysFragment() : tab == 1 ? new GirlsFragment() : new BothFragment();
        getFragmentManager().beginTransaction().replace(R.id.list_frame, list).commitNow();
    }

    /**
     * The search fragments keep their state in statics that onCreateView sets, so each is added
     * with commitNow before its search runs. The selected tab is enabled again, so that choosing
     * it shows its list again.
     */
    void search(String key) {
        findViewById(tabs[selectedTab]).setEnabled(true);
        // The platform manager holds the list, which the support manager cannot see.
        android.app.Fragment list = getFragmentManager().findFragmentById(R.id.list_frame);
        if (list != null) {
            getFragmentManager().beginTransaction().remove(list).commitNow();
        }
        if (selectedTab == 0) {
            showResults(new BoysSearchFragment());
            BoysSearchFragment.search(key);
        } else if (selectedTab == 1) {
            showResults(new GirlsSearchFragment());
            GirlsSearchFragment.search(key);
        } else {
            showResults(new BothSearchFragment());
            BothSearchFragment.search(key);
        }
    }

    void showResults(Fragment results) {
        // commitNow builds the view before returning, which search relies on.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_frame, results).commitNow();
    }
}
