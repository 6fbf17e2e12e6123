/*
 * Checks the app's start: MainActivity reads the saved service address and loads the menu from the
 * test service. It opens the login screen both when the menu loads and when the service is down,
 * in which case it shows an error toast.
 */
package com.jalletro.rrms.mobilsiparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalletro.rrms.mobilsiparis.bll.Parametreler;

import org.junit.Test;

public class BaslangicTest extends UygulamaTesti {

    @Test
    public void baslangicMenuyuYukleyipGirisEkraniniAcar() throws Exception {
        Intent acilan = baslat();

        assertEquals("http://127.0.0.1:" + servis.port() + "/JalleTro/_wApi/", Parametreler.ServisUrlFull);
        assertEquals(2, MainActivity.listeMenulerStatic.size());
        assertEquals("Kebaplar", MainActivity.listeMenulerStatic.get(0).getKat_adi());
        assertEquals(Sayfa2.class.getName(), acilan.getComponent().getClassName());
    }

    @Test
    public void servisYoksaHataGosteripGirisEkraniniYineAcar() throws Exception {
        servis.durdur();

        Intent acilan = baslat();

        assertTrue(toastlar().toString(), toastlar().get(0).startsWith("Hata : "));
        // The base class puts an empty list here before each test, so this shows that the failed
        // load added no categories.
        assertTrue(MainActivity.listeMenulerStatic == null || MainActivity.listeMenulerStatic.isEmpty());
        assertEquals(Sayfa2.class.getName(), acilan.getComponent().getClassName());
    }
}
