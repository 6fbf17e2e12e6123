/*
 * Tests the order screen of a table. Products are picked from the menu by category, a repeat tap
 * raises a line's count, delete mode removes a tapped line, and a tapped line takes a note in a
 * popup. Sending the order or asking for the bill posts to the service and goes back to the tables
 * screen, where the table shows green or gold. The screen must open without waiting on the
 * service, and it keeps the send button off until the table's order has come. An order that the
 * service refuses stays on the screen with a message.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.R;
import com.jalletro.rrms.mobilsiparis.UygulamaTesti;
import com.jalletro.rrms.mobilsiparis.bll.Parametreler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class SiparisActivityTest extends UygulamaTesti {

    /** Taps a table of the selected category, once the tables have come, and returns the order screen that it starts. */
    static Intent masaSec(MasalarActivity masalar, int sira) throws InterruptedException {
        // Waits for the adapter because the tables arrive from the service after the screen is set
        // up.
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        bekleKi(() -> masaListesi.getAdapter() != null);
        masaListesi.performItemClick(null, sira, sira);
        return shadowOf(masalar).getNextStartedActivity();
    }

    /** The order screen of a table, once the table's order has come from the service. */
    static SiparisActivity masaAc(MasalarActivity masalar, int sira) throws InterruptedException {
        SiparisActivity siparis = ac(SiparisActivity.class, masaSec(masalar, sira));
        // The send button turns on only once the table's existing order has arrived, so this is
        // the sign that the screen is ready.
        bekleKi(() -> siparis.BtnSiparisGonder.isEnabled());
        return siparis;
    }

    static String satir(SiparisActivity siparis, int sira, int id) {
        ListView liste = siparis.findViewById(R.id.LVMasaSiparisDetay);
        // Builds the row view afresh from the adapter, so it reads what that position would show,
        // whether or not the row is on screen.
        return ((TextView) liste.getAdapter().getView(sira, null, liste).findViewById(id)).getText().toString();
    }

    static int renk(View gorunum) {
        // Rows that are coloured have a plain colour drawable; a row with no background returns
        // null and is checked with assertNull instead.
        return ((ColorDrawable) gorunum.getBackground()).getColor();
    }

    /**
     * Taps the product at the given position of the category that is currently shown.
     */
    static void urunSec(SiparisActivity siparis, int sira) {
        ((GridView) siparis.findViewById(R.id.LVMenuUrunListesi)).performItemClick(null, sira, sira);
    }

    @Test
    public void urunlerEklenirSilinirNotAlir() throws Exception {
        SiparisActivity siparis = masaAc(ac(MasalarActivity.class, girisYap()), 0);
        // The table's id, name and the logged-in waiter come from the state that the tables screen
        // and the login left behind.
        assertEquals("1", ((TextView) siparis.findViewById(R.id.TVMasaId)).getText().toString());
        assertEquals("Masa : Masa 1", ((TextView) siparis.findViewById(R.id.TVMasaAdi)).getText().toString());
        assertEquals("Kullanıcı : Ali Yılmaz", ((TextView) siparis.findViewById(R.id.TVKullaniciAdi)).getText().toString());
        TableRow kategoriler = (TableRow) ((TableLayout) siparis.findViewById(R.id.Ana1)).getChildAt(0);
        // One category button for each of the two menu categories.
        assertEquals(2, kategoriler.getChildCount());
        GridView menu = siparis.findViewById(R.id.LVMenuUrunListesi);
        // At start, the grid shows the first category's three products.
        assertEquals(3, menu.getAdapter().getCount());

        dugme(siparis, "İçecekler").performClick();
        assertEquals(2, menu.getAdapter().getCount());
        View urun = menu.getAdapter().getView(0, null, menu);
        assertEquals("Ayran", ((TextView) urun.findViewById(R.id.TVStokAdi)).getText().toString());
        // The price is shown as a decimal number followed by " TL", so 30 appears as "30.0 TL".
        assertEquals("30.0 TL", ((TextView) urun.findViewById(R.id.TVStokFiyat)).getText().toString());

        // a second tap on a product raises its line's count
        urunSec(siparis, 0);
        urunSec(siparis, 0);
        urunSec(siparis, 1);
        ListView liste = siparis.findViewById(R.id.LVMasaSiparisDetay);
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("201", satir(siparis, 0, R.id.TVSatisDetayStokId));
        assertEquals("2", satir(siparis, 0, R.id.TVSatisDetayAdet));

        // The first Sil tap turns delete mode on, so tapping a line removes it. The second tap
        // turns it off, so the next line tap opens the note popup instead.
        siparis.findViewById(R.id.BtnSil).performClick();
        liste.performItemClick(null, 1, 1);
        assertEquals(1, liste.getAdapter().getCount());
        siparis.findViewById(R.id.BtnSil).performClick();

        liste.performItemClick(null, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View kaydet = popup.getContentView().findViewById(R.id.BtnFaturaDetayKaydet);
        // An empty note is refused with a toast and does not close the popup.
        kaydet.performClick();
        assertTrue(toastlar().contains(" Notunuzu giriniz."));
        ((EditText) popup.getContentView().findViewById(R.id.TVFaturaNo)).setText("buzsuz");
        kaydet.performClick();
        // The note is stored on the order line, and saving closes the popup.
        assertEquals("buzsuz", siparis.listeMasaSiparis.get(0).getUrun_notu());
        assertTrue(!popup.isShowing());
    }

    /** Waits for the service's answer to the order that the screen posted, the n-th one. */
    static void gonderildi(int kez) throws InterruptedException {
        // Each round runs 50 ms of main-looper time and sleeps 50 ms so the background post can
        // finish, up to 50 rounds.
        for (int i = 0; i < 50 && Collections.frequency(toastlar(), "Siparişler Sunucuya gönderildi=") < kez; i++) {
            bekle(50);
            Thread.sleep(50);
        }
        // Counting the exact toasts checks that each send posts once, so the bill request must add
        // just the second.
        assertEquals(toastlar().toString(), kez, Collections.frequency(toastlar(), "Siparişler Sunucuya gönderildi="));
    }

    @Test
    public void siparisGonderilirHesapIstenir() throws Exception {
        // Colours are read from resources so the checks follow the app's palette.
        int yesil = RuntimeEnvironment.getApplication().getColor(R.color.colorYesil);
        int altin = RuntimeEnvironment.getApplication().getColor(R.color.colorAltinSarisi);
        SiparisActivity siparis = masaAc(ac(MasalarActivity.class, girisYap()), 0);
        urunSec(siparis, 0);
        urunSec(siparis, 0);

        siparis.findViewById(R.id.BtnSiparisGonder).performClick();
        gonderildi(1);
        // A successful send finishes on the tables screen.
        Intent acilan = shadowOf(siparis).getNextStartedActivity();
        assertEquals(MasalarActivity.class.getName(), acilan.getComponent().getClassName());
        MasalarActivity masalar = ac(MasalarActivity.class, acilan);
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        bekleKi(() -> masaListesi.getAdapter() != null);
        View yesilSatir = masaListesi.getAdapter().getView(0, null, masaListesi);
        // A table with an open order is drawn green.
        assertEquals(yesil, renk(yesilSatir));
        // a row reused for a table with no order loses the green
        assertNull(masaListesi.getAdapter().getView(1, yesilSatir, masaListesi).getBackground());

        // the table's order comes back from the service as sent
        siparis = masaAc(masalar, 0);
        // The order sent earlier, two of the first product, comes back from the service as one
        // Adana line with count 2 and 180.0.
        assertEquals(1, ((ListView) siparis.findViewById(R.id.LVMasaSiparisDetay)).getAdapter().getCount());
        assertEquals("Adana", satir(siparis, 0, R.id.TVSatisDetayStokAdi));
        assertEquals("2", satir(siparis, 0, R.id.TVSatisDetayAdet));
        assertEquals("180.0", satir(siparis, 0, R.id.TVSatisDetayFiyat));
        ListView liste = siparis.findViewById(R.id.LVMasaSiparisDetay);
        View gonderilmisSatir = liste.getAdapter().getView(0, null, liste);
        // A line that has already been sent shows light green, and a new line drawn into its
        // recycled view gets no background.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorAcikYesil), renk(gonderilmisSatir));
        urunSec(siparis, 1);
        assertNull(liste.getAdapter().getView(1, gonderilmisSatir, liste).getBackground());

        // Asking for the bill posts again, as the second toast shows, and the table then shows
        // gold on the tables screen.
        siparis.findViewById(R.id.BtnHesapYazdir).performClick();
        gonderildi(2);
        acilan = shadowOf(siparis).getNextStartedActivity();
        MasalarActivity sonra = ac(MasalarActivity.class, acilan);
        GridView sonraListesi = sonra.findViewById(R.id.LVMasaListesi);
        bekleKi(() -> sonraListesi.getAdapter() != null);
        assertEquals(altin, renk(sonraListesi.getAdapter().getView(0, null, sonraListesi)));
    }

    @Test
    public void servisYanitlamazsaSiparisEkrandaKalir() throws Exception {
        Intent acilan = masaSec(ac(MasalarActivity.class, girisYap()), 0);
        SessizServis sessiz = sessizServis();

        // the table's order loads without holding the screen up, and no order goes before it
        SiparisActivity siparis = ac(SiparisActivity.class, acilan);
        // The screen must open before the table's order arrives, so sending stays off until the
        // silent service closes and the load finishes.
        assertFalse("the order screen waited for the service", sessiz.kapandi());
        assertFalse(siparis.BtnSiparisGonder.isEnabled());
        sessiz.kapat();
        bekleKi(() -> siparis.BtnSiparisGonder.isEnabled());

        // an order that the service refuses stays on the screen, with a message
        Parametreler.ServisUrlFull = "http://127.0.0.1:" + servis.port() + "/JalleTro/_wApi/yok/";
        urunSec(siparis, 0);
        siparis.findViewById(R.id.BtnSiparisGonder).performClick();
        bekleKi(() -> toastlar().contains("hata :: GÖNDERİLEMEDİ "));
        // A failed send starts no screen and keeps the line, so the order can be sent again.
        assertNull(shadowOf(siparis).getNextStartedActivity());
        assertEquals(1, siparis.listeMasaSiparis.size());
    }
}
