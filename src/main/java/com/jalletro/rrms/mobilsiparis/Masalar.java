/*
 * Activity that shows the tables in a grid and keeps it current. onCreate starts one listing right
 * away, then a Handler loop on the main thread repeats it. Each run asks
 * MainActivity.guncelle_masa to refresh the shared masaapi_* arrays and starts
 * AsyncTaskMasaListele, whose answer reaches MasaListeleSonuc and replaces the grid's adapter.
 * Tapping a table stores its id in veri.masa and moves to SiparisActivity, closing this screen.
 * masaDoldur and masaDoldur2 draw tables as rows of buttons from the shared arrays rather than
 * from the list.
 */
package com.jalletro.rrms.mobilsiparis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.jalletro.rrms.mobilsiparis.adapter.MasaAdapter;
import com.jalletro.rrms.mobilsiparis.bll.ServiceManager;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.model.Enums;
import com.jalletro.rrms.mobilsiparis.model.HttpResponseStatus;
import com.jalletro.rrms.mobilsiparis.model.MasalarModel;
import com.jalletro.rrms.mobilsiparis.ui.SiparisActivity;

import java.util.ArrayList;
import java.util.List;

public class Masalar extends Activity {
    public static String[] baslik=null;
    public static String[] tutar=null;
    public static String[] adet=null;
    public static String[] kategori = null;
    GridView LVMasalar;
    /**
     * Backing list of the grid's adapter. Click positions index into it, so it is only replaced
     * together with the adapter.
     */
    ArrayList<MasalarModel> listeMasalar=new ArrayList<MasalarModel>();

    FrameLayout progressBarHolder;

    /**
     * Computed when the activity is constructed, from whatever MainActivity.width holds then. For
     * example, 1080 px gives 216, and the result is 0 if MainActivity.onCreate has not run.
     */
    int genislik=MainActivity.width/5,yukseklik=120;

    static List<String> id=new ArrayList<String>();
    static List<String> list_urun=new ArrayList<String>();
    private TableLayout ana;

    /**
     * Counts the refresh runs.
     */
    int saysinDurmasin=0;
    Ayarlar ayarlar=new Ayarlar();
    /**
     * Set false before each listing and true once its answer has been handled.
     */
    boolean otoGuncelle=false;
    ArrayList<MasalarModel> listetest=new ArrayList<MasalarModel>();
    MasalarModel masaModelYukle=new MasalarModel();
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_masalar);

        ana = findViewById(R.id.Ana);
        TableLayout kategori_tablo = findViewById(R.id.Kategoriler);
        LVMasalar = findViewById(R.id.LVMasaListesi);
        // Reset so that the next MainActivity.onCreate takes its delayed path to Sayfa2.
        veri.yonlendir = 0;

        // First listing, before the refresh loop starts.
        MasaListele();

        LVMasalar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions index into listeMasalar, the same list the current adapter was built
                // from.
                veri.masa=listeMasalar.get(position).getId();

                Intent launchNextActivity = new Intent(Masalar.this,SiparisActivity.class);
                startActivity(launchNextActivity);
                // Closing this screen lets onDestroy stop the refresh loop.
                finish();
            }
        });

        try {
            // Ids start at 1000. The loop runs once, making a single 600 by 100 px MASALAR button
            // in the category table.
            int sayac=1000;
            // The first refresh runs 100 ms later.
            startTime();
            {
                TableRow row2 = new TableRow(this);
                for (int i = 0; i < 1; i++) {
                    Button btn=new Button(this);
                    row2.addView(btn);
                    btn.setText("MASALAR");
                    btn.setId(sayac);
                    btn.setTextColor(Color.WHITE);
                    btn.setBackgroundResource(R.drawable.buttun_ustkat);
                    btn.setLayoutParams(new TableRow.LayoutParams(600, 100));
                    sayac++;
                }
                kategori_tablo.addView(row2);
            }
        }
        catch (Exception e){
            // If building the button row throws, Sayfa2 opens and this activity stays open.
            Intent launchNextActivity = new Intent(Masalar.this,Sayfa2.class);
            startActivity(launchNextActivity);
        }


    }

    private void startTime() {
        // Removing first keeps at most one pending run, so calling startTime again does not start
        // a second loop.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Created during activity construction on the main thread, so it uses that thread's looper and
     * the runnable may touch views.
     */
    private Handler mHandler = new Handler();

    // Refreshes the table list periodically
    private Runnable mUpdateTimeTask = new Runnable() {

        public void run() {

            // This refreshes the static arrays and then the grid, both asynchronously. The next run
            // is scheduled 3 s later on success, or 10 s after an exception.
            MainActivity mainActivity= new MainActivity();
            // A bare MainActivity that never runs its lifecycle. guncelle_masa only writes static
            // fields, so this instance serves only to make that call.
            mainActivity.guncelle_masa();
            // Both calls return at once, and request failures surface later in the callbacks and
            // in MasaListeleSonuc. The 10 s branch therefore covers only an exception while
            // starting them.
            try {
                otoGuncelle=false;
                MasaListele();
                mHandler.postDelayed(this, 3000);
            }
            catch (Exception e){
                Toast.makeText(Masalar.this," masa olusururken hata olusu ",Toast.LENGTH_SHORT).show();
                mHandler.postDelayed(this, 10000);
            }
            saysinDurmasin++;
        }
    };


    /**
     * Rebuilds the table layout as rows of five buttons from MainActivity's arrays, clearing old
     * rows first. The row count is masaapi_id.length/5 in integer arithmetic, so 10 tables give 2
     * rows covering indices 0 to 9. Each button's id is its array index, and a masaapi_live value
     * of "1" picks the green background. The arrays are null until guncelle_masa has filled them.
     */
    private void masaDoldur(TableLayout ana) {
        int sayac = 0;
        int fdongu = 5;
        int fdongu2=(int)Math.ceil(MainActivity.masaapi_id.length/5);
        ana.removeAllViews();
        for (int j = 0; j < fdongu2; j++) {
            TableRow row = new TableRow(this);
            for (int i = 0; i < fdongu; i++) {
                if (MainActivity.masaapi_baslik[sayac] != "null" ) {
                    Button btn=new Button(this);
                    row.addView(btn);
                    btn.setText(MainActivity.masaapi_baslik[sayac]);
                    btn.setId(sayac);
                    if (MainActivity.masaapi_live[sayac].equals("1")){
                        btn.setBackgroundResource(R.drawable.masabutonyesil);
                    }
                    else
                    {
                        btn.setBackgroundResource(R.drawable.katbuttontu);
                    }
                    btn.setTextColor(Color.WHITE);
                    btn.setTextSize(22);
                    btn.setLayoutParams(new TableRow.LayoutParams(genislik, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // Advances even when no button is added, so the index stays tied to row and
                // column.
                sayac++;
            }
            ana.addView(row);
        }
    }

    /**
     * Builds the same rows as masaDoldur: five buttons per row, each id equal to the array index,
     * and a green background when live is "1".
     */
    private void masaDoldur2(TableLayout ana) {
        int sayac = 0;
        int fdongu = 5;
        int fdongu2=(int)Math.ceil(MainActivity.masaapi_id.length/5);
        ana.removeAllViews();
        for (int j = 0; j < fdongu2; j++) {
            TableRow row = new TableRow(this);
            for (int i = 0; i < fdongu; i++) {
                if (MainActivity.masaapi_baslik[sayac] != "null" ) {
                    Button btn=new Button(this);
                    row.addView(btn);
                    btn.setText(MainActivity.masaapi_baslik[sayac]);
                    btn.setId(sayac);
                    if (MainActivity.masaapi_live[sayac].equals("1")){
                        btn.setBackgroundResource(R.drawable.masabutonyesil);
                    }
                    else
                    {
                        btn.setBackgroundResource(R.drawable.katbuttontu);
                    }
                    btn.setTextColor(Color.WHITE);
                    btn.setTextSize(22);
                    btn.setLayoutParams(new TableRow.LayoutParams(genislik, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                sayac++;
            }
            ana.addView(row);
        }

    }



    /**
     * Starts the listing in the background; MasaListeleSonuc shows its answer.
     */
    public void MasaListele() {
        // Passes 1 and 2 as cariId and satisTarifesi and returns before the answer arrives.
        new AsyncTaskMasaListele(1, 2).execute();
    }

    /**
     * Runs on the main thread with the task's answer. The list and the adapter are replaced only
     * for a non-empty list, so an empty result leaves the previous grid, and the list behind it, on
     * screen.
     */
    void MasaListeleSonuc(HttpResponseStatus httpResponseStatus) {
        try {
            if (httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                ArrayList<MasalarModel> yeniListe=(ArrayList<MasalarModel>)httpResponseStatus.getData();
                if (yeniListe.size() > 0) {
                    listeMasalar=yeniListe;
                    MasaAdapter adap = new MasaAdapter(getApplicationContext(), R.layout.nesne_liste_masa, listeMasalar);
                    LVMasalar.setAdapter(adap);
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
        // Set after every answer, including failures and a null result.
        otoGuncelle=true;
    }


    /**
     * Calls ServiceManager.MasaListele in the background and hands the result to MasaListeleSonuc
     * on the main thread.
     */
    class AsyncTaskMasaListele extends AsyncTask<String, String, HttpResponseStatus> {
        int cariId, satisTarifesi;

        public AsyncTaskMasaListele(int cariId, int satisTarifesi) {
            this.cariId = cariId;
            this.satisTarifesi = satisTarifesi;
        }

        /**
         * Keeps the last result, which stays null when the call throws.
         */
        HttpResponseStatus httpResponseStatus;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected HttpResponseStatus doInBackground(String... params) {
            try {
                ServiceManager serviceManager = new ServiceManager();
                httpResponseStatus = serviceManager.MasaListele(cariId, satisTarifesi);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null when the service call throws, and MasaListeleSonuc then ends in its catch.
            return httpResponseStatus;
        }

        @Override
        protected void onPostExecute(HttpResponseStatus httpResponseStatus) {
            super.onPostExecute(httpResponseStatus);
            MasaListeleSonuc(httpResponseStatus);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the refresh loop, which would otherwise keep this finished screen polling.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroy();
    }


}
