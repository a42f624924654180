/*
 * Behaves exactly as the base adapter, passing its list and context straight up.
 */
package adapters;

import android.content.Context;

import java.util.ArrayList;

import models.BiosItem;

public class BoysAdapter extends BiosAdapter {

    public BoysAdapter(ArrayList<BiosItem> bios, Context context) {
        super(bios, context);
    }
}
