/*
 * Builds list rows for MasalarTumuModel items in the same way as the table adapter: it inflates
 * the layout on first use, caches the id and name TextViews in a holder tag, and rebinds them for
 * each position. Every row gets the same accent background, and the name shown comes from
 * getKat_adi().
 */
package com.jalletro.rrms.mobilsiparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.model.MasalarTumuModel;

import java.util.ArrayList;

public class MasaKategoriAdapter extends ArrayAdapter<MasalarTumuModel>{
    Context context;
    int layoutResourceId;
    ArrayList<MasalarTumuModel> masaKategoriListesi;

    public MasaKategoriAdapter(Context context, int layoutResourceId, ArrayList<MasalarTumuModel> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.masaKategoriListesi = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        StokViewHolder holder = null;
        // Indexes the list passed to the constructor directly rather than going through the
        // adapter's getItem.
        MasalarTumuModel masa = masaKategoriListesi.get(position);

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
            // A reused view already holds the holder created in the inflate branch.
            holder = (StokViewHolder)row.getTag();
        }

        // Set on every bind, so no colour from another item can survive on a reused row.
        row.setBackgroundColor(parent.getResources().getColor(R.color.colorAccent));
        holder.TVStokId.setText(String.valueOf(masa.getId()));
        holder.TVStokAdi.setText(masa.getKat_adi());
        return row;
    }

    static class StokViewHolder
    {
        TextView TVStokId;
        TextView TVStokAdi;
    }
}
