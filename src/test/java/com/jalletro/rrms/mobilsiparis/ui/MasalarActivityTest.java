/*
 * Tests MasalarActivity after a login. The categories come from the test service, and picking one
 * filters the tables and changes the title. Tapping a table opens the order screen, unless the
 * menu list is empty. A timer reloads the tables but skips one round after a category is picked.
 * The timer is removed on pause and set again on resume.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.UygulamaTesti;
import com.jalletro.rrms.mobilsiparis.veri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class MasalarActivityTest extends UygulamaTesti {

    @Test
    public void kategoriSecilipMasaDokununcaSiparisEkraniAcilir() throws Exception {
        MasalarActivity masalar = ac(MasalarActivity.class, girisYap());
        GridView kategoriler = masalar.findViewById(R.id.LVMasaKategoriListesi);
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        TextView baslik = masalar.findViewById(R.id.TVMasaKategoriAdi);

        bekleKi(() -> kategoriler.getAdapter() != null);
        // The first of the two categories, Salon, is selected at start and shows three tables.
        assertEquals(2, kategoriler.getAdapter().getCount());
        assertEquals("Masalar / Salon", baslik.getText().toString());
        assertEquals(3, masaListesi.getAdapter().getCount());

        kategoriler.performItemClick(null, 1, 1);
        // Bahçe holds the other two tables, and the title follows the selected category.
        assertEquals("Masalar / Bahçe", baslik.getText().toString());
        assertEquals(2, masaListesi.getAdapter().getCount());

        masaListesi.performItemClick(null, 0, 0);
        assertEquals(SiparisActivity.class.getName(), shadowOf(masalar).getNextStartedActivity().getComponent().getClassName());
        // The tap records the table's id and name in veri before starting the order screen.
        assertEquals(4, veri.masa);
        assertEquals("Bahçe 1", veri.masaAdi);
    }

    @Test
    public void menuYoksaMasaAcilmaz() throws Exception {
        MasalarActivity masalar = ac(MasalarActivity.class, girisYap());
        bekleKi(() -> ((GridView) masalar.findViewById(R.id.LVMasaListesi)).getAdapter() != null);
        // Emptying the shared menu list after the tables have loaded makes the next tap find no
        // menu.
        MainActivity.listeMenulerStatic = new ArrayList<>();

        ((GridView) masalar.findViewById(R.id.LVMasaListesi)).performItemClick(null, 0, 0);

        // With no menu, no order screen starts and an error toast is shown instead.
        assertNull(shadowOf(masalar).getNextStartedActivity());
        assertTrue(toastlar().contains(" Hata : Menü Yüklenemedi "));
    }

    @Test
    public void zamanlayiciMasalariYenilerKategoriSecilinceBirKezAtlar() throws Exception {
        ActivityController<MasalarActivity> ekran = Robolectric.buildActivity(MasalarActivity.class, girisYap()).setup();
        MasalarActivity masalar = ekran.get();
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        bekleKi(() -> masaListesi.getAdapter() != null);
        ListAdapter ilk = masaListesi.getAdapter();

        // The first tick comes soon after setup and replaces the adapter.
        bekle(100);
        bekleKi(() -> masaListesi.getAdapter() != ilk);

        ((GridView) masalar.findViewById(R.id.LVMasaKategoriListesi)).performItemClick(null, 0, 0);
        // Picking a category rebuilds the grid. The next 3000 ms tick must leave that adapter
        // alone, and only the one after replaces it.
        ListAdapter secilen = masaListesi.getAdapter();
        bekle(3000);
        assertSame(secilen, masaListesi.getAdapter());
        bekle(3000);
        bekleKi(() -> masaListesi.getAdapter() != secilen);

        // it rests while another screen is in front, and goes on when this one comes back
        ekran.pause();
        // Pausing must remove mUpdateTimeTask from the handler, and resuming must post it again.
        assertFalse("the tables screen polls from behind another", zamanlayiciKurulu(masalar));
        ekran.resume();
        assertTrue(zamanlayiciKurulu(masalar));
    }

    @Test
    public void masalarServisiBeklemedenAcilir() throws Exception {
        Intent acilan = girisYap();
        SessizServis sessiz = sessizServis();

        ac(MasalarActivity.class, acilan);

        // If onCreate waited for the service, the silent service would already have closed after
        // 10 s.
        assertFalse("the tables screen waited for the service", sessiz.kapandi());
    }
}
