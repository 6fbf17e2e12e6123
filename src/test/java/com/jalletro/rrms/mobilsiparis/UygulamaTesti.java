package com.jalletro.rrms.mobilsiparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import servis.RestoranServisi;

/**
 * Starts the stand-in service on a free loopback port, points the app's saved settings at it and
 * gives each test the app's static state as a fresh start has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

    protected RestoranServisi servis;
    protected SessizServis sessiz;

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
        if (sessiz != null) {
            sessiz.kapat();
        }
    }

    /**
     * A service on 127.0.0.1 that takes each request, keeps its first line and never answers; it
     * closes when the test ends, or after 10 s, so that a screen that waits for it does not hang.
     */
    protected static class SessizServis {
        final ServerSocket soket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final List<Socket> baglantilar = new CopyOnWriteArrayList<>();
        public final List<String> istekler = new CopyOnWriteArrayList<>();

        SessizServis() throws IOException {
            Thread dinleyen = new Thread(() -> {
                try {
                    while (true) {
                        Socket baglanti = soket.accept();
                        baglantilar.add(baglanti);
                        if (kapandi()) {
                            baglanti.close();
                        }
                        istekler.add(new BufferedReader(new InputStreamReader(baglanti.getInputStream())).readLine());
                    }
                } catch (IOException kapandi) {
                }
            });
            dinleyen.setDaemon(true);
            dinleyen.start();
            Thread sure = new Thread(() -> {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
                kapat();
            });
            sure.setDaemon(true);
            sure.start();
        }

        /** Whether it has closed, as it does after 10 s: a screen that returned before has not waited. */
        public boolean kapandi() {
            return soket.isClosed();
        }

        public void kapat() {
            try {
                soket.close();
                for (Socket baglanti : baglantilar) {
                    baglanti.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /** Points the app at a service that never answers. */
    protected SessizServis sessizServis() throws IOException {
        sessiz = new SessizServis();
        Parametreler.ServisUrlFull = "http://127.0.0.1:" + sessiz.soket.getLocalPort() + Parametreler.ServisUrlEk;
        return sessiz;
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

    /** Logs the waiter in from the login screen and returns the screen that it opens, once the service answers. */
    protected static Intent girisYap(Sayfa2 giris, String kod, String parola) throws InterruptedException {
        ((EditText) giris.findViewById(R.id.ETKullaniciKodu)).setText(kod);
        ((EditText) giris.findViewById(R.id.ETParola)).setText(parola);
        int toast = toastlar().size();
        dugme(giris, "Giriş").performClick();
        bekleKi(() -> shadowOf(giris).peekNextStartedActivity() != null || toastlar().size() > toast);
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

    /** Runs what the main thread is handed, as the service's answers come in, until the condition holds; 5 s at most. */
    protected static void bekleKi(BooleanSupplier kosul) throws InterruptedException {
        for (int i = 0; i < 100 && !kosul.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the service's answer did not come", kosul.getAsBoolean());
    }

    /** Whether the screen's refresh timer is set to run. */
    protected static boolean zamanlayiciKurulu(Activity activity) {
        Handler handler = ReflectionHelpers.getField(activity, "mHandler");
        return handler.hasCallbacks(ReflectionHelpers.getField(activity, "mUpdateTimeTask"));
    }
}
