/*
 * Shows MenuUrunModelPoco items as rows with an id, a name and a price, reusing row views through
 * a holder kept in each view's tag. The price is shown as getTutar() followed by a space and "TL".
 */
package com.jalletro.rrms.mobilsiparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.model.MenuUrunModelPoco;

import java.util.ArrayList;

public class MenuAdapterTest2 extends ArrayAdapter<MenuUrunModelPoco>{
    Context context;
    int layoutResourceId;
    ArrayList<MenuUrunModelPoco> menuListesi;

    public MenuAdapterTest2(Context context, int layoutResourceId, ArrayList<MenuUrunModelPoco> data) {
        super(context, layoutResourceId, data);
        this.context = context; this.layoutResourceId = layoutResourceId;
        this.menuListesi = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        StokViewHolder holder = null;
        final MenuUrunModelPoco menu = menuListesi.get(position);

        if(row == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new StokViewHolder();
            holder.TVStokId = row.findViewById(R.id.TVStokId);
            holder.TVStokAdi = row.findViewById(R.id.TVStokAdi);
            // Only three views are looked up, so the layout passed in needs just these three ids
            // and not the count fields that the five-field adapters use.
            holder.TVStokFiyat = row.findViewById(R.id.TVStokFiyat);

            row.setTag(holder);
        }
        else{
            holder = (StokViewHolder)row.getTag();
        }
        // String.valueOf keeps a numeric id from being read by setText as a string resource id.
        holder.TVStokId.setText(String.valueOf(menu.getId()));
        holder.TVStokAdi.setText(menu.getBaslik());
        // String concatenation converts the amount to text, so an amount of 12.5 shows as "12.5
        // TL".
        holder.TVStokFiyat.setText(menu.getTutar() + " TL");

        return row;
    }

    static class StokViewHolder
    {
        TextView TVStokId;
        TextView TVStokAdi;
        TextView TVStokFiyat;
    }
}
