/*
 * Behaves exactly as the base adapter; the constructor only passes the list and context up.
 */
package adapters;

import android.content.Context;

import java.util.ArrayList;

import models.BiosItem;

public class BothAdapter extends BiosAdapter {

    public BothAdapter(ArrayList<BiosItem> bios, Context context) {
        super(bios, context);
    }
}
