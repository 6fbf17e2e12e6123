/*
 * Shows order lines, each a MenuUrunModelPoco, as rows with an id, name, quantity and amount,
 * reusing row views through a holder stored as the tag. The row's background marks whether the
 * line's getIslem_gormus() flag is set. The background is written on each bind in both branches,
 * so a recycled row always reflects its current item.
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

public class SiparisDetayAdapter extends ArrayAdapter<MenuUrunModelPoco> {
    Context context;
    int layoutResourceId;
    ArrayList<MenuUrunModelPoco> satisDetayListesi;

    public SiparisDetayAdapter(Context context, int layoutResourceId, ArrayList<MenuUrunModelPoco> data){
        super(context, layoutResourceId, data);
        this.context = context; this.layoutResourceId = layoutResourceId;
        this.satisDetayListesi = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        FaturaDetayPocoViewHolder holder = null;
        final MenuUrunModelPoco satisDetay = satisDetayListesi.get(position);
        // A null getIslem_gormus() counts as "0", as in SiparisActivity.
        String s = satisDetay.getIslem_gormus();


        if(row == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new FaturaDetayPocoViewHolder();
            holder.TVSatisDetayStokId = row.findViewById(R.id.TVSatisDetayStokId);
            holder.TVSatisDetayStokAdi = row.findViewById(R.id.TVSatisDetayStokAdi);
            holder.TVSatisDetayAdet = row.findViewById(R.id.TVSatisDetayAdet);
            holder.TVSatisDetayFiyat = row.findViewById(R.id.TVSatisDetayFiyat);

            row.setTag(holder);
        }
        else{
            // A reused row brings back the holder created when it was first inflated.
            holder = (FaturaDetayPocoViewHolder) row.getTag();
        }

        // Any value other than "0" gives the row a light green background; "0" clears the one
        // that a reused row may carry.
        if (s != null && !s.equals("0"))
        {
            row.setBackgroundColor(parent.getResources().getColor(R.color.colorAcikYesil));
        }
        else
        {
            // Removes the whole background drawable and not only a colour, so any background set
            // by the layout itself is also cleared for lines with the flag unset.
            row.setBackground(null);
        }

        holder.TVSatisDetayStokId.setText(String.valueOf(satisDetay.getId()));
        holder.TVSatisDetayStokAdi.setText(satisDetay.getBaslik());
        // Casting to int drops any fractional part toward zero, so a quantity of 3.0 prints as "3"
        // and 2.5 as "2".
        holder.TVSatisDetayAdet.setText(String.valueOf((int)satisDetay.getAdet()));
        // The amount is printed exactly as String.valueOf gives it, with no currency suffix,
        // unlike the price in the menu rows.
        holder.TVSatisDetayFiyat.setText(String.valueOf(satisDetay.getTutar()));

        return  row;
    }

    static class FaturaDetayPocoViewHolder
    {
        TextView TVSatisDetayStokId;
        TextView TVSatisDetayStokAdi;
        TextView TVSatisDetayAdet;
        TextView TVSatisDetayFiyat;
        TextView TVSatisDetayToplam;
    }
}
