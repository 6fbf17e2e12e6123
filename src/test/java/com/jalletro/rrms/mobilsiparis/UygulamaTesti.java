package com.jalletro.rrms.mobilsiparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.uihelper.AyarlarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import servis.RestoranServisi;

/**
 * Starts the stand-in service on a free loopback port, points the app's saved settings at it and
 * gives each test the app's static state as a fresh start has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

    protected RestoranServisi servis;

    @Before
    public void servisiBaslat() throws Exception {
        servis = new RestoranServisi(Paths.get(RestoranServisi.VERI_DOSYASI), 0);
        Parametreler.KullaniciId = -1;
        Parametreler.KullaniciAdi = "";
        Parametreler.ServisUrlFull = "";
        veri.masa = 1;
        veri.masaAdi = "-";
        veri.yonlendir = 0;
        MainActivity.listeMenulerStatic = new ArrayList<>();
        MainActivity.masaapi_baslik = null;
        ayarla("http://127.0.0.1:" + servis.port());
    }

    @After
    public void servisiDurdur() {
        servis.durdur();
    }

    protected static void ayarla(String servisUrl) {
        Ayarlar ayarlar = new Ayarlar();
        ayarlar.setFirmaKullaniciKodu("FIRMA");
        ayarlar.setServisURL(servisUrl);
        ayarlar.setKullaniciKodu("");
        ayarlar.setParola("");
        ayarlar.setYaziciAdi("");
        new AyarlarManager(RuntimeEnvironment.getApplication()).AyarlariKaydet(ayarlar);
    }

    /** The activity that the given one started, waiting for one started from a background thread. */
    protected static Intent acilan(Activity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull("no activity was started", intent);
        return intent;
    }

    protected static <T extends Activity> T ac(Class<T> sinif, Intent intent) {
        return Robolectric.buildActivity(sinif, intent).setup().get();
    }

    /** Runs the app's start, MainActivity, and returns the screen that it opens. */
    protected static Intent baslat() throws InterruptedException {
        return acilan(ac(MainActivity.class, null));
    }

    /** Starts the app and returns its login screen. */
    protected static Sayfa2 girisEkrani() throws InterruptedException {
        return ac(Sayfa2.class, baslat());
    }

    /** Logs the waiter in from the login screen and returns the screen that it opens. */
    protected static Intent girisYap(Sayfa2 giris, String kod, String parola) {
        ((EditText) giris.findViewById(R.id.ETKullaniciKodu)).setText(kod);
        ((EditText) giris.findViewById(R.id.ETParola)).setText(parola);
        dugme(giris, "Giriş").performClick();
        return shadowOf(giris).getNextStartedActivity();
    }

    /** Starts the app and logs in the stand-in's first waiter; returns the table screen's intent. */
    protected static Intent girisYap() throws InterruptedException {
        return girisYap(girisEkrani(), "garson1", "1234");
    }

    /** The view that shows the given text, as a waiter finds it on the screen. */
    protected static View dugme(Activity activity, String metin) {
        ArrayList<View> bulunan = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(bulunan, metin, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(metin, 1, bulunan.size());
        return bulunan.get(0);
    }

    protected static List<String> toastlar() {
        List<String> metinler = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            metinler.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        return metinler;
    }

    protected static void bekle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
