/*
 * Shows one table's order screen. A row of category buttons, built from the shared menu list,
 * picks which products fill the grid, and tapping a product adds it to listeMasaSiparis, which the
 * detail list draws. On start the table's existing items are fetched in the background and put
 * ahead of anything picked meanwhile. Delete mode, correction mode and the note popup act only on
 * items whose processed flag is "0" or null. Sending posts the whole list, plus its unprocessed
 * subset, to the service and, on success, opens the tables screen.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.adapter.MenuAdapterTest2;
import com.jalletro.rrms.mobilsiparis.adapter.SiparisDetayAdapter;
import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.bll.ServiceManager;
import com.jalletro.rrms.mobilsiparis.model.Enums;
import com.jalletro.rrms.mobilsiparis.model.HttpResponseStatus;
import com.jalletro.rrms.mobilsiparis.model.MenuUrunModelPoco;
import com.jalletro.rrms.mobilsiparis.model.MenulerModel;
import com.jalletro.rrms.mobilsiparis.veri;

import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.Header;

public class SiparisActivity extends Activity implements View.OnClickListener {
    private EditText ETNot;
    ListView LVMasaSiparisDetay;
    GridView LVMenuUrun;
    /**
     * The order shown in the detail list, holding both items loaded from the table and items added
     * here; list positions double as the positions clicked in LVMasaSiparisDetay.
     */
    ArrayList<MenuUrunModelPoco> listeMasaSiparis = new ArrayList<MenuUrunModelPoco>();
    TextView TVMasaId, TVMasaAdi, TVKullaniciAdi, TVToplamAdet, TVToplamTutar;
    Button BtnSil,BtnDuzeltme,BtnSiparisGonder,BtnHesapYazdir;

    TableLayout kategori;
    TableRow row;
    /**
     * Each category button is one seventh of the screen width read from MainActivity at
     * construction, e.g. a width of 1400 gives 200-pixel buttons.
     */
    int genislik_kat = MainActivity.width / 7;
    /**
     * Points at MainActivity's static menu list rather than a copy, so onCreate needs it filled
     * and non-empty before this screen opens, or get(seciliKategori) below throws.
     */
    private ArrayList<MenulerModel> listeMenuler = MainActivity.listeMenulerStatic;
    /**
     * seciliKategori indexes listeMenuler and is the category whose menu the grid currently shows;
     * urunSayisi counts items added here or loaded from the table.
     */
    int sayac = 1, urunSayisi = 0, seciliKategori = 0;
    /**
     * At most one of _sil and _duzeltme is true, since each button's handler clears the other
     * flag.
     */
    boolean _sil, _yarim;
    boolean _duzeltme = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_siparis);

        kategori = findViewById(R.id.Ana1);
        LVMenuUrun = findViewById(R.id.LVMenuUrunListesi);
        LVMasaSiparisDetay = findViewById(R.id.LVMasaSiparisDetay);
        TVMasaId = findViewById(R.id.TVMasaId);
        TVMasaAdi = findViewById(R.id.TVMasaAdi);
        TVKullaniciAdi = findViewById(R.id.TVKullaniciAdi);
        TVMasaId.setText(String.valueOf(veri.masa));
        TVMasaAdi.setText("Masa : " + veri.masaAdi);
        TVKullaniciAdi.setText("Kullanıcı : " + Parametreler.KullaniciAdi);

        BtnSil = findViewById(R.id.BtnSil);
        BtnDuzeltme = findViewById(R.id.BtnDuzeltme);
        BtnSiparisGonder = findViewById(R.id.BtnSiparisGonder);
        BtnHesapYazdir = findViewById(R.id.BtnHesapYazdir);

        // All category buttons go into a single TableRow, so they sit side by side at the fixed
        // width computed above.
        row = new TableRow(this);
        for (int i = 0; i < listeMenuler.size(); i++) {
            String baslik = listeMenuler.get(i).getKat_adi();
            Button btn = new Button(this);
            row.addView(btn);
            btn.setText("" + baslik);
            // The view id is the category's index in listeMenuler; onClick reads it back with
            // getId to pick the category.
            btn.setId(i);
            btn.setTextSize(12);
            btn.setTextColor(Color.WHITE);
            btn.setOnClickListener(this);
            sayac++;
            btn.setLayoutParams(new TableRow.LayoutParams(genislik_kat, ViewGroup.LayoutParams.MATCH_PARENT));
            btn.setBackgroundResource(R.drawable.katbuttontu);
        }
        kategori.addView(row);

        // The grid starts on category 0, matching the initial value of seciliKategori.
        ArrayList<MenuUrunModelPoco> menu = listeMenuler.get(seciliKategori).getMenu();
        MenuAdapterTest2 adap = new MenuAdapterTest2(getApplicationContext(), R.layout.nesne_siparis_menu, menu);
        LVMenuUrun.setAdapter(adap);

        registerForContextMenu(LVMasaSiparisDetay);
        LVMenuUrun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    MenuUrunModelPoco menu;
                    // The clicked position is resolved against the currently selected category's
                    // menu, the same list the grid adapter was built from in onClick.
                    menu = listeMenuler.get(seciliKategori).getMenu().get(position);
                    MasaSiparisEkle(menu);
                    MasaSiparisListele();
                } catch (Exception e) {
                    Toast.makeText(SiparisActivity.this, " Hata : Urun kategori getirilemedi ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        LVMasaSiparisDetay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A null processed flag counts as "0", so items with no flag can still be deleted
                // or annotated; items with any other flag ignore clicks.
                String Islem_gormus = listeMasaSiparis.get(position).getIslem_gormus();
                if (Islem_gormus == null) {
                    Islem_gormus = "0";
                }

                // In delete mode a click removes the item at once; in correction mode it only
                // redraws the list; with neither mode on it opens the note popup for that
                // position.
                if (_sil && Islem_gormus.equals("0")) {
                    listeMasaSiparis.remove(position);
                    MasaSiparisListele();
                } else if (_duzeltme && Islem_gormus.equals("0")) {
                    MasaSiparisListele();
                } else if (Islem_gormus.equals("0")) {
                    PopupGosterNotEkle(position);
                }
            }
        });

        BtnSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _sil = !_sil;
                _duzeltme = false;
                // The active mode's button turns black, and the other button gets back its normal
                // colour because its flag has just been cleared.
                v.setBackgroundColor(getResources().getColor((_sil ? R.color.colorSiyah : R.color.colorKirmizi)));
                BtnDuzeltme.setBackgroundColor(getResources().getColor((!_duzeltme ? R.color.colorYesil : R.color.colorSiyah)));
            }
        });

        BtnDuzeltme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _duzeltme = !_duzeltme;
                _sil = false;
                v.setBackgroundColor(getResources().getColor((_duzeltme ? R.color.colorSiyah : R.color.colorYesil)));
                BtnSil.setBackgroundColor(getResources().getColor((!_sil ? R.color.colorKirmizi : R.color.colorSiyah)));
            }
        });

        BtnSiparisGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 sends the order only; the print-bill button passes 1, which travels as
                // masa_hesap_yazdir.
                SiparisGonder(0);
            }
        });

        BtnHesapYazdir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiparisGonder(1);
            }
        });

        MasadakiUrunleriListele();
    }

    /**
     * The argument is a position in listeMasaSiparis, not a product id; Save writes the note onto
     * the item at that position.
     */
    public void PopupGosterNotEkle(final int seciliUrunId) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.popup_layout, null);

        final TextView TVFaturaNo = layout.findViewById(R.id.TVFaturaNo);
        // ETNot and TVFaturaNo are the same view from the popup layout, so the keyboard is
        // requested for the field whose text is saved.
        ETNot = layout.findViewById(R.id.TVFaturaNo);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ETNot, InputMethodManager.SHOW_FORCED);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The popup is focusable and as large as the display, with a translucent backdrop; a touch
        // outside it or Close dismisses it without saving.
        final PopupWindow popupWindow = new PopupWindow(layout, size.x, size.y, true);

        Button BtnFaturaKapat = layout.findViewById(R.id.BtnFaturaDetayKapat);

        BtnFaturaKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        Button BtnFaturaDetayKaydet = layout.findViewById(R.id.BtnFaturaDetayKaydet);
        BtnFaturaDetayKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String faturaNoTxt = TVFaturaNo.getText().toString();
                // An empty note is refused with a toast and the popup stays open.
                if (faturaNoTxt.equals("")) {
                    Toast.makeText(getApplicationContext(), " Notunuzu giriniz.", Toast.LENGTH_LONG).show();
                } else {
                    listeMasaSiparis.get(seciliUrunId).setUrun_notu(faturaNoTxt);
                    Hide(SiparisActivity.this);
                    popupWindow.dismiss();
                }
            }
        });

        ColorDrawable color = new ColorDrawable(Color.BLACK);
        // Alpha 60 out of 255 makes the black backdrop about a quarter opaque.
        color.setAlpha(60);
        popupWindow.setBackgroundDrawable(color);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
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
     * Merges by product id: a product already in the list has its count raised by one, otherwise a
     * new line with count 1 and the unit price is appended. Picking the same product three times
     * yields one line with count 3.
     */
    public void MasaSiparisEkle(MenuUrunModelPoco stok) {
        MenuUrunModelPoco faturaDetay = null;

        for (int i = 0; i < listeMasaSiparis.size(); i++) {
            if (stok.getId() == listeMasaSiparis.get(i).getId()) {
                faturaDetay = listeMasaSiparis.get(i);
                break;
            }
        }
        // A new line gets a random UUID as its MasaSiparisId, and both id and id_menu are taken
        // from the product's id.
        if (faturaDetay == null || listeMasaSiparis.size() == 0) {
            UUID uuid = UUID.randomUUID();
            faturaDetay = new MenuUrunModelPoco();

            faturaDetay.setMasaSiparisId(uuid.toString());
            faturaDetay.setBaslik(stok.getBaslik());
            faturaDetay.setAdet(1);
            faturaDetay.setTutar(stok.getTutar());
            faturaDetay.setId_kat(stok.getId_kat());
            faturaDetay.setId(stok.getId());
            faturaDetay.setId_menu(stok.getId());
            listeMasaSiparis.add(faturaDetay);
        } else {
            faturaDetay.setAdet(faturaDetay.getAdet() + 1);
        }
        // Either way the line is marked "0", so a loaded item with another flag becomes
        // unprocessed again once its count is raised here.
        faturaDetay.setIslem_gormus("0");
        urunSayisi++;

    }

    /**
     * Builds a fresh adapter over the same list each time, so every add, delete or correction
     * redraws the whole detail list.
     */
    public void MasaSiparisListele() {
        try {
            SiparisDetayAdapter adap = new SiparisDetayAdapter(getApplicationContext(), R.layout.nesne_siparis_menu_detay, listeMasaSiparis);
            LVMasaSiparisDetay.setAdapter(adap);
        } catch (Exception ex) {
            Toast.makeText(getApplication(), "Hata : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Flattens the order into form fields with the index baked into each key, e.g.
     * "adisyon_masa0adet", alongside a size field so the service knows how many indices to read.
     */
    private void SiparisGonder(int HesapYazdir) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams parametre = new RequestParams();
        parametre.put("lisans", "YOUR_LICENSE_KEY");

        MenuUrunModelPoco menuUrun;

        int yazdirListSay=0;

        // Only items not yet processed are sent to the printer list; a null flag counts as "0"
        for (int i = 0; i < listeMasaSiparis.size(); i++) {
            menuUrun = listeMasaSiparis.get(i);
            if(menuUrun.getIslem_gormus() == null || menuUrun.getIslem_gormus().equals("0")) {
                // Printer entries are numbered by yazdirListSay, not by list position, so indices
                // stay contiguous. With three lines where the middle one is processed, the first
                // and third lines become printer indices 0 and 1 and the printer size is 2.
                parametre.put("adisyon_masa_yazdir" + yazdirListSay + "id_masa" , "" + veri.masa);
                parametre.put("adisyon_masa_yazdir" + yazdirListSay + "id_sube", "1");
                parametre.put("adisyon_masa_yazdir" + yazdirListSay + "id_menu", String.valueOf(menuUrun.getId_menu()));
                parametre.put("adisyon_masa_yazdir" + yazdirListSay + "menu_adi", menuUrun.getBaslik());
                parametre.put("adisyon_masa_yazdir" + yazdirListSay + "masa_adi", veri.masaAdi);
                parametre.put("adisyon_masa_yazdir" + yazdirListSay + "kategori", String.valueOf(menuUrun.getId_kat()));
                parametre.put("adisyon_masa_yazdir" + yazdirListSay + "adet", String.valueOf(menuUrun.getAdet()));
                parametre.put("adisyon_masa_yazdir"+ yazdirListSay  + "detay", menuUrun.getUrun_notu() == null ? "" : menuUrun.getUrun_notu());
                // The line total is unit price times count, e.g. a price of 15 and a count of 2
                // sends 30.
                parametre.put("adisyon_masa_yazdir"+ yazdirListSay  + "tutar", String.valueOf(menuUrun.getTutar() * menuUrun.getAdet()));
                parametre.put("adisyon_masa_yazdir"+ yazdirListSay  + "ekleyen", "" + Parametreler.KullaniciId);
                parametre.put("adisyon_masa_yazdir"+ yazdirListSay  + "ekleyen_adi", "" + Parametreler.KullaniciAdi);
                yazdirListSay++;
            }
        }
        // The printer size is the number of unprocessed lines, which can be zero when every line
        // was already processed.
        parametre.put("adisyon_masa_yazdir_size", ""+yazdirListSay);
        parametre.put("masa_hesap_yazdir",""+HesapYazdir);

        // The full list is sent for every line regardless of its flag, indexed by list position
        // and without the note field that the printer entries carry.
        parametre.put("adisyon_masa_size", "" + listeMasaSiparis.size());
        for (int i = 0; i < listeMasaSiparis.size(); i++) {

            menuUrun = listeMasaSiparis.get(i);
            parametre.put("adisyon_masa" + i + "id_masa", "" + veri.masa);
            parametre.put("adisyon_masa" + i + "id_sube", "1");
            parametre.put("adisyon_masa" + i + "id_menu", String.valueOf(menuUrun.getId_menu()));
            parametre.put("adisyon_masa" + i + "menu_adi", menuUrun.getBaslik());
            parametre.put("adisyon_masa" + i + "masa_adi", veri.masaAdi);
            parametre.put("adisyon_masa" + i + "kategori", String.valueOf(menuUrun.getId_kat()));
            parametre.put("adisyon_masa" + i + "adet", String.valueOf(menuUrun.getAdet()));
            parametre.put("adisyon_masa" + i + "tutar", String.valueOf(menuUrun.getTutar() * menuUrun.getAdet()));
            parametre.put("adisyon_masa" + i + "ekleyen", "" + Parametreler.KullaniciId);
            parametre.put("adisyon_masa" + i + "ekleyen_adi", "" + Parametreler.KullaniciAdi);

        }

        // The table id goes both in the query string and in each item's id_masa field; the
        // handler's callbacks update the screen once the post completes.
        client.post(Parametreler.ServisUrlFull + "?tur=update&id_masa=" + veri.masa + "&json=a", parametre,
                new TextHttpResponseHandler() {

                    // A failure keeps the order on this screen, so it can be sent again.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        Toast.makeText(SiparisActivity.this, "hata :: GÖNDERİLEMEDİ ", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String jsonSonuc) {

                        try {
                            Toast.makeText(SiparisActivity.this, "Siparişler Sunucuya gönderildi=", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(SiparisActivity.this, "hata :: GÖNDERİLEMEDİ ", Toast.LENGTH_SHORT).show();
                        }

                        // The screen switches only once the service has taken the order.
                        veri.yonlendir = 1;
                        // A new MasalarActivity is started on top, and the flag set just above is
                        // left in veri for that screen to read.
                        Intent yeni = new Intent(SiparisActivity.this, MasalarActivity.class);
                        startActivity(yeni);
                    }
                });
    }

    /**
     * Fetches the table's items in the background. The send buttons wait for the answer, so an
     * order is never sent without the items that the table already has.
     */
    public void MasadakiUrunleriListele() {
        BtnSiparisGonder.setEnabled(false);
        BtnHesapYazdir.setEnabled(false);
        new AsyncTaskMasadakiUrunleriListele(veri.masa).execute();
    }

    /**
     * Re-enables the send buttons first, so they work again even when the fetch failed or returned
     * null; a null result is caught below and reported as "Hata 2".
     */
    void MasadakiUrunleriListeleSonuc(HttpResponseStatus httpResponseStatus) {
        BtnSiparisGonder.setEnabled(true);
        BtnHesapYazdir.setEnabled(true);

        try {
            if (httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                // The table's items go before any that were picked while they loaded. On a failed
                // status or an exception the list stays as it was. The adapter is only attached
                // when at least one item came back.
                listeMasaSiparis.addAll(0, (ArrayList<MenuUrunModelPoco>) httpResponseStatus.getData());
                // urunSayisi is reset to the merged list size, counting items loaded from the
                // table as well as those picked while loading.
                urunSayisi = listeMasaSiparis.size();
                if (listeMasaSiparis.size() > 0) {
                    SiparisDetayAdapter adap = new SiparisDetayAdapter(getApplicationContext(), R.layout.nesne_siparis_menu_detay, listeMasaSiparis);
                    LVMasaSiparisDetay.setAdapter(adap);
                }
            } else {
                Toast.makeText(getApplication(), "Hata 1: " + httpResponseStatus.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplication(), "Hata 2: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The view id is the category index assigned in onCreate; the grid is rebound to that
        // category's menu, and later item clicks read from the same menu.
        seciliKategori = v.getId();
        ArrayList<MenuUrunModelPoco> menu = listeMenuler.get(seciliKategori).getMenu();
        MenuAdapterTest2 adap = new MenuAdapterTest2(getApplicationContext(), R.layout.nesne_siparis_menu, menu);
        LVMenuUrun.setAdapter(adap);

    }

    /**
     * Hides the soft keyboard using the window token of the activity's content view; a null
     * activity is ignored.
     */
    public static void Hide(Activity parentActivity) {
        if (parentActivity != null) {
            InputMethodManager inputManager = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(parentActivity.findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    /**
     * Runs the table's item query off the main thread. If the service call throws, the result
     * stays null, and MasadakiUrunleriListeleSonuc's catch reports it as "Hata 2".
     */
    class AsyncTaskMasadakiUrunleriListele extends AsyncTask<String, String, HttpResponseStatus> {
        HttpResponseStatus httpResponseStatus;
        int satisTarifesi, masaId;

        /**
         * The table id is captured when the task is created, so the query uses the value veri.masa
         * had when loading began.
         */
        public AsyncTaskMasadakiUrunleriListele(int masaId) {
            this.masaId = masaId;
        }

        @Override
        protected void onPreExecute() {
            //Bu metot, doInBackground() çağrılmadan önce çalışır
            //Arka planda çalışan işlemden önce yapılacak işler burada olur.
        }

        /**
         * The params are unused; the query uses only masaId, and any exception leaves the stored
         * result at its previous value, null for a new task.
         */
        protected HttpResponseStatus doInBackground(String... params) {
            try {
                ServiceManager serviceManager = new ServiceManager();
                this.httpResponseStatus = serviceManager.MasadakiUrunleriListele(masaId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this.httpResponseStatus;
        }

        @Override
        protected void onPostExecute(HttpResponseStatus result) {
            super.onPostExecute(result);
            MasadakiUrunleriListeleSonuc(result);
        }
    }


}
