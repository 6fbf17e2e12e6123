/*
 * List adapter that shows, for each position, a name from isimler and a second text from bolum in
 * a row inflated from R.layout.satir, reusing recycled rows.
 */
package com.jalletro.rrms.mobilsiparis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class OzelAdapter extends BaseAdapter {

    Context context;
    /**
     * The count comes from isimler, so bolum needs at least as many entries or getView throws for
     * the extra positions.
     */
    List<String> isimler;
    List<String> bolum;
    String[] kategori;



    static LayoutInflater inflater=null;


    // konstruktor
    public OzelAdapter(Context context, String[] kategori, List<String> isim,List<String> adet) {
        this.context=context;
        this.kategori = kategori;
        this.isimler=isim;
        this.bolum=adet;
    }

    @Override
    public int getCount() {
        return isimler.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as a Long, rather than a list element.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View satir=convertView;

        // satır boş mu bakiyoruz
        if(satir==null)
        {
            // Only a new row is inflated. A recycled row keeps its views and just gets new texts
            // below.
            inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            satir = inflater.inflate(R.layout.satir, null);
        }

        // elemanları Ana Xml den çağırıyoruz.
        ImageView resim=satir.findViewById(R.id.imageView1);
        TextView txtisim = satir.findViewById(R.id.txtisim);
        TextView txtnereden=satir.findViewById(R.id.txtNereden);
        txtisim.setText(isimler.get(position));  // textlere degerleri gönderiyoruz.
        txtnereden.setText(bolum.get(position));


        return satir;
    }

}
