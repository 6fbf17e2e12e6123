package com.jalletro.rrms.mobilsiparis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.MainActivity;
import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.UygulamaTesti;
import com.jalletro.rrms.mobilsiparis.veri;

import org.junit.Test;

import java.util.ArrayList;

public class MasalarActivityTest extends UygulamaTesti {

    @Test
    public void kategoriSecilipMasaDokununcaSiparisEkraniAcilir() throws Exception {
        MasalarActivity masalar = ac(MasalarActivity.class, girisYap());
        GridView kategoriler = masalar.findViewById(R.id.LVMasaKategoriListesi);
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        TextView baslik = masalar.findViewById(R.id.TVMasaKategoriAdi);

        assertEquals(2, kategoriler.getAdapter().getCount());
        assertEquals("Masalar / Salon", baslik.getText().toString());
        assertEquals(3, masaListesi.getAdapter().getCount());

        kategoriler.performItemClick(null, 1, 1);
        assertEquals("Masalar / Bahçe", baslik.getText().toString());
        assertEquals(2, masaListesi.getAdapter().getCount());

        masaListesi.performItemClick(null, 0, 0);
        assertEquals(SiparisActivity.class.getName(), shadowOf(masalar).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, veri.masa);
        assertEquals("Bahçe 1", veri.masaAdi);
    }

    @Test
    public void menuYoksaMasaAcilmaz() throws Exception {
        MasalarActivity masalar = ac(MasalarActivity.class, girisYap());
        MainActivity.listeMenulerStatic = new ArrayList<>();

        ((GridView) masalar.findViewById(R.id.LVMasaListesi)).performItemClick(null, 0, 0);

        assertNull(shadowOf(masalar).getNextStartedActivity());
        assertTrue(toastlar().contains(" Hata : Menü Yüklenemedi "));
    }

    @Test
    public void zamanlayiciMasalariYenilerKategoriSecilinceDurur() throws Exception {
        MasalarActivity masalar = ac(MasalarActivity.class, girisYap());
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        ListAdapter ilk = masaListesi.getAdapter();

        bekle(100);
        ListAdapter yenilenen = masaListesi.getAdapter();
        assertNotSame(ilk, yenilenen);

        ((GridView) masalar.findViewById(R.id.LVMasaKategoriListesi)).performItemClick(null, 0, 0);
        ListAdapter secilen = masaListesi.getAdapter();
        bekle(3000);
        assertSame(secilen, masaListesi.getAdapter());
    }
}
