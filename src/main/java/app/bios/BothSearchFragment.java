/*
 * Searches captions stored in a local SQLite table on a background thread and shows the matches in
 * this fragment's list. onCreateView stores the list, the application context and the host
 * activity in static fields that the static search method and its task read later, so search is
 * only meaningful after a view has been created. Each search runs a new BothSearchTask, which
 * reads every row of the table, keeps those whose caption contains the key regardless of case,
 * closes the database and posts BothShowResults to the UI thread. That runnable replaces the
 * static list and adapter with the task's results.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vagminesoft.coolbios.R;

import java.util.ArrayList;

import adapters.BothAdapter;
import models.BiosItem;

public class BothSearchFragment extends android.support.v4.app.Fragment {
    public static RecyclerView recyclerView;
    public static BothAdapter adapter;
    public static Context context;
    View view;
    public static Activity activity;
    public static ArrayList<BiosItem> bothList=new ArrayList<BiosItem>();
    public static SQLiteDatabase database;
    public static Cursor cursor;


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.vagminesoft_third_layout, container, false);
        context = getActivity().getApplicationContext();
        // Kept so the background task can open the database and post work back to the UI thread.
        activity=getActivity();
        findRecyclerView();

        return view;
    }

    public void findRecyclerView(){

        recyclerView=view.findViewById(R.id.recyclerView3);
    }

    public static void search(String searchKey) {
        // A new task is created per call, because an AsyncTask instance can be executed only once.
        new BothSearchTask().execute(searchKey);
    }

    public static class BothSearchTask extends AsyncTask<String, Void, String> {
        // This task's matches, which a later search cannot change before they are shown.
        ArrayList<BiosItem> results;

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; the task's result is always null, as the matches reach the
            // UI through the posted runnable instead.
            return doSearch(params);
        }

        protected String doSearch(String... params) {
            // Only the first argument is read; calling with no arguments throws here, before any
            // try block.
            final String searchKey = params[0];

            try {
                results=new ArrayList<BiosItem>();
                // Opening is in its own try, so a failure is only logged and the next block then
                // fails on the earlier search's closed database, or on none.
                database=activity.openOrCreateDatabase("bestbiosdb", Context.MODE_PRIVATE, null);
            }
            catch (Exception e)
            {
                Log.v("databaseerror",""+e);
            }
            try{
                // Creating the table when absent lets the following select return no rows instead
                // of failing on a fresh database; the unique constraint allows each caption only
                // once.
                database.execSQL("create table if not exists bothbios(id Integer primary key ,captions varchar unique )");
                try {
                    Log.v("enter_check","yes1");
                    // All rows are fetched and filtered in Java rather than in SQL.
                    cursor=database.rawQuery("select * from bothbios",null);
                    while (cursor.moveToNext()){
                        Log.v("enter_check","yes2");
                        BiosItem bios=new BiosItem();
                        // The id is read as text, matching the String taken by setId.
                        String id=cursor.getString(cursor.getColumnIndex("id"));
                        String captions=cursor.getString(cursor.getColumnIndex("captions"));
                        // A case-insensitive substring test: the key "sun" matches "Sunny days",
                        // and an empty key matches every row.
                        if (captions.toLowerCase().contains(searchKey.toLowerCase())) {

                            bios.setId(id);
                            bios.setCaption(captions);

                            results.add(bios);
                        }

                    }
                }catch(Exception e){

                }finally {
                    // The finally block closes the cursor even when reading a row throws; an
                    // exception there is dropped and the rows matched so far are still shown.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Closed before the UI step, so the runnable uses only the in-memory results.
                database.close();
                // Posted to the UI thread instead of updating the list here on the worker thread.
                activity.runOnUiThread(new BothShowResults());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread, where RecyclerView must be updated; bothList becomes this task's
         * results and a new adapter is bound to it.
         */
        class BothShowResults implements Runnable {
            @Override
            public void run() {
                bothList=results;
                adapter=new BothAdapter(bothList,context);

                // The same list settings as in BothFragment are applied again on every search.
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
