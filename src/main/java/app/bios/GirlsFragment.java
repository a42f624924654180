/*
 * Loads captions from a string-array resource into a vertical list each time the fragment's view
 * is built. onCreateView inflates the layout, locates the list through findRecyclerView, creates
 * one BiosItem per array entry with only its caption set, and binds them through a new
 * GirlsAdapter. The static girlsBios list is reassigned on each call and so holds the latest
 * view's entries.
 */
package app.bios;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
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

public class GirlsFragment extends Fragment {


    private RecyclerView recyclerView;
    private GirlsAdapter adapter;
    View view;
    Context context;
    public static ArrayList<BiosItem> girlsBios = new ArrayList<>();
    public static ArrayList<BiosItem> boys = new ArrayList<>();


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.vagminesoft_secound_layout, container, false);
        // The application context is what the adapter and layout manager are given.
        context = getActivity().getApplicationContext();
        // Needs the inflated view, so it must run after the inflate call.
        findRecyclerView();

        try {
            TypedArray typedArray = getResources().obtainTypedArray(R.array.girl_bios);
            // Reassigning a new list keeps any earlier holder of the old list unaffected.
            girlsBios=new ArrayList<BiosItem>();
            // Two strings in the array give k values 0 and 1 and two items in resource order; an
            // empty array gives none.
            for(int k=0;k<typedArray.length();k++){
                BiosItem bios=new BiosItem();
                bios.setCaption(typedArray.getString(k));
                girlsBios.add(bios);
            }
            typedArray.recycle();
        }catch(Exception e){}
        // A failure while reading the resource is dropped silently; the adapter receives girlsBios
        // as it stands, possibly empty.
        adapter=new GirlsAdapter(girlsBios,context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        // No change animation plays; updated rows redraw at once.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Six off-screen item views are cached so they can return without rebinding.
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();

        return view;
    }

    public void findRecyclerView(){

        // If the layout has no view with this id, the result is null.
        recyclerView=view.findViewById(R.id.recyclerView2);
    }
}
