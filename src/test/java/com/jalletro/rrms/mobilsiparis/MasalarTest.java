package com.jalletro.rrms.mobilsiparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.jalletro.rrms.mobilsiparis.ui.SiparisActivity;

import org.junit.Test;

public class MasalarTest extends UygulamaTesti {

    @Test
    public void tumMasalarIzgaradaGosterilirMasaSiparisEkraniniAcar() throws Exception {
        veri.yonlendir = 1;
        Intent acilan = baslat();
        assertEquals(Masalar.class.getName(), acilan.getComponent().getClassName());

        Masalar masalar = ac(Masalar.class, acilan);
        assertEquals(0, veri.yonlendir);
        TableRow ust = (TableRow) ((TableLayout) masalar.findViewById(R.id.Kategoriler)).getChildAt(0);
        assertEquals("MASALAR", ((Button) ust.getChildAt(0)).getText().toString());
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        ListAdapter ilk = masaListesi.getAdapter();
        assertEquals(5, ilk.getCount());

        // the timer reloads the grid and refreshes MainActivity's table arrays through the service
        for (int i = 0; i < 50 && MainActivity.masaapi_baslik == null; i++) {
            bekle(100);
            Thread.sleep(50);
        }
        assertNotSame(ilk, masaListesi.getAdapter());
        assertNotNull(MainActivity.masaapi_baslik);
        assertEquals("Masa 3", MainActivity.masaapi_baslik[2]);

        masaListesi.performItemClick(null, 2, 2);
        assertEquals(3, veri.masa);
        assertEquals(SiparisActivity.class.getName(), shadowOf(masalar).getNextStartedActivity().getComponent().getClassName());
        assertTrue(masalar.isFinishing());
    }
}
