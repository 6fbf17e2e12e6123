/*
 * Shows a grid of table categories and a grid of the tables in the selected category, fetched
 * through ServiceManager and refreshed on a Handler timer. Each listing runs in an AsyncTask whose
 * onPostExecute passes the result to MasaTumuListeleSonuc on the main thread. That callback
 * replaces listeMasalarTumu and rebuilds both adapters. listeMasalarTumu and seciliKategori are
 * shared by the callback and both tap handlers. The timer is started in onCreate and onResume and
 * removed in onPause, ticks every 3 seconds, and uses otoGuncelle to space out listings. Tapping a
 * table stores its id and title in veri and opens SiparisActivity.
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
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.adapter.MasaAdapter;
import com.jalletro.rrms.mobilsiparis.adapter.MasaKategoriAdapter;
import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.bll.ServiceManager;
import com.jalletro.rrms.mobilsiparis.model.Enums;
import com.jalletro.rrms.mobilsiparis.model.HttpResponseStatus;
import com.jalletro.rrms.mobilsiparis.model.MasalarModel;
import com.jalletro.rrms.mobilsiparis.model.MasalarTumuModel;
import com.jalletro.rrms.mobilsiparis.veri;

import java.util.ArrayList;

public class MasalarActivity extends Activity {

    TextView TVMasaKategorisi, TVKullaniciAdi;
    GridView LVMasalar, LVMasaKategorileri;

    ArrayList<MasalarModel> listeMasalar = new ArrayList<>();
    ArrayList<MasalarTumuModel> listeMasalarTumu = new ArrayList<>();
    /**
     * Index into listeMasalarTumu. It is kept across refreshes, so every refresh shows the same
     * category position, as long as the list still has that many categories.
     */
    int seciliKategori = 0;

    /**
     * Gate for the timer. The listing methods set it true when they finish, and a tick that starts
     * a listing or a category tap sets it false. A tick that finds it false skips the refresh and
     * sets it true, so the tick after it refreshes again.
     */
    boolean otoGuncelle = false;

    /**
     * Counts timer ticks. Each run adds one at its end, whether it refreshed, skipped or threw.
     */
    int saysinDurmasin;

    /**
     * Created with the activity on the main thread, so every tick and its view work run there.
     */
    private
    Handler mHandler = new Handler();

    // Periodically refreshes the table list
    private Runnable mUpdateTimeTask = new Runnable() {

        // Reposts itself every 3000 ms, or after 10000 ms when the tick throws. MasaTumuListele
        // only starts a task, so a failing network call does not reach this catch; it shows up
        // later in MasaTumuListeleSonuc.
        public void run() {
            try {
                if (otoGuncelle) {
                    otoGuncelle = false;
                    MasaTumuListele();
                } else {
                    otoGuncelle = true;
                }
                mHandler.postDelayed(this, 3000);
            } catch (Exception e) {
                Toast.makeText(MasalarActivity.this, " masa olusururken hata olusu ", Toast.LENGTH_SHORT).show();
                mHandler.postDelayed(this, 10000);
            }
            saysinDurmasin++;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_masalar);

        TVMasaKategorisi = findViewById(R.id.TVMasaKategoriAdi);
        TVKullaniciAdi = findViewById(R.id.TVKullaniciAdi);

        LVMasalar = findViewById(R.id.LVMasaListesi);
        LVMasaKategorileri = findViewById(R.id.LVMasaKategoriListesi);

        veri.yonlendir = 0;

        // The first listing needs the views bound above. Its answer also sets otoGuncelle, which
        // lets the timer refresh.
        MasaTumuListele();

        TVKullaniciAdi.setText("Kullanıcı : " + Parametreler.KullaniciAdi);

        LVMasalar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // An order screen opens only when MainActivity.listeMenulerStatic holds items;
                // otherwise only a toast appears.
                if (MainActivity.listeMenulerStatic.size() > 0) {

                    // position indexes the same list that was given to the table grid's adapter,
                    // which is the tables of category seciliKategori.
                    MasalarModel masam = listeMasalarTumu.get(seciliKategori).getMasa().get(position);
                    veri.masa = masam.getId();
                    veri.masaAdi = masam.getBaslik();

                    try {
                        // The intent carries no extras; the table's id and title pass only through
                        // the static veri fields set above.
                        Intent launchNextActivity = new Intent(MasalarActivity.this, SiparisActivity.class);
                        MasalarActivity.this.startActivity(launchNextActivity);

                    } catch (Exception ex) {
                        Toast.makeText(MasalarActivity.this, " Hata : Sipariş sayfası getirilemedi ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MasalarActivity.this, " Hata : Menü Yüklenemedi ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LVMasaKategorileri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped category at once from the list in memory, without a new fetch,
                // and later refreshes keep this position. Clearing otoGuncelle delays the next
                // refresh by one tick after a tap.
                seciliKategori = position;
                TVMasaKategorisi.setText("Masalar / " + listeMasalarTumu.get(seciliKategori).getKat_adi());
                MasaAdapter adap = new MasaAdapter(getApplicationContext(), R.layout.nesne_liste_masa, listeMasalarTumu.get(seciliKategori).getMasa());
                LVMasalar.setAdapter(adap);
                otoGuncelle = false;
            }
        });


        startTime();
    }

    /**
     * Removes any queued tick before posting. onCreate and then onResume both call this, and the
     * removal still leaves a single loop. The first tick follows after 100 ms.
     */
    private void startTime() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    // The refresh stops while the screen is not in front, and starts again when it comes back.
    @Override
    protected void onResume() {
        super.onResume();
        startTime();
    }

    @Override
    protected void onPause() {
        // Only queued ticks are removed. A listing already running still delivers its answer to
        // MasaTumuListeleSonuc.
        mHandler.removeCallbacks(mUpdateTimeTask);
        super.onPause();
    }

    /**
     * Starts the listing in the background, with cariId 1 and satisTarifesi 2; the task hands its
     * answer to MasaTumuListeleSonuc on the main thread.
     */
    public void MasaTumuListele() {
        new AsyncTaskMasaTumuListele(1, 2).execute();
    }

    /**
     * A null answer, from a service call that threw in the background, fails on getCode and lands
     * in the catch as a toast. otoGuncelle is set at the end in every case, so refreshing goes on
     * after errors. Example: with 4 categories and seciliKategori 3, an answer with 2 categories
     * resets it to 0 and shows the first category.
     */
    void MasaTumuListeleSonuc(HttpResponseStatus httpResponseStatus) {

        try {
            if (httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                // An empty list keeps the one on screen. seciliKategori is kept, unless the new
                // list has fewer categories; then the first one is shown.
                ArrayList<MasalarTumuModel> yeniListe = (ArrayList<MasalarTumuModel>) httpResponseStatus.getData();
                if (yeniListe.size() > 0) {
                    listeMasalarTumu = yeniListe;
                    if (seciliKategori >= listeMasalarTumu.size()) {
                        seciliKategori = 0;
                    }

                    TVMasaKategorisi.setText("Masalar / " + listeMasalarTumu.get(seciliKategori).getKat_adi());


                    MasaAdapter adap = new MasaAdapter(getApplicationContext(), R.layout.nesne_liste_masa, listeMasalarTumu.get(seciliKategori).getMasa());
                    LVMasalar.setAdapter(adap);

                    // The category grid is rebuilt from the whole list on every refresh, so its
                    // positions match the listeMasalarTumu indexes that the category tap uses.
                    MasaKategoriAdapter adap2 = new MasaKategoriAdapter(getApplicationContext(), R.layout.nesne_liste_masa, listeMasalarTumu);
                    LVMasaKategorileri.setAdapter(adap2);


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
     * Flat variant without categories. It fills only listeMasalar and the table grid, in
     * MasaListeleSonuc once the task has the answer.
     */
    public void MasaListele() {
        new AsyncTaskMasaListele(1, 2).execute();
    }

    /**
     * Stores the answer in listeMasalar before checking its size. An empty answer therefore
     * empties the list while the grid keeps its last adapter. Null answers or data end in the
     * catch, and otoGuncelle is set at the end just as in MasaTumuListeleSonuc.
     */
    void MasaListeleSonuc(HttpResponseStatus httpResponseStatus) {

        try {
            if (httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                listeMasalar = (ArrayList<MasalarModel>) httpResponseStatus.getData();
                if (listeMasalar.size() > 0) {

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
     * Runs ServiceManager.MasaListele off the main thread with the ids given to the constructor,
     * then passes the result to MasaListeleSonuc.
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
         * Returns the field, which stays null when the service call threw. The exception is only
         * printed, and the callback's catch turns the null into a toast.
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
            super.onPostExecute(result);
            MasaListeleSonuc(result);

        }
    }

    /**
     * Same pattern as AsyncTaskMasaListele, but it calls ServiceManager.MasaTumuListele and
     * answers into MasaTumuListeleSonuc.
     */
    class AsyncTaskMasaTumuListele extends AsyncTask<String, String, HttpResponseStatus> {

        int cariId;
        int satisTarifesi;
        HttpResponseStatus httpResponseStatus;

        public AsyncTaskMasaTumuListele(int cariId, int satisTarifesi) {
            this.cariId = cariId;
            this.satisTarifesi = satisTarifesi;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected HttpResponseStatus doInBackground(String... params) {

            try {
                ServiceManager serviceManager = new ServiceManager();
                httpResponseStatus = serviceManager.MasaTumuListele(cariId, satisTarifesi);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return httpResponseStatus;
        }

        /**
         * Runs on the main thread, so the callback can update the views directly.
         */
        @Override
        protected void onPostExecute(final HttpResponseStatus result) {
            super.onPostExecute(result);
            MasaTumuListeleSonuc(result);

        }
    }
}
