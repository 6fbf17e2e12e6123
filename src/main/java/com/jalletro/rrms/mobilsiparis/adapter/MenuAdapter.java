/*
 * Binds MenulerModel items into rows with five TextViews, using the same inflate-once,
 * holder-as-tag reuse as the other adapters in this package. Only the id and getKat_adi() come
 * from the item. On each bind the count field is set to "0" and the two other fields are set to a
 * fixed text.
 */
package com.jalletro.rrms.mobilsiparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.model.MenulerModel;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<MenulerModel>{
    Context context;
    int layoutResourceId;
    ArrayList<MenulerModel> menuListesi;

    public MenuAdapter(Context context, int layoutResourceId, ArrayList<MenulerModel> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.menuListesi = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        StokViewHolder holder = null;
        final MenulerModel menu = menuListesi.get(position);

        if(row == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new StokViewHolder();
            holder.TVStokId = row.findViewById(R.id.TVStokId);
            holder.TVStokAdi = row.findViewById(R.id.TVStokAdi);
            // The layout passed as layoutResourceId must contain all five ids; a missing one
            // leaves a null field, and the setText calls below then throw.
            holder.TVStokAdet = row.findViewById(R.id.TVStokAdet);
            holder.TVStokAdetTxt = row.findViewById(R.id.TVStokAdetTxt);
            holder.TVStokFiyat = row.findViewById(R.id.TVStokFiyat);

            row.setTag(holder);
        }
        else{
            // Reuse skips inflation and every lookup, so the cached fields must match the layout
            // that created this view.
            holder = (StokViewHolder)row.getTag();
        }
        holder.TVStokId.setText(String.valueOf(menu.getId()));
        holder.TVStokAdi.setText(menu.getKat_adi());
        // These three are written on every bind, so a reused row never keeps values from an
        // earlier item.
        holder.TVStokAdet.setText("0");
        holder.TVStokAdetTxt.setText("a");
        holder.TVStokFiyat.setText("a");

        return row;
    }

    static class StokViewHolder
    {
        TextView TVStokId;
        TextView TVStokAdi;
        TextView TVStokAdet;
        TextView TVStokAdetTxt;
        TextView TVStokFiyat;
    }
}
