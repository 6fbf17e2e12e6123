/*
 * Lists the strings of veri.yemekler. Tapping a row shows that string in a toast, stores it in
 * veri.secilenyemek and writes it to textView1.
 */
package com.jalletro.rrms.mobilsiparis;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Sayfa3 extends Activity {
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sayfa3);
		final  TextView goster=findViewById(R.id.textView1);
		ListView liste=findViewById(R.id.listView1);
		// Each element of veri.yemekler becomes one row in the platform's simple_list_item_1
		// layout, in array order.
		ArrayAdapter<String> gecici=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, veri.yemekler);
		liste.setAdapter(gecici);
		liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> clickedView, View view, int position, long id) {
				// The position indexes veri.yemekler directly because the rows follow the array
				// order one to one.
				Toast.makeText(Sayfa3.this,veri.yemekler[position], Toast.LENGTH_SHORT).show();
				// Overwrites any earlier selection, so only the last tapped item is kept.
				veri.secilenyemek= veri.yemekler[position];
				goster.setText(veri.yemekler[position]);
				}
		});

	}

}
