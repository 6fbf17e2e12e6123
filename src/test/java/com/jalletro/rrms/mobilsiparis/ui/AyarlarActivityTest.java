/*
 * Tests the settings screen through the app's own flow. The login screen opens it only on the
 * ninth logo tap. It shows the settings that the base class saved, and its Test button loads the
 * service address. Save either refuses an empty field with a toast or writes the settings and
 * starts MainActivity. A second test shows that Save opens the table screen instead once a waiter
 * is logged in.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.Masalar;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.Sayfa2;
import com.jalletro.rrms.mobilsiparis.UygulamaTesti;
import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.uihelper.AyarlarManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AyarlarActivityTest extends UygulamaTesti {

    /**
     * Gives the current text of the settings screen's EditText with the given id, in the form the
     * assertions compare.
     */
    static String metin(AyarlarActivity ayarlar, int id) {
        return ((EditText) ayarlar.findViewById(id)).getText().toString();
    }

    @Test
    public void logoyaDokunmaAyarlariAcarKaydetAyarlariYazar() throws Exception {
        Sayfa2 giris = girisEkrani();
        // Eight taps must open nothing, so the null check below proves that the ninth tap, not an
        // earlier one, starts the settings screen.
        for (int i = 0; i < 8; i++) {
            giris.findViewById(R.id.imageView).performClick();
        }
        assertNull(shadowOf(giris).getNextStartedActivity());
        giris.findViewById(R.id.imageView).performClick();
        AyarlarActivity ayarlar = ac(AyarlarActivity.class, acilan(giris));

        // The base class saved this address and the firm code FIRMA before each test, so the
        // fields must show those values.
        String url = "http://127.0.0.1:" + servis.port();
        assertEquals("FIRMA", metin(ayarlar, R.id.ETFirmaKullaniciKodu));
        assertEquals(url, metin(ayarlar, R.id.ETServisUrl));
        assertEquals("POS1552", metin(ayarlar, R.id.ETYaziciAdi));

        // the Test button loads the service address that the settings give, no fixed one
        ayarlar.findViewById(R.id.BtnTest).performClick();
        assertEquals(Parametreler.ServisUrlFull, shadowOf((WebView) ayarlar.findViewById(R.id.WvTest)).getLastLoadedUrl());
        assertEquals(url + "/JalleTro/_wApi/", metin(ayarlar, R.id.TxtTest));

        ((EditText) ayarlar.findViewById(R.id.ETFirmaKullaniciKodu)).setText("");
        ayarlar.findViewById(R.id.BtnKaydet).performClick();
        assertTrue(toastlar().contains("Lütfen tüm alanları doldurun!"));
        // A save that is refused must stay on the settings screen.
        assertNull(shadowOf(ayarlar).getNextStartedActivity());

        ((EditText) ayarlar.findViewById(R.id.ETFirmaKullaniciKodu)).setText("YENI");
        ((EditText) ayarlar.findViewById(R.id.ETYaziciAdi)).setText("MUTFAK");
        ayarlar.findViewById(R.id.BtnKaydet).performClick();
        // The settings are read back through AyarlarManager to prove that Save stored them and did
        // not only update the static copy in Parametreler.
        Ayarlar kayitli = new AyarlarManager(RuntimeEnvironment.getApplication()).AyarlariGetir();
        assertEquals("YENI", kayitli.getFirmaKullaniciKodu());
        assertEquals("MUTFAK", kayitli.getYaziciAdi());
        assertEquals("YENI", Parametreler.FirmaKullaniciKodu);
        assertEquals(MainActivity.class.getName(), shadowOf(ayarlar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oturumAcikkenKaydetTumMasalariAcar() throws Exception {
        // Logging in is the only difference from the first test, which had no session and saw
        // MainActivity started after Save.
        girisYap();

        // The screen is opened directly with an empty intent rather than through the logo taps,
        // since only the screen that Save opens is under test here.
        AyarlarActivity ayarlar = ac(AyarlarActivity.class, new Intent());
        ayarlar.findViewById(R.id.BtnKaydet).performClick();

        assertEquals(Masalar.class.getName(), shadowOf(ayarlar).getNextStartedActivity().getComponent().getClassName());
    }
}
