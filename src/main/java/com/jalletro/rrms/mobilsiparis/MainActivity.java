/*
 * Activity that saves the service base URL and screen size, loads the menu product list, then
 * opens either Masalar at once or Sayfa2 after a 2 s wait, depending on veri.yonlendir. Its static
 * fields are shared storage: guncelle_masa fills the masaapi_* arrays that Masalar draws tables
 * from, and Masalar sizes its buttons from width. guncelle_masa and MenuListeleTest build their
 * request URLs from Parametreler.ServisUrlFull, which onCreate assigns from the saved settings.
 * Because guncelle_masa writes only static fields, Masalar can call it on a bare instance that
 * never runs onCreate.
 */
package com.jalletro.rrms.mobilsiparis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.jalletro.rrms.mobilsiparis.adapter.MenuAdapter;
import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.bll.ServiceManager;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.model.Enums;
import com.jalletro.rrms.mobilsiparis.model.HttpResponseStatus;
import com.jalletro.rrms.mobilsiparis.model.MasalarModel;
import com.jalletro.rrms.mobilsiparis.model.MasalarTest;
import com.jalletro.rrms.mobilsiparis.model.MasalarTumuModel;
import com.jalletro.rrms.mobilsiparis.model.MenulerModel;
import com.jalletro.rrms.mobilsiparis.uihelper.AyarlarManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Parallel arrays indexed by table position: entry i of each describes the same table from the
     * last successful guncelle_masa response. They are null until the first such response arrives.
     */
    public static String[] masaapi_id;
    public static String[] masaapi_id_kat;
    public static String[] masaapi_baslik;
    public static String[] masaapi_live;
    public static String[] masaapi_toplam;

    public static String[] masaapi_kat_id;
    public static String[] masaapi_kat_baslik;
    /**
     * Holds the same ids as masaapi_id. It is cleared and refilled on each successful response.
     */
    static List<String> masaapi_idList=new ArrayList<String>();
    /**
     * Menu products from MasaMenuListele, replaced by the list object carried in the service
     * answer.
     */
    public static ArrayList<MenulerModel> listeMenulerStatic=new ArrayList<MenulerModel>();
    public static ArrayList<MasalarTumuModel> listeMMasalarStatic=new ArrayList<MasalarTumuModel>();
    public static MenuAdapter menuAdapStatic;
    static List<String> masaapi_kat_idList=new ArrayList<String>();
    /**
     * Display size in pixels, set in onCreate. Both stay 0 until an instance has run onCreate.
     */
    public static int height,width;
    String responseJsonString="";

    /**
     * Used by Masalar to reach guncelle_masa without starting this screen.
     */
    public MainActivity() {
    }

    /**
     * The argument is not stored and has no effect.
     */
    public MainActivity(int yonlendir) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);
        // The saved service address plus the fixed suffix becomes the base URL for every request
        // this class makes.
        AyarlarManager ayarlarManager= new AyarlarManager(getApplicationContext());
        Ayarlar ayarlar=ayarlarManager.AyarlariGetir();
        Parametreler.ServisUrlFull=ayarlar.getServisURL()+Parametreler.ServisUrlEk;

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;

        // bekle only sleeps 2 s on its own thread. Nothing waits for it, so it does not delay the
        // startActivity that follows its start.
        Thread bekle = new Thread(){
            public void run() {
                try{

                    sleep(2000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
            }
        };

        // mythread waits 2 s off the main thread and then opens Sayfa2. The finally block makes
        // the screen open even if the sleep is interrupted.
        Thread mythread=new Thread(){
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    Intent launchNextActivity = new Intent(MainActivity.this, Sayfa2.class);
                    startActivity(launchNextActivity);
                }
            }
        };
// Waits for the menu request to finish, so the screen switch below only happens after it.
MasaMenuListele();
        Toast.makeText(this,"veri.yonlendir :: "+veri.yonlendir,Toast.LENGTH_SHORT).show();

        // The value 1 opens Masalar immediately, and any other value takes the delayed path to
        // Sayfa2. Masalar sets it back to 0 when it opens.
        if (veri.yonlendir == 1) {
            bekle.start();
            Intent launchNextActivity = new Intent(MainActivity.this, Masalar.class);
            startActivity(launchNextActivity);
        }
                if (veri.yonlendir!=1) {
                    mythread.start();
                }



    }


    /**
     * Fetches the table list and replaces the static masaapi_* arrays, and masaapi_idList's
     * contents with the tables' ids.
     */
    public void guncelle_masa()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams parametre = new RequestParams();
        parametre.put("t", "1");
        client.post(Parametreler.ServisUrlFull+"?tur=sor&tablo=masa&id=1", parametre, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // A failed request leaves the arrays and the id list as they were.
                super.onFailure(statusCode, headers, responseBody, error);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String jsonSonuc) {
                try {

                    // Expects an object whose "a" array holds objects with id, id_kat, baslik,
                    // live and toplam, each read as a string.
                    JSONObject sonuc = new JSONObject(jsonSonuc);
                    JSONArray d = sonuc.getJSONArray("a");
                    // New arrays are sized to the response, so 12 tables give arrays of length 12.
                    // If a field is missing, getString throws partway, and slots from that index
                    // on stay null.
                    masaapi_id=new String[d.length()];
                    masaapi_id_kat=new String[d.length()];
                    masaapi_baslik=new String[d.length()];
                    masaapi_live=new String[d.length()];
                    masaapi_toplam=new String[d.length()];
                    // Cleared before refilling so ids do not pile up across repeated polls.
                    masaapi_idList.clear();
                    for (int i = 0; i < d.length(); i++) {
                        JSONObject al = d.getJSONObject(i);
                        masaapi_id[i]=al.getString("id");
                        masaapi_id_kat[i]=al.getString("id_kat");
                        masaapi_baslik[i]=al.getString("baslik");
                        masaapi_live[i]=al.getString("live");
                        masaapi_toplam[i]=al.getString("toplam");
                        masaapi_idList.add(al.getString("id"));


                    }

                } catch (JSONException e) {
                    e.printStackTrace();


                }

            }
        });

    }

    public void MenuListeleTest(){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams parametre = new RequestParams();
        parametre.put("t", "1");
        // Posts to the Masa/Listele path. The "durum" object is read as the status and "liste" as
        // the payload.
        client.post(Parametreler.ServisUrlFull+"Masa/Listele", parametre, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String jsonSonuc) {
                try {
                    ArrayList<MasalarModel> liste=new ArrayList<MasalarModel>();

                    JsonParser jsonParser= new JsonParser();
                    Gson gson = new Gson();
                    JsonElement responseJson = jsonParser.parse(jsonSonuc);
                    JsonObject jobject =  responseJson.getAsJsonObject();
                    JsonElement status = jobject.getAsJsonObject("durum");
                    JsonElement list = jobject.getAsJsonObject("liste");

                    HttpResponseStatus httpResponseStatus= gson.fromJson(status,HttpResponseStatus.class);

                // On a success code, the payload is parsed into MasalarTest and the status's data
                // is set to liste, which is still the empty list created above.
                if(httpResponseStatus.getCode()== Enums.HttpStatusCode.BASARILI.getValue()) {
                    MasalarTest masalarTest = gson.fromJson(list, MasalarTest.class);

                    httpResponseStatus.setData(liste);
                }

                } catch (Exception e) {
                    // Parse and null errors are printed and dropped, so the caller sees nothing.
                    e.printStackTrace();
                }

            }
        });
    }


    public void MasaMenuListele() {
        try {
            // execute().get() blocks the calling thread until doInBackground returns, with 1 and 2
            // as cariId and satisTarifesi. A null result makes getCode throw, and the catch
            // reports it as a toast.
            HttpResponseStatus httpResponseStatus = new MainActivity.AsyncTaskMasaMenuListele(1, 2).execute().get();
            if (httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                // Unchecked cast: data of another type throws ClassCastException, which the catch
                // reports.
                listeMenulerStatic=(ArrayList<MenulerModel>)httpResponseStatus.getData();
                // A non-empty list is simply kept. An empty one only shows the service message.
                if (listeMenulerStatic.size() > 0) {

                }
                else
                {
                    Toast.makeText(getApplication(), "Hata : " + httpResponseStatus.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(getApplication(), "Hata : " + httpResponseStatus.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(getApplication(), "Hata : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Runs ServiceManager.MenuUrunListele off the main thread. The answer is read through get() in
     * MasaMenuListele, not in onPostExecute.
     */
    class AsyncTaskMasaMenuListele extends AsyncTask<String, String, HttpResponseStatus> {
        int cariId, satisTarifesi;

        public AsyncTaskMasaMenuListele(int cariId, int satisTarifesi) {
            this.cariId = cariId;
            this.satisTarifesi = satisTarifesi;
        }

        HttpResponseStatus httpResponseStatus;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected HttpResponseStatus doInBackground(String... params) {
            try {
                ServiceManager serviceManager = new ServiceManager();
                httpResponseStatus = serviceManager.MenuUrunListele(cariId, satisTarifesi);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null when the service call throws.
            return httpResponseStatus;
        }

        @Override
        protected void onPostExecute(HttpResponseStatus httpResponseStatus) {
            super.onPostExecute(httpResponseStatus);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
