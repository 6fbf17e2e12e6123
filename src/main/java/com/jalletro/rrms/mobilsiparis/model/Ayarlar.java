/*
 * Mutable holder for five string settings: ServisURL, FirmaKullaniciKodu, KullaniciKodu, Parola
 * and YaziciAdi. Each is read and written through a getter/setter pair with no checks. The same
 * five names appear as keys in Enums.PreferenceAdlari.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class Ayarlar {
    /**
     * Every field starts as null, so a getter returns null for any setting whose setter has not
     * run; setters store whatever they are given, including null or "".
     */
    private String _ServisURL;
    private String _FirmaKullaniciKodu;
    private String _KullaniciKodu;
    private String _Parola;
    private String _YaziciAdi;

    public String getServisURL() {
        return _ServisURL;
    }

    public void setServisURL(String _ServisURL) {
        this._ServisURL = _ServisURL;
    }

    public String getFirmaKullaniciKodu() {
        return _FirmaKullaniciKodu;
    }

    public void setFirmaKullaniciKodu(String _FirmaKullaniciKodu) {
        this._FirmaKullaniciKodu = _FirmaKullaniciKodu;
    }

    public String getKullaniciKodu() {
        return _KullaniciKodu;
    }

    public void setKullaniciKodu(String _KullaniciKodu) {
        this._KullaniciKodu = _KullaniciKodu;
    }

    public String getParola() {
        return _Parola;
    }

    public void setParola(String _Parola) {
        this._Parola = _Parola;
    }

    public String getYaziciAdi() {
        return _YaziciAdi;
    }

    public void setYaziciAdi(String _YaziciAdi) {
        this._YaziciAdi = _YaziciAdi;
    }
}
