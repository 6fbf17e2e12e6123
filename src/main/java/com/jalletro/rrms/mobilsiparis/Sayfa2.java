/*
 * Login screen that prefills the user code and password from saved settings and signs in through a
 * background service call. KullaniciGirisi packs the typed fields into a Kullanici and runs
 * AsyncTaskKullaniciGirisi, which calls ServiceManager off the main thread. Its onPostExecute
 * stores the result in this activity's httpResponseStatus and then calls KullaniciGirisiSonucu. On
 * success, that method copies the user into Parametreler, saves or clears the remembered
 * credentials in the same ayarlar object loaded at startup, and opens MasalarActivity.
 */
package com.jalletro.rrms.mobilsiparis;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.bll.ServiceManager;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.model.Enums;
import com.jalletro.rrms.mobilsiparis.model.HttpResponseStatus;
import com.jalletro.rrms.mobilsiparis.model.Kullanici;
import com.jalletro.rrms.mobilsiparis.ui.AyarlarActivity;
import com.jalletro.rrms.mobilsiparis.ui.MasalarActivity;
import com.jalletro.rrms.mobilsiparis.uihelper.AyarlarManager;

import java.util.ArrayList;

public class Sayfa2 extends Activity {

	 ImageView menu;
	 
EditText ETKullaniciKodu,ETParola;
CheckBox CBBeniHatirla;
HttpResponseStatus httpResponseStatus;
ImageView anasayfa;
AyarlarManager ayarlarManager;
Ayarlar ayarlar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		ETKullaniciKodu= findViewById(R.id.ETKullaniciKodu);
		ETParola  = findViewById(R.id.ETParola);
		CBBeniHatirla = findViewById(R.id.CBBeniHatirla);
		
		final ImageView logo=this.findViewById(R.id.imageView);
		anasayfa = this.findViewById(R.id.imageView1);
		// Gizli ayarlar ekranı: logoya sekizden fazla dokunulunca açılır
		logo.setOnClickListener(new View.OnClickListener() {
			// The counter lives in the anonymous listener and is never reset, so taps one to eight
			// raise it to 8, and the ninth tap and every tap after it open AyarlarActivity.
			int tikSay=0;
			public void onClick(View arg0) {
				if(tikSay>7)
				{ 
					try {
						startActivity(new Intent(Sayfa2.this, AyarlarActivity.class));	   
					 } catch(Exception e) {
						 Toast.makeText(Sayfa2.this, " Hata : Giris hatası, lutfen tekrar deneyin ",
							        Toast.LENGTH_SHORT).show();
			     }
				}
				else
					{tikSay++;}
				}
				
			});
		
			
		// Must exist before KullaniciBilgileriGetir, which reads through it; the ayarlar object
		// loaded there is later changed and saved by KullaniciGirisiSonucu.
		ayarlarManager = new AyarlarManager(getApplicationContext());
		KullaniciBilgileriGetir();
		
		
	}
	
	public void KullaniciBilgileriGetir()
	{
		ayarlar=ayarlarManager.AyarlariGetir();
		// Prefills only when both stored values are non-empty; if either one is empty, the fields
		// stay blank and the box stays unchecked.
		if(!"".equals(ayarlar.getKullaniciKodu()) && !"".equals(ayarlar.getParola()))
		 {
			CBBeniHatirla.setChecked(true);
			ETKullaniciKodu.setText(ayarlar.getKullaniciKodu());
			ETParola.setText(ayarlar.getParola());
		 }
	}
	
	/**
	 * Opens MasalarActivity straight away without contacting the service, so this path does not
	 * fill the Parametreler user fields.
	 */
	public void giris(View v){
		
		try {
			startActivity(new Intent(this, MasalarActivity.class));
	     
	   
	    } catch(Exception e) {
	    	 Toast.makeText(this, " Hata : Giris hatası, lutfen tekrar deneyin ",
				        Toast.LENGTH_SHORT).show();
	    	 MainActivity mainActivity = new MainActivity();
			 mainActivity.MenuListeleTest();
	    }
		
		}
	
		/**
		 * Takes both fields exactly as typed, with no trimming or empty check; the answer comes
		 * back later through the task's onPostExecute.
		 */
		public void KullaniciGirisi(View v){
		
			Kullanici kullanici = new Kullanici();
			kullanici.setKullaniciKodu(ETKullaniciKodu.getText().toString()); 
			kullanici.setParola(ETParola.getText().toString());
			new AsyncTaskKullaniciGirisi().execute(kullanici);
		}

		// Runs on the main thread once AsyncTaskKullaniciGirisi has the service's answer in httpResponseStatus
		void KullaniciGirisiSonucu(){

		try {
			// Only the BASARILI code counts as success; any other code, including the 0 that
			// doInBackground sets on an exception, shows the service message instead.
			if(httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) //HTTP TALEBI BASARILI
	        {
				ArrayList<Kullanici> kullaniciList = (ArrayList<Kullanici>) httpResponseStatus.getData();
				// Only the first user is used; an empty list or null data throws here and ends in
				// the generic error toast.
				Kullanici kullaniciBilgisi=kullaniciList.get(0); 
				Parametreler.KullaniciId=kullaniciBilgisi.getKullaniciId();
				// Joins first and last name with one space, so "X" and "Y" give "X Y".
				Parametreler.KullaniciAdi= kullaniciBilgisi.getAdi() + " " + kullaniciBilgisi.getSoyadi();
				Parametreler.FirmaAdi= kullaniciBilgisi.getIsyeriAdi();		
				Parametreler.IsyeriId= kullaniciBilgisi.getIsyeriId();		
				
				// Stores the code and password as the service returned them, not as typed;
				// unchecking stores empty values, so the next launch leaves the fields blank.
				if(CBBeniHatirla.isChecked() )
				 {
					ayarlar.setKullaniciKodu(kullaniciBilgisi.getKullaniciKodu());
					ayarlar.setParola(kullaniciBilgisi.getParola());
				 }
				else
				 {
					ayarlar.setKullaniciKodu("");
					ayarlar.setParola("");
				 }
				ayarlarManager.AyarlariKaydet(ayarlar);
				Intent launchNextActivity = new Intent(this, MasalarActivity.class);
		        startActivity(launchNextActivity);
		    }
	        else
	        {
	        	Toast.makeText(this, " Uyarı : Giris hatası, " +  httpResponseStatus.getMessage(),Toast.LENGTH_SHORT).show();
	        	
	        }
		
		
	   
	    } catch(Exception e) {
	    	 Toast.makeText(this, " Hata : Giris hatası, lutfen tekrar deneyin ",
				        Toast.LENGTH_SHORT).show();
	    	 MainActivity mainActivity = new MainActivity();
			 mainActivity.MenuListeleTest();
	    }
		
		}
	
	
/**
 * Inner, non-static class, so onPostExecute can set the activity's field and call its method.
 */
class AsyncTaskKullaniciGirisi extends AsyncTask<Kullanici, String,HttpResponseStatus> { //<çalistirilacak metoda giden, progress göstergesi, metoddan dönen>
	 
	  /**
	   * Belongs to the task and is separate from the activity's field of the same name;
	   * onPostExecute copies the result across.
	   */
	  HttpResponseStatus httpResponseStatus;
	  
	    public AsyncTaskKullaniciGirisi() {
	    }
	    @Override
	    protected void onPreExecute(){
	    }
	 
	    protected HttpResponseStatus doInBackground(Kullanici... params) { 
	        try { //<çalistirilacak metod>
	        	// Only the first argument is read; KullaniciGirisi always passes exactly one.
	        	Kullanici kullanici = params[0];
	        	ServiceManager serviceManager = new ServiceManager();
				 httpResponseStatus = serviceManager.KullaniciGirisi(kullanici);
	        } catch (Exception e) {
	        	// Any exception becomes a status with code 0, the exception text and null data,
	        	// which KullaniciGirisiSonucu reports as a failed login.
	        	httpResponseStatus = new HttpResponseStatus(0,"Bir hata oluştu. " + e.getMessage(),null);
	            e.printStackTrace();
	         }
	        return httpResponseStatus; //<çalistirilacak metod sonucunun dönecegi yer>
	    }
	 
	    protected void onPostExecute( HttpResponseStatus result) {
	         super.onPostExecute(result);
	         // Assigned before KullaniciGirisiSonucu runs because that method reads the activity's
	         // field, not the parameter.
	         Sayfa2.this.httpResponseStatus = result;
	         KullaniciGirisiSonucu();
	    }
	
	}

	
}
