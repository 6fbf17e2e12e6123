/*
 * Tests Masalar, the table grid that the start screen opens when veri.yonlendir is 1. The grid
 * shows all five tables and is reloaded on a timer that also refills MainActivity's table arrays.
 * A tapped table opens the order screen and finishes this one, and the finished screen must leave
 * no timer pending. The screen also has to open without waiting on the service.
 */
package com.jalletro.rrms.mobilsiparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class MasalarTest extends UygulamaTesti {

    @Test
    public void tumMasalarIzgaradaGosterilirMasaSiparisEkraniniAcar() throws Exception {
        // With 1 here, the start screen goes to Masalar instead of the login screen.
        veri.yonlendir = 1;
        Intent acilan = baslat();
        assertEquals(Masalar.class.getName(), acilan.getComponent().getClassName());

        ActivityController<Masalar> ekran = Robolectric.buildActivity(Masalar.class, acilan).setup();
        Masalar masalar = ekran.get();
        // Opening Masalar sets it back to 0, so a later start goes to the login screen again.
        assertEquals(0, veri.yonlendir);
        TableRow ust = (TableRow) ((TableLayout) masalar.findViewById(R.id.Kategoriler)).getChildAt(0);
        assertEquals("MASALAR", ((Button) ust.getChildAt(0)).getText().toString());
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        bekleKi(() -> masaListesi.getAdapter() != null);
        ListAdapter ilk = masaListesi.getAdapter();
        assertEquals(5, ilk.getCount());

        // the timer reloads the grid and refreshes MainActivity's table arrays through the service,
        // each time with the tables' ids alone
        bekle(100);
        // Advancing the main looper by 100 ms runs the first timer tick, and a new adapter
        // instance shows that the grid was rebuilt.
        bekleKi(() -> MainActivity.masaapi_baslik != null && masaListesi.getAdapter() != ilk);
        assertEquals("Masa 3", MainActivity.masaapi_baslik[2]);
        // Clearing the array lets the next wait see a fresh fill from the following tick, 3000 ms
        // on.
        MainActivity.masaapi_baslik = null;
        bekle(3000);
        bekleKi(() -> MainActivity.masaapi_baslik != null);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), MainActivity.masaapi_idList);

        // Position 2 is the third table, so veri.masa becomes 3.
        masaListesi.performItemClick(null, 2, 2);
        assertEquals(3, veri.masa);
        assertEquals(SiparisActivity.class.getName(), shadowOf(masalar).getNextStartedActivity().getComponent().getClassName());
        assertTrue(masalar.isFinishing());
        ekran.pause().stop().destroy();
        // After destroy, the handler must hold no pending mUpdateTimeTask, or the dead screen
        // would go on calling the service.
        assertFalse("the finished screen keeps polling", zamanlayiciKurulu(masalar));
    }

    @Test
    public void masalarServisiBeklemedenAcilir() throws Exception {
        veri.yonlendir = 1;
        Intent acilan = baslat();
        SessizServis sessiz = sessizServis();

        ac(Masalar.class, acilan);

        assertFalse("the tables screen waited for the service", sessiz.kapandi());
    }
}
