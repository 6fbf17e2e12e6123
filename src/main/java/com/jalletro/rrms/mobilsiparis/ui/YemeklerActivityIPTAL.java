/*
 * Order-entry screen for one table. onCreate shows the table number and name from veri, builds one
 * row of category buttons from MainActivity's shared menu list, and binds the first category's
 * products to the grid. Tapping a product runs MasaSiparisEkle, which either adds a line to
 * listeMasaSiparis or raises its count, and then MasaSiparisListele rebinds that list to the order
 * detail view. The fields row and sayac are shared by onCreate, Sirala and butonIslemler, so the
 * value of sayac that Sirala reads depends on what ran before it. PopupGosterNotEkle and Hide
 * handle an invoice-number popup and the soft keyboard.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import android.app.Activity;
import android.content.Context;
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.adapter.MenuAdapterTest2;
import com.jalletro.rrms.mobilsiparis.adapter.SiparisDetayAdapter;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.model.MenuUrunModel;
import com.jalletro.rrms.mobilsiparis.model.MenuUrunModelPoco;
import com.jalletro.rrms.mobilsiparis.model.MenulerModel;
import com.jalletro.rrms.mobilsiparis.veri;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class YemeklerActivityIPTAL extends Activity {
    TableLayout kategori, yemekler, butonlar;
    ListView liste;
    ArrayAdapter<String> adapter;
    GridView LVMenuUrun;
    ListView LVMasaSiparisDetay;
    TextView TVMasaId, TVMasaAdi;
    TextView TVToplamAdet, TVToplamTutar;

    ArrayList<MenuUrunModelPoco> listeMasaSiparis = new ArrayList<MenuUrunModelPoco>();

    /**
     * These widths are computed from MainActivity.width when the activity object is constructed,
     * so that width must already be set. With width 1080, genislik is 180 and genislik_kat is 154
     * (1080/7 truncated by integer division).
     */
    int genislik = MainActivity.width / 6;
    int genislik_kat = MainActivity.width / 7;
    /**
     * Holds the same list object as MainActivity.listeMenulerStatic, not a copy, so changes made
     * there are seen here.
     */
    private ArrayList<MenulerModel> listeMenuler = MainActivity.listeMenulerStatic;
    TableRow row;

    int yukseklik = 90;
    int sayac = 1;
    int takip = 0;
    List<String> idim = new ArrayList<String>();
    List<String> tutarim = new ArrayList<String>();
    List<String> secilen_id = new ArrayList<String>();
    List<String> secilen_adet = new ArrayList<String>();
    List<String> secilen_isim = new ArrayList<String>();
    List<String> tutarim2 = new ArrayList<String>();
    List<String> secilen2_id = new ArrayList<String>();
    List<String> secilen2_adet = new ArrayList<String>();
    List<String> secilen2_isim = new ArrayList<String>();
    boolean _yarim = false;
    boolean _duzeltme = false;
    int idm2;
    static List<String> masaapi_idList = new ArrayList<String>();
    static List<String> masaapi_kat_idList = new ArrayList<String>();
    String[] bos = {" ", " ", " ", " ", " ", " "};
    public static String[] menu_adi, menu_id, menu_adet, masa_id;

    /**
     * Holds up to 250 product buttons, indexed by idm2 in Sirala, so idm2 must stay below 250.
     */
    Button btn2[] = new Button[250];
    int buttonWidth;

    Ayarlar ayarlar = new Ayarlar();


    /**
     * Lays the products of category num into the yemekler table as rows of six buttons. Each
     * button width is genislik, one sixth of the screen. The item index for a slot comes from the
     * shared sayac counter, not from the loop variables.
     */
    private void Sirala(int num) {
        ArrayList<MenuUrunModelPoco> menu = listeMenuler.get(num).getMenu();

        // 6.0 keeps the division fractional, so a last partial row is laid out too.
        double sutunSayisi = Math.ceil(menu.size() / 6.0);

        // For 8 products, sutunSayisi is ceil(1.33) = 2, so there are two rows and twelve slots,
        // and sayac advances by 12.
        for (int j = 0; j < sutunSayisi; j++) {
            row = new TableRow(this);
            for (int i = 0; i < 6; i++) {
                // Maps the running counter to an item index. sayac 7 gives item 0 and sayac 12
                // gives item 5, so the result depends on how far onCreate and earlier calls have
                // already advanced sayac.
                idm2 = sayac - 7;
                // Only items with a positive id get a button, but the counter still advances so
                // the row positions stay aligned. The last row stops at the end of the menu.
                if (idm2 < menu.size() && menu.get(idm2).getId() > 0) {
                    btn2[idm2] = new Button(this);
                    // The button's view id is the product id, so the button can be matched back to
                    // its product.
                    btn2[idm2].setId(menu.get(idm2).getId());
                    btn2[idm2].setText("" + menu.get(idm2).getBaslik());
                    btn2[idm2].setTextSize(16);
                    btn2[idm2].setTextColor(Color.WHITE);
                    btn2[idm2].setBackgroundResource(R.drawable.katbuttontu);
                    btn2[idm2].setLayoutParams(new TableRow.LayoutParams(genislik, TableLayout.LayoutParams.MATCH_PARENT));
                    row.addView(btn2[idm2]);
                }
                sayac++;
            }

            yemekler.addView(row);
        }
    }

    /**
     * Binds the products of category num to the grid through MenuAdapterTest2. If num is out of
     * range, get throws, the empty catch swallows it, and the grid keeps its current adapter.
     */
    private void Sirala2(int num) {

        try {
            ArrayList<MenuUrunModelPoco> menu = listeMenuler.get(num).getMenu();
            MenuAdapterTest2 adap = new MenuAdapterTest2(getApplicationContext(), R.layout.nesne_siparis_menu, menu);
            LVMenuUrun.setAdapter(adap);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_siparis);

        kategori = findViewById(R.id.Ana1);
        yemekler = findViewById(R.id.Ana2);

        LVMenuUrun = findViewById(R.id.LVMenuUrunListesi);
        LVMasaSiparisDetay = findViewById(R.id.LVMasaSiparisDetay);
        TVMasaId = findViewById(R.id.TVMasaId);
        TVMasaAdi = findViewById(R.id.TVMasaAdi);

        // String.valueOf, or setText would read the table number as a string resource id.
        TVMasaId.setText(String.valueOf(veri.masa));
        TVMasaAdi.setText(veri.masaAdi);


        butonlar = findViewById(R.id.Butonlar);
        liste = findViewById(R.id.listView1);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                bos);


        //Kategoriler Oluşturuluyor
        row = new TableRow(this);
        // All category buttons go into the single row created above, each genislik_kat (one
        // seventh of the screen) wide. The button id is the category id.
        for (int i = 0; i < listeMenuler.size(); i++) {
            String baslik = listeMenuler.get(i).getKat_adi();
            Button btn = new Button(this);
            row.addView(btn);
            btn.setText("" + baslik);
            btn.setId(listeMenuler.get(i).getId());
            btn.setTextSize(12);
            btn.setTextColor(Color.WHITE);
            // Advances the shared counter once per category, and Sirala later derives item indexes
            // from it.
            sayac++;
            btn.setLayoutParams(new TableRow.LayoutParams(genislik_kat, TableLayout.LayoutParams.MATCH_PARENT));
            btn.setBackgroundResource(R.drawable.katbuttontu);
        }
        kategori.addView(row);

        // The grid opens on the first category. An empty listeMenuler makes get(0) throw here, and
        // the activity fails to start.
        ArrayList<MenuUrunModelPoco> menu = listeMenuler.get(0).getMenu();
        MenuAdapterTest2 adap = new MenuAdapterTest2(getApplicationContext(), R.layout.nesne_siparis_menu, menu);
        LVMenuUrun.setAdapter(adap);
        registerForContextMenu(LVMasaSiparisDetay);


        // Looks up the tapped position in the first category's menu, whichever products the grid
        // shows. Any exception, such as a position past that list, is caught and only shown as a
        // toast.
        LVMenuUrun.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> a, View v, int i,
                                            long id) {

                        try {
                            MenuUrunModelPoco menu = listeMenuler.get(0).getMenu().get(i);
                            // The order line is added before the list is rebound, so the new
                            // adapter already contains it.
                            MasaSiparisEkle(menu);
                            MasaSiparisListele();
                        } catch (Exception ex) {
                            Toast.makeText(YemeklerActivityIPTAL.this, " Hata : Urun kategori getirilemedi ", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

        );


        LVMasaSiparisDetay.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> a, View v, int i,
                                            long id) {
                    }
                });

    }

    /**
     * Shows a focusable popup the size of the display for entering an invoice number. The close
     * button and any outside touch dismiss it. The save button dismisses it only when the field is
     * non-empty.
     */
    public void PopupGosterNotEkle() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.popup_layout, null);
        TextView TVFaturaNo = customView.findViewById(R.id.TVFaturaNo);

        // ETNot is bound to the same view as TVFaturaNo, so the keyboard request targets the
        // invoice-number field.
        ETNot = customView.findViewById(R.id.TVFaturaNo);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ETNot, InputMethodManager.SHOW_FORCED);

        // The display size becomes the popup's width and height, so the popup covers the whole
        // screen.
        Display display = getWindowManager().getDefaultDisplay(); //in case of Activity
        Point size = new Point();
        display.getSize(size);

        // Initialize a new instance of popup window
        final PopupWindow popupWindow = new PopupWindow(
                customView,
                size.x,
                size.y,
                true
        );


        // Get a reference for the custom view close button
        Button BtnFaturaDetayIptal = customView.findViewById(R.id.BtnFaturaDetayKapat);
        // Set a click listener for the button to close the popup window

        BtnFaturaDetayIptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss the popup window
                popupWindow.dismiss();
            }
        });


        // Get a reference for the custom view save button
        Button BtnFaturaDetayKaydet = customView.findViewById(R.id.BtnFaturaDetayKaydet);
        // Set a click listener for the save button

        BtnFaturaDetayKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss the popup window once an invoice number is entered

                if (TVFaturaNo.getText().toString().equals("")) {
                    // An empty invoice number leaves the popup open and only shows this message.
                    Toast.makeText(getApplicationContext(), "Fatura No giriniz.", Toast.LENGTH_LONG).show();
                } else {
                    // Hides the keyboard using the activity content's window token, then closes
                    // the popup.
                    YemeklerActivityIPTAL.Hide(YemeklerActivityIPTAL.this);
                    popupWindow.dismiss();
                }

            }
        });


        ColorDrawable cd = new ColorDrawable(Color.BLACK);

        // Alpha 60 of 255 makes the black backdrop about 24% opaque.
        cd.setAlpha(60);

        popupWindow.setBackgroundDrawable(cd);
        // Touches flagged as outside the popup close it and are consumed. Returning false for
        // every other touch lets the popup handle it normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Without this flag, touches outside the popup are not reported as ACTION_OUTSIDE to the
        // interceptor above.
        popupWindow.setOutsideTouchable(true);

        // Finally, show the popup window on app
        popupWindow.showAtLocation(
                customView,
                Gravity.CENTER,
                0,
                0
        );
    }

    /**
     * Finds the order line by a linear search on product id. A product not yet ordered gets a new
     * line with a random UUID, count 1 and the unit price. A repeated product has its count raised
     * and its total recomputed from the unit price of stok. For a product priced 15, the second
     * tap gives count 2 and total 30.
     */
    public void MasaSiparisEkle(MenuUrunModel stok) {

        MenuUrunModelPoco faturaDetay = null;

        for (int i = 0; i < listeMasaSiparis.size(); i++) {
            if (stok.getId() == listeMasaSiparis.get(i).getId()) {
                faturaDetay = listeMasaSiparis.get(i);
                break;
            }
        }

        if (faturaDetay == null || listeMasaSiparis.size() == 0) {
            // Each line gets its own random identifier, separate from the product id it shares
            // with the menu.
            UUID uuid = UUID.randomUUID();

            faturaDetay = new MenuUrunModelPoco();
            faturaDetay.setMasaSiparisId(uuid.toString());
            faturaDetay.setBaslik(stok.getBaslik());
            faturaDetay.setAdet(1);
            faturaDetay.setTutar(stok.getTutar());
            faturaDetay.setId(stok.getId());
            listeMasaSiparis.add(faturaDetay);
        } else {
            faturaDetay.setAdet(faturaDetay.getAdet() + 1);
            faturaDetay.setTutar(faturaDetay.getAdet() * stok.getTutar());
        }

    }

    /**
     * Builds a new SiparisDetayAdapter over the whole order list on every call, instead of
     * updating the existing one. Any failure is shown as a long toast with the exception message.
     */
    public void MasaSiparisListele() {

        try {

            // Load the order lines into the list view
            SiparisDetayAdapter adap = new SiparisDetayAdapter(getApplicationContext(), R.layout.nesne_siparis_menu_detay, listeMasaSiparis);
            LVMasaSiparisDetay.setAdapter(adap);

        } catch (Exception ex) {
            Toast.makeText(getApplication(), "Hata : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Set by PopupGosterNotEkle to the popup's input field.
     */
    private EditText ETNot;

    /**
     * Appends one row to the butonlar table with three buttons whose view ids are fixed at 1000,
     * 1004 and 1002. No click handlers are attached here. Heights and widths are given in pixels.
     */
    public void butonIslemler() {
        row = new TableRow(this);
        Button btn = new Button(this);
        row.addView(btn);
        btn.setText("SiPARiS GONDER");
        btn.setId(1000);
        btn.setHeight(150);
        btn.setWidth(200);
        btn.setBackgroundColor(Color.GREEN);
        Button btn4 = new Button(this);
        row.addView(btn4);
        btn4.setText("AZ");
        btn4.setId(1004);
        btn4.setHeight(150);
        btn4.setWidth(150);
        btn4.setBackgroundColor(Color.CYAN);
        // This local btn2 hides the btn2 array field inside this method.
        Button btn2 = new Button(this);
        row.addView(btn2);
        btn2.setText("SIL");
        btn2.setId(1002);
        btn2.setHeight(150);
        btn2.setWidth(100);
        btn2.setBackgroundColor(Color.RED);

        butonlar.addView(row);
    }

    /**
     * Static, so it can be called with any activity. A null activity does nothing. Otherwise the
     * keyboard is hidden for the window that holds the activity's content view.
     */
    public static void Hide(Activity parentActivity) {
        if (parentActivity != null) {
            InputMethodManager imm = (InputMethodManager) parentActivity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(parentActivity.findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

}
