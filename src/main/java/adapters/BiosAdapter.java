/*
 * Binds a list of bio items to a RecyclerView: each item becomes one inflated bios_item row whose
 * caption view shows that item's caption. The list is held by reference, so the row count and
 * texts follow its current contents.
 */
package adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vagminesoft.coolbios.R;

import java.util.ArrayList;

import models.BiosItem;

/**
 * Shows each item's caption as one row, in the list's order; the boys, girls and both adapters
 * share these rows.
 */
public class BiosAdapter extends RecyclerView.Adapter<BiosAdapter.BiosHolder> {

    private final ArrayList<BiosItem> bios;
    private final Context context;

    public BiosAdapter(ArrayList<BiosItem> bios, Context context) {
        this.bios = bios;
        this.context = context;
    }

    @Override
    public BiosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        return new BiosHolder(LayoutInflater.from(context).inflate(R.layout.bios_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BiosHolder holder, int position) {
        holder.caption.setText(bios.get(position).getCaption());
    }

    @Override
    public int getItemCount() {
        return bios.size();
    }

    static class BiosHolder extends RecyclerView.ViewHolder {

        final TextView caption;

        BiosHolder(View row) {
            super(row);
            // The caption view is found once per holder, so rebinding a recycled row only sets its
            // text.
            caption = row.findViewById(R.id.caption);
        }
    }
}
