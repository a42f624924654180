/*
 * Fills a vertical list with captions read from a string-array resource whenever the fragment's
 * view is created. onCreateView inflates the layout, finds the list through findRecyclerView,
 * turns each array entry into a BiosItem with just its caption set, and hands the list to a new
 * BoysAdapter. The static boysBios list is swapped for a new one on each call, so it reflects the
 * most recently built view.
 */
package app.bios;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vagminesoft.coolbios.R;

import java.util.ArrayList;

import adapters.BoysAdapter;
import models.BiosItem;

public class BoysFragment extends Fragment {


    private RecyclerView recyclerView;
    private BoysAdapter adapter;
    Context context;
    View view;
    public static ArrayList<BiosItem> boysBios = new ArrayList<>();


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.vagminesoft_first_layout, container, false);
        // The adapter and layout manager are given the application context rather than the
        // activity.
        context = getActivity().getApplicationContext();
        // Has to follow inflation, since the lookup runs on the new view.
        findRecyclerView();
        try {
            TypedArray typedArray = getResources().obtainTypedArray(R.array.boys_bios);
            // A fresh list replaces the old one, leaving any earlier reference to it untouched.
            boysBios=new ArrayList<BiosItem>();
            // With five resource strings, k goes 0 to 4 and five items are appended in order; an
            // empty array yields an empty list.
            for(int k=0;k<typedArray.length();k++){
                BiosItem bios=new BiosItem();
                bios.setCaption(typedArray.getString(k));
                boysBios.add(bios);
            }
            typedArray.recycle();
        }catch(Exception e){
            // A resource failure is only logged; the adapter then gets whatever boysBios holds,
            // which may be empty or partly filled.
            Log.e("dfdsfsdf__",""+e);}

        adapter=new BoysAdapter(boysBios,context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        // Changed items redraw immediately, without the default change animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Six off-screen item views stay cached, so scrolling back to them needs no rebind.
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();

        return view;
    }

    public void findRecyclerView(){

        // Null is returned when the inflated layout lacks this id.
        recyclerView=view.findViewById(R.id.recycler_view);
    }
}
