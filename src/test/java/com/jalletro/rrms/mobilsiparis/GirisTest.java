/*
 * Drives the login screen against the test service. A right password opens the tables screen and
 * fills Parametreler with the waiter's id, name and workplace. A wrong one leaves the screen in
 * place with a warning toast. The request goes out without holding up the click, with only the
 * code in its address. The "Beni hatırla" box decides whether the next login screen comes up
 * filled in.
 */
package com.jalletro.rrms.mobilsiparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalletro.rrms.mobilsiparis.bll.Parametreler;
import com.jalletro.rrms.mobilsiparis.ui.MasalarActivity;

import org.junit.Test;

public class GirisTest extends UygulamaTesti {

    @Test
    public void girisGarsonuTanitipMasalariAcar() throws Exception {
        Sayfa2 giris = girisEkrani();
        ((CheckBox) giris.findViewById(R.id.CBBeniHatirla)).setChecked(true);

        Intent acilan = girisYap(giris, "garson1", "1234");

        assertEquals(MasalarActivity.class.getName(), acilan.getComponent().getClassName());
        // These values come from the service's reply, not from what was typed, so they show that
        // the reply was read field by field.
        assertEquals(1, Parametreler.KullaniciId);
        assertEquals("Ali Yılmaz", Parametreler.KullaniciAdi);
        assertEquals("Merkez Şube", Parametreler.FirmaAdi);
        assertEquals(1, Parametreler.IsyeriId);
        MasalarActivity masalar = ac(MasalarActivity.class, acilan);
        assertEquals("Kullanıcı : Ali Yılmaz", ((TextView) masalar.findViewById(R.id.TVKullaniciAdi)).getText().toString());

        // "Beni hatırla" fills the next login screen in; unticked, it clears what was saved
        Sayfa2 sonraki = ac(Sayfa2.class, null);
        assertTrue(((CheckBox) sonraki.findViewById(R.id.CBBeniHatirla)).isChecked());
        assertEquals("garson1", ((EditText) sonraki.findViewById(R.id.ETKullaniciKodu)).getText().toString());
        assertEquals("1234", ((EditText) sonraki.findViewById(R.id.ETParola)).getText().toString());
        ((CheckBox) sonraki.findViewById(R.id.CBBeniHatirla)).setChecked(false);
        // A second full login is needed so that the unticked box takes effect before a new screen
        // reads the saved values.
        girisYap(sonraki, "garson1", "1234");
        Sayfa2 bos = ac(Sayfa2.class, null);
        assertEquals("", ((EditText) bos.findViewById(R.id.ETKullaniciKodu)).getText().toString());
    }

    @Test
    public void girisServisiBeklemedenYaparParolayiAdreseYazmaz() throws Exception {
        Sayfa2 giris = girisEkrani();
        SessizServis sessiz = sessizServis();
        ((EditText) giris.findViewById(R.id.ETKullaniciKodu)).setText("garson1");
        ((EditText) giris.findViewById(R.id.ETParola)).setText("1234");

        dugme(giris, "Giriş").performClick();

        // The silent service closes only after 10 s or on kapat, so a socket still open here means
        // performClick returned before any reply.
        assertFalse("the login screen waited for the service", sessiz.kapandi());
        bekleKi(() -> !sessiz.istekler.isEmpty());
        // The whole request line must match, so the code rides as the id query parameter and the
        // password cannot appear in the address.
        assertEquals("POST /JalleTro/_wApi/Kullanici/KullaniciGiris?id=garson1 HTTP/1.1", sessiz.istekler.get(0));
    }

    @Test
    public void yanlisParolaGirisEkranindaKalir() throws Exception {
        Intent acilan = girisYap(girisEkrani(), "garson1", "yanlis");

        // A refused login opens no screen, and the id stays at the -1 that setup gave it.
        assertNull(acilan);
        assertEquals(-1, Parametreler.KullaniciId);
        assertTrue(toastlar().toString(), toastlar().contains(" Uyarı : Giris hatası, Kullanıcı kodu veya parola yanlış."));
    }
}
