/*
 * Shows the order screen for one table: a row of category buttons, a 6×6 grid of item buttons for
 * the chosen category, and a list of what the table has ordered. onCreate asks the service for the
 * table's saved order and fills the parallel secilen lists and Masalar.adet from it. Item taps
 * then raise quantities in Masalar.adet and copy the change into both the secilen lists and the
 * secilen2 lists of changes made on this screen. The send button posts both sets to the service
 * and, on success, starts MainActivity. Item buttons carry the zero-based item index as their view
 * id, and that index is also the position in Masalar.baslik, Masalar.adet and Masalar.tutar.
 */
package com.jalletro.rrms.mobilsiparis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yemekler extends Activity implements View.OnClickListener
{
	TableLayout kategori;
	TableLayout yemekler;
	TableLayout butonlar;
	TableRow row;
	/**
	 * Each item button is a sixth of MainActivity.width wide, so a grid row of six spans that
	 * width.
	 */
	int genislik = MainActivity.width / 6;
	int buttonWidth;
	/**
	 * Category buttons are a seventh of the width each.
	 */
	int genislik_kat = MainActivity.width / 7;
	int yukseklik = 90;
	/**
	 * Shared counter: the category loop in onCreate uses it to number category ids, and Sirala and
	 * Sirala2 reset it to a category's start and step it through 36 items.
	 */
	int sayac = 1;
	/**
	 * Filled from the load response, one entry per saved row; menu_id is already converted to a
	 * zero-based index.
	 */
	public
		static String [] menu_id,masa_id,menu_adi,menu_adet;

	int takip=0;
	int idm2;
	List<String> idim = new ArrayList<String>();
	List<String> tutarim = new ArrayList<String>();
	/**
	 * secilen_id, secilen_adet and secilen_isim are kept parallel: entry i in each describes the
	 * same ordered item, with ids and quantities as strings such as "4" and "1.5".
	 */
	List<String> secilen_id = new ArrayList<String>();
	List<String> secilen_adet = new ArrayList<String>();
	List<String> secilen_isim = new ArrayList<String>();
	
	
	List<String> tutarim2 = new ArrayList<String>();
	/**
	 * The secilen2 lists are parallel in the same way but hold only items tapped since the order
	 * was loaded; the send step reports them separately.
	 */
	List<String> secilen2_id = new ArrayList<String>();
	List<String> secilen2_adet = new ArrayList<String>();
	List<String> secilen2_isim = new ArrayList<String>();
	

	ListView liste;
	ArrayAdapter<String>adapter;
	/**
	 * When true, the next item tap adds half a portion, and the flag then clears itself.
	 */
	boolean _yarim=false;
	/**
	 * When true, tapping a row in the list removes that item instead of opening the note popup.
	 */
	boolean _duzeltme=false;
	/**
	 * Six blank rows shown until the load response replaces the adapter.
	 */
	String[] bos={" "," "," "," "," "," "};
	/**
	 * Only slots 0 to 35 are created, by Sirala; Sirala2 relabels those same 36 buttons.
	 */
	Button[] btn2= new Button[250];
	 private EditText ETNot;
	 Ayarlar ayarlar=new Ayarlar();


	static List<String>masaapi_idList=new ArrayList<String>();
	static List<String>masaapi_kat_idList=new ArrayList<String>();
	
	/**
	 * Builds the 6×6 item grid and adds it to yemekler. The category id picks the starting value
	 * of sayac, and each button's id and title index are sayac minus 7. For example, 2002 gives
	 * sayac 43, so the buttons get ids and titles 36 to 71. Any other value, such as the 1 passed
	 * from onCreate, starts at item 0.
	 */
	private void Sirala(int num) 
	{
		// each category page starts 36 items after the previous one
		switch (num) {
		case 2001:
			sayac=7;
			break;
		case 2002:
			sayac=43;
			break;
		case 2003:
			sayac=79;
			break;
		case 2004:
			sayac=115;
			break;
		case 2005:
			sayac=151;
			break;
		case 2006:
			sayac=187;
			break;
		case 2007:
			sayac=223;
			break;
		case 2008:
			sayac=259;
			break;
		case 2009:
			sayac=295;
			break;
		default:
			sayac=7;
			break;
		}


		Toast.makeText(this,"123 : 3" ,Toast.LENGTH_SHORT).show();
	
		
		for (int j = 0; j < 6; j++) {
			row = new TableRow(this);		
			for (int i = 0; i < 6; i++) {				
				
				// Subtracting 7 turns the category start into a zero-based item index; the same
				// value is the button's id and its slot in btn2.
				idm2 = sayac-7;
				btn2[idm2] = new Button(this);
				btn2[idm2].setId(idm2);
				String menuAdi = Masalar.baslik[sayac-7];
				// Empty slots are shown blank, as in Sirala2.
				if ("null".equals(menuAdi) || menuAdi==null || "NULL".equals(menuAdi))
				{
					menuAdi =" " ;
				}
				btn2[idm2].setText("" + menuAdi);
				btn2[idm2].setTextSize(16);
				btn2[idm2].setTextColor(Color.WHITE);
				btn2[idm2].setBackgroundResource(R.drawable.katbuttontu);
				btn2[idm2].setLayoutParams(new TableRow.LayoutParams (genislik, TableRow.LayoutParams.MATCH_PARENT));
				// Clicks go to onClick, where an id outside the control and category ids is
				// treated as an item index.
				btn2[idm2].setOnClickListener(this);
				row.addView(btn2[idm2]);
				sayac++;

			}
			yemekler.addView(row);
		}
	}

	/**
	 * Switches the grid to another category without creating views: it walks btn2[0..35] in order
	 * and gives each button the new item index as its id, along with the matching title. Sirala
	 * must have created those buttons first. Category 2009, for instance, assigns ids 288 to 323,
	 * so Masalar.baslik must reach index 323.
	 */
	private void Sirala2(int num)
	{
		int gsayac=0;

		switch (num) {
		case 2001:
			sayac=7;
			break;
		case 2002:
			sayac=43;
			break;
		case 2003:
			sayac=79;
			break;
		case 2004:
			sayac=115;
			break;
		case 2005:
			sayac=151;
			break;
		case 2006:
			sayac=187;
			break;
		case 2007:
			sayac=223;
			break;
		case 2008:
			sayac=259;
			break;
		case 2009:
			sayac=295;
			break;
		default:
			sayac=7;
			break;
		}

		for (int j = 0; j < 6; j++) {
			
			for (int i = 0; i < 6; i++) {				
				
				int idm3 = sayac-7;
				
				String menuAdi = Masalar.baslik[sayac-7];
				// A null entry or the text "null"/"NULL" shows as a blank label, but the button
				// still gets the item index as its id, so tapping it selects that index.
				if ("null".equals(Masalar.baslik[sayac-7]) || Masalar.baslik[sayac-7]==null || "NULL".equals(Masalar.baslik[sayac-7]))
				{
					menuAdi =" " ;
				}
				
				btn2[gsayac].setId(idm3);
				btn2[gsayac].setText("" + menuAdi);
				sayac++;
			
				gsayac++;
			}
		}
		
	}
	
	
	/**
	 * Builds the screen and starts loading the table's saved order. The HTTP call returns at once,
	 * so the category row, first item grid and control buttons are built before the response
	 * arrives; the response then replaces the list contents.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yemekler);

		kategori = findViewById(R.id.Ana1);
		yemekler=findViewById(R.id.Ana2);
		butonlar=findViewById(R.id.Butonlar);
		liste=findViewById(R.id.listView1);

		// Starts the list with blank rows; it is installed once the load succeeds.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, bos);

           
		
		
	            AsyncHttpClient client4 = new AsyncHttpClient();
	        	RequestParams params = new RequestParams();
	        	
	        	
	        	try
	        	{
	        		// Asks the service for the rows of table veri.masa; the response is read as a
	        		// JSON object whose array "a" holds objects with id_menu, id_masa, menu_adi
	        		// and adet.
	        		client4.post(Parametreler.ServisUrlFull+"?tur=sor&tablo=masa_menu&id="+veri.masa+"&json=a",new TextHttpResponseHandler() 
	        		{
		        	    
	        		    @Override
	        		    public void onFailure(int statusCode, Header[] headers,
	        		    		String responseBody, Throwable error) {
	        		        super.onFailure(statusCode, headers, responseBody, error);
	        		        Toast.makeText(Yemekler.this," Hata : Masanın siparişi getirilemedi " ,Toast.LENGTH_LONG).show();
	        		    }
		
	        		    @Override
	        		    public void onSuccess(int statusCode, Header[] headers, String jsonSonuc)
	        		    {
	        		        
	        		    	try
	        		    	{
		        		      	JSONObject json2=new JSONObject(jsonSonuc);
		        		      	JSONArray  d=json2.getJSONArray("a");
		        		      	masa_id=new String[d.length()];
		        		      	menu_id=new String[d.length()];
		        		      	menu_adi=new String[d.length()];
		        		      	menu_adet=new String[d.length()];
		        		    
		        		    	for (int i = 0; i < d.length(); i++) 
		        		    	{
		        		    		JSONObject al = d.getJSONObject(i);
		        		    		// The service's id_menu is one-based; subtracting 1 gives the
		        		    		// index into the Masalar arrays, so id_menu "5" becomes "4".
		        		    		int menu_idApigelen = Integer.valueOf(al.getString("id_menu")) - 1;	        		    		
		        		    		masa_id[i] = al.getString("id_masa");
		        		    		menu_id[i] = "" + menu_idApigelen;
		        		    		menu_adi[i] = al.getString("menu_adi");
		        		    		menu_adet[i] = al.getString("adet");
		        		    	}
		        		    	
		        		    	liste.setAdapter(adapter);

		        				// Loading replaces whatever was selected: the current-order lists
		        				// and every Masalar.adet entry are reset before the saved rows are
		        				// copied in.
		        				secilen_adet.clear();

								secilen_id.clear();
								secilen_isim.clear();

		        				for (int i=0;i<Masalar.adet.length;i++)
		        				{
		        					Masalar.adet[i]="0";
		        				}

		        				// Clearing secilen2 means a send right after loading reports no
		        				// changed items.
		        				secilen2_adet.clear();
		        				secilen2_id.clear();
		        				secilen2_isim.clear();

								for (int i=0; i<masa_id.length;i++)
								{
								
									secilen_id.add(menu_id[i]);
								
									// Quantities are passed through Double, so "2" becomes "2.0";
									// later increments use the same format, which keeps
									// secilen_adet and Masalar.adet strings alike.
									secilen_adet.add(""+ Double.valueOf(menu_adet[i]));

									Masalar.adet[Integer.valueOf(menu_id[i])]=""+ Double.valueOf(menu_adet[i]);

									secilen_isim.add(menu_adi[i]);
								}
		        				liste.setAdapter(new OzelAdapter(Yemekler.this, menu_adi, secilen_isim,  secilen_adet));
		        			
		        		    	

	        		    	}
	        		    		catch (JSONException e){e.printStackTrace();
	        		    			Toast.makeText(Yemekler.this," Hata : Masanın siparişi getirilemedi " ,Toast.LENGTH_LONG).show();}
	        		    	
	        		    	}
	        		});
	        	}
	        	catch(Exception ex){}
	            

		// A row's position indexes the secilen lists, since the list adapter is built from
		// secilen_isim and secilen_adet.
		liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,
					long arg3) {


				try
				{
					if (_duzeltme) 
					{
						// takip only records progress: 1 after a removal here, 2 after a caught
						// failure, 4 at the end of onCreate.
						takip=1;
						// Removing an item zeroes its count, so a later tap on its button starts
						// again from 0.
						Masalar.adet[Integer.parseInt(secilen_id.get(position))] = "0";
						// The changed-items lists hold the item at their own index, if at all.
						int degisen = secilen2_id.indexOf(secilen_id.get(position));
						secilen_id.remove(position);
						secilen_adet.remove(position);
						secilen_isim.remove(position);
						if (degisen != -1)
						{
							secilen2_id.remove(degisen);
							secilen2_adet.remove(degisen);
							secilen2_isim.remove(degisen);
						}
					}
					else
						PopupGosterNotEkle();
				}
				catch(Exception ex)
				{
					takip=2;
				}

				// The list is rebuilt after every tap so it shows the lists' current state in
				// either mode.
				liste.setAdapter(new OzelAdapter(Yemekler.this,  Masalar.kategori, secilen_isim, secilen_adet));
			}
		});

	
			String baslik = "";
			row = new TableRow(this);
			// Builds nine category buttons. The label comes from i while the id comes from
			// sayac+2000; sayac starts at 1, so the ids run from 2001 to 2009, and the first
			// button, CORBALAR, shows items 0 to 35.
			for (int i = 0; i < 9; i++) {		
				

				switch (i+2000) {
				case 2000:
					baslik = "CORBALAR";
					break;
				case 2001:
					baslik = "YEMEKLER";
					break;
				case 2002:
					baslik = "IZGARALAR";
					break;
				case 2003:
					baslik = "SAKATATLAR\t";
					break;
				case 2004:
					baslik = "SALATALAR";
					break;
				case 2005:
					baslik = "iCECEKLER";
					break;
				case 2006:
					baslik = "TATLILAR";
					break;
				case 2007:
					baslik = "TATLILAR";
					break;
				case 2008:
					baslik = "TATLILAR";
					break;
				default:
					break;						
				}
				
			
				Button btn = new Button(Yemekler.this);
				row.addView(btn);
				btn.setText("" + baslik);
				btn.setId(sayac+2000);
				btn.setTextSize(12);
				btn.setTextColor(Color.WHITE);
				btn.setOnClickListener(Yemekler.this);
				sayac++;
				btn.setLayoutParams(new TableRow.LayoutParams(genislik_kat,TableRow.LayoutParams.MATCH_PARENT));
				btn.setBackgroundResource(R.drawable.katbuttontu);
			}
			kategori.addView(row);
			
		// Passing 1 hits the default case, so the first grid shows items 0 to 35; this call also
		// creates btn2[0..35], which Sirala2 depends on.
		Sirala(1);		
		
		
		// Control row: ids 1000 (send), 1004 (half portion) and 1002 (delete mode) are values that
		// onClick tests for.
		row = new TableRow(this);
		
		
		
		
		Button btn = new Button(Yemekler.this);
		row.addView(btn);
		btn.setText("SiPARiS GONDER");
		btn.setId(1000);		
		btn.setOnClickListener(Yemekler.this);
		btn.setHeight(150);
		btn.setWidth(200);
		btn.setBackgroundColor(Color.GREEN);

		Button btn4 = new Button(Yemekler.this);
		row.addView(btn4);
		btn4.setText("AZ");
		btn4.setId(1004);		
		btn4.setHeight(150);
		btn4.setWidth(150);
		btn4.setOnClickListener(Yemekler.this);
		btn4.setBackgroundColor(Color.CYAN);
		
				
		// This local btn2 is a single Button and hides the btn2 field array for the rest of
		// onCreate.
		Button btn2 = new Button(Yemekler.this);
		row.addView(btn2);
		btn2.setText("SIL");
		btn2.setId(1002);		
		btn2.setHeight(150);
		btn2.setWidth(100);
		btn2.setOnClickListener(Yemekler.this);
		btn2.setBackgroundColor(Color.RED);

		butonlar.addView(row);	
		takip=4;
		
	}

	/**
	 * Dispatches on the tapped button's id: above 2000 switches category, 1004 and 1002 toggle the
	 * half-portion and delete modes, 1000 sends the order, and any id outside the control and
	 * category ids counts as an item index to add to the order.
	 */
	@Override
	public void onClick(View v)
	{
		// Every listener registered with this class is a Button, so the cast holds.
		Button btn2 = (Button) v;
		
		
		
		// Category ids run from 2001 to 2009; this branch changes only the grid labels and ids.
		if (btn2.getId() >2000)
		{
			try
			{
				Sirala2(btn2.getId());
				}
				catch (Exception e1) 
				{
					Toast.makeText(this," Hata : Urun kategori getirilemedi " ,Toast.LENGTH_SHORT).show();
				}
		}
		
		
		
		
		if (btn2.getId()==1001) 
		{
				
			if (_yarim)
			{
				_yarim = false;
				btn2.setBackgroundColor(Color.RED);
			} 
			else
			{		
				_yarim=true;
				btn2.setBackgroundColor(Color.GREEN);
				
			}
		}
		
		if (btn2.getId()==1003) 
		{

			for (int i = 0; i < secilen_id.size(); i++)	{
				Masalar.adet[Integer.parseInt(secilen_id.get(i))] = "0";
			}

			secilen_adet.clear();
			secilen_isim.clear();
			secilen_id.clear();

			
			liste.setAdapter(new OzelAdapter(Yemekler.this, Masalar.kategori, secilen_isim, secilen_adet));
		}

		if (btn2.getId()==1004)
		{
			if (_yarim)
			{
				_yarim = false;
				// The button is red while the mode is off and green while it is on; the item
				// branch also turns it red after using up the half portion.
				btn2.setBackgroundColor(Color.RED);
			}
			else
			{
				_yarim=true;
				btn2.setBackgroundColor(Color.GREEN);

			}
		}


		if (btn2.getId()==1002)
		{
			
			if (_duzeltme)
			{
				_duzeltme = false;
				btn2.setBackgroundColor(Color.RED);
			}
			else
			{
				_duzeltme=true;
				btn2.setBackgroundColor(Color.GREEN);
			}
		
		}	
		

		if (btn2.getId() == 1000) 
		{			
					
			// Sends the changed items and the whole current order together in one form post.
			final AsyncHttpClient client = new AsyncHttpClient();
			RequestParams parametre = new RequestParams();
			
			parametre.put("lisans", "YOUR_LICENSE_KEY");
			String urun_id = "";
			Double hesaplama=0.0;

			// The adisyon_masa_yazdir* entries come from the secilen2 lists, meaning only items
			// changed since load. The zero-based menu index goes out as the server's one-based
			// id_menu, the reverse of the load.
			parametre.put("adisyon_masa_yazdir_size", "" + secilen2_id.size());
			
			for (int i = 0; i < secilen2_id.size(); i++) 
			{
				urun_id =  "" + (Integer.valueOf(secilen2_id.get(i)) + 1);
			
				parametre.put("adisyon_masa_yazdir"+i+"id_masa", "" + veri.masa);
				parametre.put("adisyon_masa_yazdir"+i+"id_sube", "1");
				parametre.put("adisyon_masa_yazdir"+i+"id_menu", urun_id);
				parametre.put("adisyon_masa_yazdir"+i+"menu_adi", secilen2_isim.get(i));
				parametre.put("adisyon_masa_yazdir"+i+"adet", secilen2_adet.get(i));
				// A line total is unit price times quantity, both parsed from strings: a price of
				// "12.5" with quantity "2.0" gives 25.0.
				hesaplama =	Double.valueOf(Masalar.tutar[Integer.valueOf(secilen2_id.get(i))]) * Double.valueOf(secilen2_adet.get(i));
				parametre.put("adisyon_masa_yazdir"+i+"tutar", String.valueOf(hesaplama));
				parametre.put("adisyon_masa_yazdir"+i+"ekleyen", "personel");
			}
			
			// The adisyon_masa* entries carry the full current order, loaded rows included, with
			// the same field layout.
			parametre.put("adisyon_masa_size", "" + secilen_id.size());
			

			for (int i = 0; i < secilen_id.size(); i++) 
			{
				urun_id =  "" + (Integer.valueOf(secilen_id.get(i)) + 1);
			
				parametre.put("adisyon_masa"+i+"id_masa", "" + veri.masa);
				parametre.put("adisyon_masa"+i+"id_sube", "1");
				parametre.put("adisyon_masa"+i+"id_menu", urun_id);
				parametre.put("adisyon_masa"+i+"menu_adi", secilen_isim.get(i));
				parametre.put("adisyon_masa"+i+"adet", secilen_adet.get(i));
				hesaplama = Double.valueOf(Masalar.tutar[Integer.valueOf(secilen_id.get(i))]) * Double.valueOf(secilen_adet.get(i));
				parametre.put("adisyon_masa"+i+"tutar", String.valueOf(hesaplama));
				parametre.put("adisyon_masa"+i+"ekleyen", "personel");
			}

			
			// The table id goes both in the URL and in each item's id_masa field.
			client.post(Parametreler.ServisUrlFull+"?tur=update&id_masa="+veri.masa+"&json=a",parametre,new TextHttpResponseHandler() 
			{
		    
			    @Override
			    public void onFailure(int statusCode, Header[] headers,
			    		String responseBody, Throwable error) {
			    	Toast.makeText(Yemekler.this,"hata :: GÖNDERİLEMEDİ " ,Toast.LENGTH_SHORT).show();
			    }

			    @Override
			    public void onSuccess(int statusCode, Header[] headers, String jsonSonuc) 
			    {
			        
			    	try 
			    	{
					
			    		Toast.makeText(Yemekler.this,"Siparişler Sunucuya gönderildi=",Toast.LENGTH_SHORT).show();
					
					} catch (Exception e) {
						
						e.printStackTrace();
						Toast.makeText(Yemekler.this,"hata :: GÖNDERİLEMEDİ " ,Toast.LENGTH_SHORT).show();
					}
			    	
			    	// MainActivity starts only once the server has taken the order; a failure
			    	// keeps it on this screen.
			    	veri.yonlendir=1;
			    	startActivity(new Intent(Yemekler.this, MainActivity.class));
			    }
			});
			
		
			
		}
		else if (btn2.getId() == 1000 || btn2.getId() == 1001|| btn2.getId() == 1002 || btn2.getId() == 1003 || btn2.getId() == 1004
				|| btn2.getId() == 2000 || btn2.getId() == 2001 || btn2.getId() == 2002 || btn2.getId() == 2003 || btn2.getId() == 2004
				|| btn2.getId() == 2005 || btn2.getId() == 2006 || btn2.getId() == 2007 || btn2.getId() == 2008 || btn2.getId() == 2009)
		{}
		else
		{
			// The toast shows the raw item index of the tapped button.
			Toast.makeText(this,""+btn2.getId(),Toast.LENGTH_SHORT).show();
			// An item already in the order has its quantity raised in place; a new item is
			// appended to all the parallel lists at once so they stay aligned.
			if(secilen_id.indexOf("" + btn2.getId())!=-1) 
			{		
				if (_yarim) {
					
					
					// Quantities go through Double, so "0" plus 0.5 becomes "0.5" and "1.0" plus 1
					// becomes "2.0".
					Masalar.adet[btn2.getId()] =
							String.valueOf(Double.valueOf(Masalar.adet[btn2.getId()]) + 0.5);

					_yarim=false;
					// Half-portion mode applies to one tap only, so it is switched off and its
					// button, id 1004, is reset to red.
					Button btnHalf = findViewById(1004);
					btnHalf.setBackgroundColor(Color.RED);
				} else {
					Masalar.adet[btn2.getId()] =
							String.valueOf(Double.valueOf(Masalar.adet[btn2.getId()]) + 1);
				}

				secilen_adet.set(secilen_id.indexOf("" + btn2.getId()),
						Masalar.adet[btn2.getId()]);
			}
			else
			{

				if (_yarim) {

					Masalar.adet[btn2.getId()] =
							String.valueOf(Double.valueOf(Masalar.adet[btn2.getId()]) + 0.5);

					_yarim=false;
					Button btnHalf = findViewById(1004);
					btnHalf.setBackgroundColor(Color.RED);
				} else {
					Masalar.adet[btn2.getId()] =
							String.valueOf(Double.valueOf(Masalar.adet[btn2.getId()]) + 1);
				}

				secilen_id.add("" + btn2.getId());
				secilen_adet.add(Masalar.adet[btn2.getId()]);
				secilen_isim.add(Masalar.baslik[btn2.getId()]);
				tutarim.add(Masalar.tutar[btn2.getId()]);
			}
			
			// The changed-items lists get the item's full quantity, not the amount added on this
			// screen: a loaded "2.0" tapped once is recorded here as "3.0".
			if(secilen2_id.indexOf("" + btn2.getId())!=-1)
			{		
				secilen2_adet.set(secilen2_id.indexOf("" + btn2.getId()),Masalar.adet[btn2.getId()]);
			}
			else
			{
				secilen2_id.add("" + btn2.getId());
				secilen2_adet.add(Masalar.adet[btn2.getId()]);
				secilen2_isim.add(Masalar.baslik[btn2.getId()]);
				tutarim2.add(Masalar.tutar[btn2.getId()]);
			}
			
			liste.setAdapter(new OzelAdapter(Yemekler.this, Masalar.kategori, secilen_isim, secilen_adet));
		}
	}

	/**
	 * Opens a full-screen, focusable popup with a text field and shows the keyboard for it. The
	 * save button refuses empty text with a toast; otherwise it hides the keyboard and closes the
	 * popup. The close button, or a touch outside, just closes it.
	 */
	public void PopupGosterNotEkle()
	{
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_layout, null);
		TextView TVFaturaNo = layout.findViewById(R.id.TVFaturaNo);

		// ETNot and TVFaturaNo refer to the same view, R.id.TVFaturaNo.
		ETNot= layout.findViewById(R.id.TVFaturaNo);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(ETNot,InputMethodManager.SHOW_FORCED);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);


		// The popup is sized to the whole display; the true flag makes it focusable so the field
		// can take input.
		final PopupWindow popupWindow = new PopupWindow(layout,
				size.x,
				size.y, true);

		Button btnCiklis = layout.findViewById(R.id.BtnFaturaDetayKapat);
		btnCiklis.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		Button btnTamam = layout.findViewById(R.id.BtnFaturaDetayKaydet);
		btnTamam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
               if  (TVFaturaNo.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(),"Fatura No giriniz.",Toast.LENGTH_LONG).show();
                }else {
                   Hide(Yemekler.this);
                   popupWindow.dismiss();
               }
			}
		});



		// Black with alpha 60 out of 255 gives a dim backdrop behind the popup.
		ColorDrawable cd = new ColorDrawable(0xFF000000);
		cd.setAlpha(60);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the popup closes it and consumes the event; other touches pass
				// on to the popup's views.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}

	/**
	 * Hides the soft keyboard using the window token of the activity's content view; a null
	 * activity does nothing.
	 */
	public static void Hide(Activity parentActivity) {
		if (parentActivity != null) {
			InputMethodManager imm = (InputMethodManager)  parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(parentActivity.findViewById(android.R.id.content).getWindowToken(), 0);
		}
	}
}
