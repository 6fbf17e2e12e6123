/*
 * Shows a single grid of tables from ServiceManager.MasaListele, without category grouping, and
 * refreshes it on a Handler timer. Each tick calls guncelle_masa on a newly constructed
 * MainActivity, then starts a background listing. MasaListeleSonuc takes that listing's answer and
 * replaces listeMasalar and the grid adapter. Tapping a table stores its id and title in veri,
 * opens SiparisActivity and finishes this activity, and onDestroy then stops the timer.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.adapter.MasaAdapter;
import com.jalletro.rrms.mobilsiparis.bll.ServiceManager;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.model.Enums;
import com.jalletro.rrms.mobilsiparis.model.HttpResponseStatus;
import com.jalletro.rrms.mobilsiparis.model.MasalarModel;
import com.jalletro.rrms.mobilsiparis.veri;

import java.util.ArrayList;

public class MasalarActivityIPTAL extends Activity {

    ArrayList<MasalarModel> listeMasalar = new ArrayList<>();
    GridView LVMasalar, LVMasaKategorileri;
    /**
     * Read once, when the activity object is constructed, from MainActivity.width at that moment.
     * For example, a width of 1000 gives 200.
     */
    int genislik = MainActivity.width / 5;
    int yukseklik = 120;
    int saysinDurmasin = 0;
    Ayarlar ayarlar = new Ayarlar();
    boolean otoGuncelle = false;
    private
    Handler mHandler = new Handler();
    public static String[] baslik = null;

    FrameLayout progressBarHolder;
    // Periodically refreshes the table list
    private Runnable mUpdateTimeTask = new Runnable() {

        // guncelle_masa runs before the try, so an exception from it is not caught here and no
        // next tick is posted. Inside the try, every tick starts a listing without checking
        // otoGuncelle, so a listing can start before the previous answer arrives. Ticks come every
        // 3000 ms, or after 10000 ms when the try throws.
        public void run() {
            MainActivity mainActivity = new MainActivity();
            mainActivity.guncelle_masa();
            try {
                otoGuncelle = false;
                MasaListele();
                mHandler.postDelayed(this, 3000);
            } catch (Exception e) {
                Toast.makeText(MasalarActivityIPTAL.this, " masa olusururken hata olusu ", Toast.LENGTH_SHORT).show();
                mHandler.postDelayed(this, 10000);
            }
            saysinDurmasin++;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_masalar);

        TableLayout layout = findViewById(R.id.Kategoriler);

        LVMasalar = findViewById(R.id.LVMasaListesi);
        LVMasaKategorileri = findViewById(R.id.LVMasaKategoriListesi);


        veri.yonlendir = 0;

        // The first listing starts at once, and the timer's first tick starts another about 100 ms
        // later.
        MasaListele();


        LVMasalar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes listeMasalar, the list behind the grid's current adapter.
                veri.masa = listeMasalar.get(position).getId();
                veri.masaAdi = listeMasalar.get(position).getBaslik();

                try {

                    Intent launchNextActivity = new Intent(MasalarActivityIPTAL.this, SiparisActivity.class);

                    MasalarActivityIPTAL.this.startActivity(launchNextActivity);
                    // Finishing removes this screen from the back stack, and the resulting
                    // onDestroy stops the timer.
                    finish();
                } catch (Exception ex) {

                    Toast.makeText(MasalarActivityIPTAL.this, " Hata : Sipariş sayfası getirilemedi ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LVMasaKategorileri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the category position as an index into listeMasalar and keeps the table
                // only in a local.
                MasalarModel masa = listeMasalar.get(position);
            }
        });

        startTime();
    }

    /**
     * Clears any queued tick before posting, so a repeated call still leaves one loop. With no
     * pause handling, ticks go on while another screen is in front, until onDestroy.
     */
    private void startTime() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    @Override
    protected void onDestroy() {
        // Ends the refresh loop, which would otherwise keep this finished screen polling.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onDestroy();
    }

    /**
     * Starts the listing in the background; the task hands its answer to MasaListeleSonuc on the
     * main thread.
     */
    public void MasaListele() {
        // The task is built with 1 and 2 for cariId and satisTarifesi.
        new AsyncTaskMasaListele(1, 2).execute();
    }

    /**
     * A null result from a failed service call ends up in the catch and is shown as a toast. An
     * empty list keeps the grid and the list behind it. otoGuncelle is set afterwards in every
     * case.
     */
    void MasaListeleSonuc(HttpResponseStatus httpResponseStatus) {

        try {
            if (httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                ArrayList<MasalarModel> yeniListe = (ArrayList<MasalarModel>) httpResponseStatus.getData();
                if (yeniListe.size() > 0) {
                    listeMasalar = yeniListe;

                    MasaAdapter adap = new MasaAdapter(getApplicationContext(), R.layout.nesne_liste_masa, listeMasalar);
                    LVMasalar.setAdapter(adap);
                } else {
                    Toast.makeText(this.getApplication(), "Hata : " + httpResponseStatus.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.getApplication(), "Hata : " + httpResponseStatus.getMessage(), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception ex) {
            Toast.makeText(this.getApplication(), "Hata : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        otoGuncelle = true;
    }


    /**
     * Runs ServiceManager.MasaListele off the main thread. The ids come from the constructor,
     * which here is only called from MasaListele with 1 and 2.
     */
    class AsyncTaskMasaListele extends AsyncTask<String, String, HttpResponseStatus> {

        int cariId;
        int satisTarifesi;
        HttpResponseStatus httpResponseStatus;

        public AsyncTaskMasaListele(int cariId, int satisTarifesi) {
            this.cariId = cariId;
            this.satisTarifesi = satisTarifesi;
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Returns null when the service call threw, because the field is never set in that case.
         * MasaListeleSonuc's catch turns the null into a toast.
         */
        @Override
        protected HttpResponseStatus doInBackground(String... params) {

            try {
                ServiceManager serviceManager = new ServiceManager();
                httpResponseStatus = serviceManager.MasaListele(cariId, satisTarifesi);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return httpResponseStatus;
        }

        @Override
        protected void onPostExecute(final HttpResponseStatus result) {
            // Runs on the main thread, so MasaListeleSonuc can replace the grid adapter directly.
            super.onPostExecute(result);
            MasaListeleSonuc(result);

        }
    }
}
