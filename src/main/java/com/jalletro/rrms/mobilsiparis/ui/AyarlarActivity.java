/*
 * Shows the stored FirmaKullaniciKodu, ServisURL and YaziciAdi settings in edit fields, saves them
 * back through AyarlarManager, and loads the service address in an embedded WebView. onCreate
 * binds the views, creates the manager and fills the fields from it. The save button checks the
 * fields, persists them, copies them into the static Parametreler values and opens the next
 * screen. The test button reads Parametreler, not the fields. Each method catches its own
 * exceptions and shows the message in a toast.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.Masalar;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.uihelper.AyarlarManager;

public class AyarlarActivity extends BaseActivityOturumDisi {

    AyarlarManager ayarlarManager;

    EditText ETTest, ETFirmaKullaniciKodu, ETServisUrl,ETYaziciAdi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_ayarlar);

        final WebView WvTest = findViewById(R.id.WvTest);

        ETTest = findViewById(R.id.TxtTest);

        ETFirmaKullaniciKodu = findViewById(R.id.ETFirmaKullaniciKodu);
        ETServisUrl = findViewById(R.id.ETServisUrl);

        ETYaziciAdi=findViewById(R.id.ETYaziciAdi);

        // The manager and every EditText must exist before AyarlariGetir runs, because it reads
        // the one and writes into the others. A null here ends in its catch as a toast.
        ayarlarManager = new AyarlarManager(getApplicationContext());
        AyarlariGetir();

        Button BtnKaydet = findViewById(R.id.BtnKaydet);
        Button BtnTestet = findViewById(R.id.BtnTest);


        BtnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AyarlariKaydet();
            }
        });

        BtnTestet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Loads Parametreler.ServisUrlFull rather than the text in ETServisUrl, and
                    // nothing in this screen assigns ServisUrlFull.
                    WvTest.getSettings().setJavaScriptEnabled(true);
                    WvTest.loadUrl(Parametreler.ServisUrlFull);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Bir hata oluştu." + ex.getMessage()+" url;" + Parametreler.ServisUrlFull, Toast.LENGTH_LONG).show();

                }
                // This runs after the try, so ETTest shows the URL even when loading it threw.
                ETTest.setText("" + Parametreler.ServisUrlFull);
            }
        });
    }

    /**
     * Saves only when FirmaKullaniciKodu and the service URL are both non-empty; the printer name
     * may be blank. Text is not trimmed, so a field holding only spaces passes the check. After
     * saving, the values also go into the static Parametreler fields, so other screens see them at
     * once. The next screen depends on Parametreler.KullaniciId: -1 opens MainActivity, and any
     * other value, for example 5, opens Masalar.
     */
    public void AyarlariKaydet() {
        try {
            if (!ETFirmaKullaniciKodu.getText().toString().equals("") && !ETServisUrl.getText().toString().equals("")) {

                Ayarlar ayarlar = new Ayarlar();
                ayarlar.setFirmaKullaniciKodu(ETFirmaKullaniciKodu.getText().toString());
                ayarlar.setServisURL(ETServisUrl.getText().toString());
                ayarlar.setYaziciAdi(ETYaziciAdi.getText().toString());

                ayarlarManager.AyarlariKaydet(ayarlar);
                Parametreler.ServisUrl = ayarlar.getServisURL();
                Parametreler.FirmaKullaniciKodu = ayarlar.getFirmaKullaniciKodu();
                Parametreler.YaziciAdi=ayarlar.getYaziciAdi();

                Toast.makeText(getApplicationContext(), "Ayarlar kaydedildi.", Toast.LENGTH_LONG).show();

                Intent launchNextActivity;

                if (Parametreler.KullaniciId == -1) {
                    launchNextActivity = new Intent(this, MainActivity.class);
                } else {
                    launchNextActivity = new Intent(this, Masalar.class);
                }

                startActivity(launchNextActivity);
            } else {
                Toast.makeText(getApplicationContext(), "Lütfen tüm alanları doldurun!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Bir hata oluştu." + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the three fields from the stored Ayarlar. An empty stored printer name falls back to
     * the current Parametreler.YaziciAdi.
     */
    public void AyarlariGetir() {
        try {
            Ayarlar ayarlar = ayarlarManager.AyarlariGetir();
            ETFirmaKullaniciKodu.setText(ayarlar.getFirmaKullaniciKodu());
            ETServisUrl.setText(ayarlar.getServisURL());
            ETYaziciAdi.setText(ayarlar.getYaziciAdi());

            if(ETYaziciAdi.getText().toString().equals("")){
                ETYaziciAdi.setText(Parametreler.YaziciAdi);
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Bir hata oluştu." + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
