/*
 * Looks up captions in a local SQLite table on a background thread and displays those containing
 * the search key, ignoring case, in this fragment's list. onCreateView records the list, the
 * application context and the host activity in static fields, which the static search method and
 * its task read, so search relies on a view having been created first. Each GirlsSearchTask opens
 * the database, creates its table if needed, filters every row in Java, closes the database and
 * posts GirlsShowResults to the UI thread, where the static list and adapter are replaced with the
 * new matches.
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

import adapters.GirlsAdapter;
import models.BiosItem;

public class GirlsSearchFragment extends android.support.v4.app.Fragment {
    public static RecyclerView recyclerView;
    public static GirlsAdapter adapter;
    public static Context context;
    View view;
    public static Activity activity;
    public static ArrayList<BiosItem> girlsList=new ArrayList<BiosItem>();
    public static SQLiteDatabase database;
    public static Cursor cursor;


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.vagminesoft_secound_layout, container, false);
        context = getActivity().getApplicationContext();
        // The activity is needed by the task to open the database and to post to the UI thread.
        activity=getActivity();
        findRecyclerView();

        return view;
    }

    public void findRecyclerView(){

        recyclerView=view.findViewById(R.id.recyclerView2);
    }

    public static void search(String searchKey) {
        // A fresh task is built each time, as one AsyncTask instance cannot be executed twice.
        new GirlsSearchTask().execute(searchKey);
    }

    public static class GirlsSearchTask extends AsyncTask<String, Void, String> {
        // This task's matches, which a later search cannot change before they are shown.
        ArrayList<BiosItem> results;

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; its return value is always null, and results reach the
            // screen through the posted runnable.
            return doSearch(params);
        }

        protected String doSearch(String... params) {
            // Only the first argument is used, and a call with none throws here, outside the try.
            String searchKey = params[0];

            try {
                results=new ArrayList<BiosItem>();
                // Opening sits in the same try as the search, so a failure there skips the search
                // and leaves the list unchanged.
                database=activity.openOrCreateDatabase("bestbiosdb", Context.MODE_PRIVATE, null);
                // The TypedArray obtained here is neither read nor kept, only recycled.
                context.getResources().obtainTypedArray(R.array.samplecaption_cat).recycle();
                // Creating the table if missing makes the select return no rows on a fresh
                // database instead of failing; each caption may appear only once.
                database.execSQL("create table if not exists girlsbios(id Integer primary key ,captions varchar unique)");
                try {
                    // The whole table is read and matched in Java instead of in SQL.
                    cursor=database.rawQuery("select * from girlsbios",null);
                    while (cursor.moveToNext()){
                        BiosItem bios=new BiosItem();
                        String id=cursor.getString(cursor.getColumnIndex("id"));
                        String captions=cursor.getString(cursor.getColumnIndex("captions"));
                        // Both strings are lowercased before a substring test, so "Star" matches
                        // "my star sign" and an empty key matches every row.
                        if (captions.toLowerCase().contains(searchKey.toLowerCase())) {

                            bios.setId(id);
                            bios.setCaption(captions);

                            results.add(bios);
                        }

                    }
                }catch(Exception e){

                }finally {
                    // The cursor is closed in finally even when the loop throws; that exception is
                    // dropped and matches found so far are still displayed.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Closing comes before the UI hand-off, which works only from the collected list.
                database.close();
                // The RecyclerView is updated on the UI thread rather than from this worker
                // thread.
                activity.runOnUiThread(new GirlsShowResults());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * RecyclerView changes must happen on the UI thread; girlsList becomes this task's results
         * and a new adapter is bound to it.
         */
        class GirlsShowResults implements Runnable {
            @Override
            public void run() {
                girlsList=results;
                adapter=new GirlsAdapter(girlsList,context);

                // The same list setup as GirlsFragment's is applied again for each result.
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
