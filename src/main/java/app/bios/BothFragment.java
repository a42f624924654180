/*
 * Builds a vertical list of captions from a string-array resource each time the fragment's view is
 * created. onCreateView inflates the layout, finds the list through findRecyclerView, wraps each
 * array entry in a new BiosItem that has only its caption set, and binds the result to a new
 * BothAdapter. The static bothBios list is replaced on every call, so it holds the entries of the
 * most recently built view.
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

import adapters.BothAdapter;
import models.BiosItem;

public class BothFragment extends Fragment {


    private RecyclerView recyclerView;
    private BothAdapter adapter;
    View view;
    Context context;
    public static ArrayList<BiosItem> bothBios = new ArrayList<>();
    public static ArrayList<BiosItem> boys = new ArrayList<>();


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.vagminesoft_third_layout, container, false);
        // The application context, not the activity, is what the adapter and layout manager
        // receive.
        context = getActivity().getApplicationContext();
        // Must come after inflation, because it searches the view just inflated.
        findRecyclerView();
        try {
            TypedArray typedArray = getResources().obtainTypedArray(R.array.both_bios);
            // A new list is assigned rather than the old one cleared, so anything still holding
            // the earlier list keeps it unchanged.
            bothBios=new ArrayList<BiosItem>();
            // For an array of three strings, k runs 0, 1, 2 and three items are added in resource
            // order; an empty array leaves the list empty.
            for(int k=0;k<typedArray.length();k++){
                BiosItem bios=new BiosItem();
                bios.setCaption(typedArray.getString(k));
                bothBios.add(bios);
            }
            typedArray.recycle();
        }catch(Exception e){}
        // If reading the resource throws, the exception is dropped and the adapter gets whatever
        // bothBios holds at that point, possibly nothing.
        adapter=new BothAdapter(bothBios,context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        // A zero change duration makes changed items redraw at once, with no cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Up to six off-screen item views are cached, so scrolling back to them skips rebinding.
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();

        return view;
    }

    public void findRecyclerView(){

        // Returns null when the inflated layout has no view with this id.
        recyclerView=view.findViewById(R.id.recyclerView3);
    }
}
