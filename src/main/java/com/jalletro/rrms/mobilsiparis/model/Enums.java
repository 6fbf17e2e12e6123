/*
 * Groups enums that pair each constant with a fixed code: an int for SatisTurleri, CariIslemTuru,
 * OdemeSekli and HttpStatusCode, and a string key for PreferenceAdlari. Codes are read through
 * getValue or toString rather than ordinal(), so reordering constants keeps their values.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class Enums {
    public enum SatisTurleri{
        HIZLI_SATIS(0),
        FATURA(1);
        private final int value;
        SatisTurleri(int value){this.value=value;}
        public int getValue(){return value;}
    }

    public enum CariIslemTuru{
        CariyiBorclandir(3),
        CariyiAlacaklandir(4),
        CaridenTahsilatYap(5),
        CariyeOdemeYap(6);
        private final int value;
        CariIslemTuru(int value){ this.value=value; }
        public int getValue(){ return value; }
    }

    public enum OdemeSekli {
        Nakit(200),
        KrediKarti(201),
        Havale(202),
        Cek(203),
        Senet(204),
        AcikHesap(205);
        private final int value;
        OdemeSekli(int value){ this.value=value; }
        public int getValue(){ return value; }
    }
    public enum PreferenceAdlari{
        ServisURL("ServisURL"),
        FirmaKullaniciKodu("FirmaKullaniciKodu"),
        KullaniciKodu("KullaniciKodu"),
        Parola("Parola"),
        YaziciAdi("YaziciAdi");
        private final String Deger;
        PreferenceAdlari(String d){Deger=d;}
        /**
         * Compares the stored string case-sensitively; a null argument gives false because
         * String.equals returns false for null.
         */
        public boolean equalsName(String otherName) {
            return (this.Deger.equals(otherName));
        }
        /**
         * Returns the stored key instead of name(); for every constant here the two are the same
         * text, e.g. "ServisURL".
         */
        public String toString(){return this.Deger;}
    }
    /**
     * Codes do not follow declaration order: BASARILI has ordinal 2 but value 1, and
     * ISLEM_BASARILI has ordinal 0 but value 100.
     */
    public enum HttpStatusCode{
        ISLEM_BASARILI(100),
        POST_BASARILI(200),
        BASARILI (1),
        LISTELEME_BASARILI(400);
        private final int value;
        HttpStatusCode(int value){this.value=value;}
        public int getValue(){return value;}
    }
}
