/*
 * Supplies one list row per MasalarModel to an Android list widget, reusing the row views that the
 * list hands back. getView inflates the row layout only when no view is offered, caches its two
 * TextViews in a holder stored as the view's tag, and then fills them from the item at the given
 * position. Each row is also tinted according to the item's getLive() value.
 */
package com.jalletro.rrms.mobilsiparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.model.MasalarModel;

import java.util.ArrayList;

public class MasaAdapter extends ArrayAdapter<MasalarModel>{
    Context context;
    int layoutResourceId;
    /**
     * Holds the list given to the constructor, and getView reads items from it by position.
     */
    ArrayList<MasalarModel> masaListesi;

    public MasaAdapter(Context context, int layoutResourceId, ArrayList<MasalarModel> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.masaListesi = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        StokViewHolder holder = null;
        // Read before the view is prepared, so a position at or past the list's size throws here
        // before any inflation happens.
        final MasalarModel masa = masaListesi.get(position);

        if(row == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new StokViewHolder();
            holder.TVStokId=row.findViewById(R.id.TVStokId);
            holder.TVStokAdi = row.findViewById(R.id.TVStokAdi);

            row.setTag(holder);
        }
        else
        {
            // A recycled row already carries the holder set when it was first inflated, so the
            // findViewById lookups are not repeated on reuse.
            holder = (StokViewHolder)row.getTag();
        }
        // getLive() must not be null. A value of "1" gives green and "2" gives gold; any other
        // value clears the colour that a reused row may carry from another table.
        row.setBackground(null);
        if (masa.getLive().equals("1"))
        {
            row.setBackgroundColor(parent.getResources().getColor(R.color.colorYesil));}
        if (masa.getLive().equals("2"))
        { row.setBackgroundColor(parent.getResources().getColor(R.color.colorAltinSarisi));}
        holder.TVStokId.setText(String.valueOf(masa.getId()));
        holder.TVStokAdi.setText(masa.getBaslik());
        return row;
    }

    static class StokViewHolder
    {
        TextView TVStokId;
        TextView TVStokAdi;
    }
}
