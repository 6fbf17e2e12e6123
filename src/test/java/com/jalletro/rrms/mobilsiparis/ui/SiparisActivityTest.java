package com.jalletro.rrms.mobilsiparis.ui;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class SiparisActivityTest extends UygulamaTesti {

    /** Taps a table of the selected category and opens the order screen that it starts. */
    static SiparisActivity masaAc(MasalarActivity masalar, int sira) {
        ((GridView) masalar.findViewById(R.id.LVMasaListesi)).performItemClick(null, sira, sira);
        return ac(SiparisActivity.class, shadowOf(masalar).getNextStartedActivity());
    }

    static String satir(SiparisActivity siparis, int sira, int id) {
        ListView liste = siparis.findViewById(R.id.LVMasaSiparisDetay);
        return ((TextView) liste.getAdapter().getView(sira, null, liste).findViewById(id)).getText().toString();
    }

    static int renk(View gorunum) {
        return ((ColorDrawable) gorunum.getBackground()).getColor();
    }

    static void urunSec(SiparisActivity siparis, int sira) {
        ((GridView) siparis.findViewById(R.id.LVMenuUrunListesi)).performItemClick(null, sira, sira);
    }

    @Test
    public void urunlerEklenirSilinirNotAlir() throws Exception {
        SiparisActivity siparis = masaAc(ac(MasalarActivity.class, girisYap()), 0);
        assertEquals("1", ((TextView) siparis.findViewById(R.id.TVMasaId)).getText().toString());
        assertEquals("Masa : Masa 1", ((TextView) siparis.findViewById(R.id.TVMasaAdi)).getText().toString());
        assertEquals("Kullanıcı : Ali Yılmaz", ((TextView) siparis.findViewById(R.id.TVKullaniciAdi)).getText().toString());
        TableRow kategoriler = (TableRow) ((TableLayout) siparis.findViewById(R.id.Ana1)).getChildAt(0);
        assertEquals(2, kategoriler.getChildCount());
        GridView menu = siparis.findViewById(R.id.LVMenuUrunListesi);
        assertEquals(3, menu.getAdapter().getCount());

        dugme(siparis, "İçecekler").performClick();
        assertEquals(2, menu.getAdapter().getCount());
        View urun = menu.getAdapter().getView(0, null, menu);
        assertEquals("Ayran", ((TextView) urun.findViewById(R.id.TVStokAdi)).getText().toString());
        assertEquals("30.0 TL", ((TextView) urun.findViewById(R.id.TVStokFiyat)).getText().toString());

        // a second tap on a product raises its line's count
        urunSec(siparis, 0);
        urunSec(siparis, 0);
        urunSec(siparis, 1);
        ListView liste = siparis.findViewById(R.id.LVMasaSiparisDetay);
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("201", satir(siparis, 0, R.id.TVSatisDetayStokId));
        assertEquals("2", satir(siparis, 0, R.id.TVSatisDetayAdet));

        siparis.findViewById(R.id.BtnSil).performClick();
        liste.performItemClick(null, 1, 1);
        assertEquals(1, liste.getAdapter().getCount());
        siparis.findViewById(R.id.BtnSil).performClick();

        liste.performItemClick(null, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View kaydet = popup.getContentView().findViewById(R.id.BtnFaturaDetayKaydet);
        kaydet.performClick();
        assertTrue(toastlar().contains(" Notunuzu giriniz."));
        ((EditText) popup.getContentView().findViewById(R.id.TVFaturaNo)).setText("buzsuz");
        kaydet.performClick();
        assertEquals("buzsuz", siparis.listeMasaSiparis.get(0).getUrun_notu());
        assertTrue(!popup.isShowing());
    }

    /** Waits for the service's answer to the order that the screen posted, the n-th one. */
    static void gonderildi(int kez) throws InterruptedException {
        for (int i = 0; i < 50 && Collections.frequency(toastlar(), "Siparişler Sunucuya gönderildi=") < kez; i++) {
            bekle(50);
            Thread.sleep(50);
        }
        assertEquals(toastlar().toString(), kez, Collections.frequency(toastlar(), "Siparişler Sunucuya gönderildi="));
    }

    @Test
    public void siparisGonderilirHesapIstenir() throws Exception {
        int yesil = RuntimeEnvironment.getApplication().getColor(R.color.colorYesil);
        int altin = RuntimeEnvironment.getApplication().getColor(R.color.colorAltinSarisi);
        SiparisActivity siparis = masaAc(ac(MasalarActivity.class, girisYap()), 0);
        urunSec(siparis, 0);
        urunSec(siparis, 0);

        siparis.findViewById(R.id.BtnSiparisGonder).performClick();
        Intent acilan = shadowOf(siparis).getNextStartedActivity();
        assertEquals(MasalarActivity.class.getName(), acilan.getComponent().getClassName());
        gonderildi(1);
        MasalarActivity masalar = ac(MasalarActivity.class, acilan);
        GridView masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        assertEquals(yesil, renk(masaListesi.getAdapter().getView(0, null, masaListesi)));

        // the table's order comes back from the service as sent
        siparis = masaAc(masalar, 0);
        assertEquals(1, ((ListView) siparis.findViewById(R.id.LVMasaSiparisDetay)).getAdapter().getCount());
        assertEquals("Adana", satir(siparis, 0, R.id.TVSatisDetayStokAdi));
        assertEquals("2", satir(siparis, 0, R.id.TVSatisDetayAdet));
        assertEquals("180.0", satir(siparis, 0, R.id.TVSatisDetayFiyat));
        ListView liste = siparis.findViewById(R.id.LVMasaSiparisDetay);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorAcikYesil), renk(liste.getAdapter().getView(0, null, liste)));

        siparis.findViewById(R.id.BtnHesapYazdir).performClick();
        acilan = shadowOf(siparis).getNextStartedActivity();
        gonderildi(2);
        masalar = ac(MasalarActivity.class, acilan);
        masaListesi = masalar.findViewById(R.id.LVMasaListesi);
        assertEquals(altin, renk(masaListesi.getAdapter().getView(0, null, masaListesi)));
    }
}
