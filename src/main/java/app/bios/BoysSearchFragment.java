/*
 * Runs a case-insensitive text search over captions in a local SQLite table on a background thread
 * and shows the matches in this fragment's list. onCreateView saves the list, the application
 * context and the host activity in static fields that the static search method depends on, so a
 * view must exist before searching. Each BoysSearchTask opens the database, creates its table if
 * absent, collects matching rows, closes the database and posts BoysShowResults to the UI thread,
 * which swaps the static list and adapter for the new results.
 */
package app.bios;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vagminesoft.coolbios.R;

import java.util.ArrayList;

import adapters.BoysAdapter;
import models.BiosItem;

public class BoysSearchFragment extends android.support.v4.app.Fragment {


    public static RecyclerView recyclerView;
    public static BoysAdapter adapter;
    public static Context context;
    View view;
    public static Activity activity;
    public static ArrayList<BiosItem> boysList=new ArrayList<BiosItem>();
    public static SQLiteDatabase database;
    public static Cursor cursor;


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.vagminesoft_first_layout, container, false);
        context = getActivity().getApplicationContext();
        // Stored so the worker thread can open the database and reach the UI thread through it.
        activity=getActivity();
        findRecyclerView();

        return view;
    }
    public void findRecyclerView(){

        recyclerView=view.findViewById(R.id.recycler_view);
    }
    public static void search(String searchKey) {
        // Each call needs a new task, since an AsyncTask can be executed only once.
        new BoysSearchTask().execute(searchKey);
    }

    public static class BoysSearchTask extends AsyncTask<String, Void, String> {
        // This task's matches, which a later search cannot change before they are shown.
        ArrayList<BiosItem> results;

        @Override
        protected String doInBackground(String... params) {
            // Executes off the UI thread; the returned value is always null and is not used to
            // show results.
            return doSearch(params);
        }

        protected String doSearch(String... params) {
            // Only params[0] is read, so calling with no arguments throws before the try.
            final String searchKey = params[0];

            try {
                results=new ArrayList<BiosItem>();
                // Opening shares one try with the search, so if it fails the rest is skipped and
                // the list is left as it was.
                database=activity.openOrCreateDatabase("bestbiosdb", Context.MODE_PRIVATE, null);
                // The table is created on first use so the select below finds zero rows on a new
                // database; unique captions mean each caption is stored at most once.
                database.execSQL("create table if not exists boysbios(id Integer primary key ,captions varchar unique)");
                try {
                    // Every row is loaded and filtered in Java instead of with a WHERE clause.
                    cursor=database.rawQuery("select * from boysbios",null);
                    while (cursor.moveToNext()){
                        BiosItem bios=new BiosItem();
                        String id=cursor.getString(cursor.getColumnIndex("id"));
                        String captions=cursor.getString(cursor.getColumnIndex("captions"));
                        // Matching ignores case and looks anywhere in the caption: the key "COOL"
                        // matches "so cool", and an empty key keeps every row.
                        if (captions.toLowerCase().contains(searchKey.toLowerCase())) {

                            bios.setId(id);
                            bios.setCaption(captions);

                            results.add(bios);
                        }

                    }
                }catch(Exception e){

                }finally {
                    // Closing in finally releases the cursor even if the loop throws; such an
                    // exception is dropped and the partial matches are still shown.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The database is closed before the UI step, which needs only the collected list.
                database.close();
                // The list update is handed to the UI thread rather than performed here.
                activity.runOnUiThread(new BoysShowResults());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread because RecyclerView may only be changed there; boysList becomes
         * this task's results and it builds a new adapter over them.
         */
        class BoysShowResults implements Runnable {
            @Override
            public void run() {
                boysList=results;
                adapter=new BoysAdapter(boysList,context);

                // The layout manager and list settings are set again for each search result.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.getItemAnimator().setChangeDuration(0);
                recyclerView.setItemViewCacheSize(6);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                recyclerView.setAdapter(adapter);
                recyclerView.invalidate();
            }
        }
    }
}
