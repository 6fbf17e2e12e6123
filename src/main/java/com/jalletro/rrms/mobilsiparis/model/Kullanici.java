/*
 * Carries a waiter between the app and the service: only the code and password have setters, for a
 * login request, while the id, names and workplace are only read back from a reply.
 */
package com.jalletro.rrms.mobilsiparis.model;

/**
 * A waiter's record as the web service sends it; Gson maps it by field name.
 */
public class Kullanici {
    /**
     * The capitalised field names are the JSON keys, so renaming one leaves that value unset when
     * a reply is read.
     */
    private int KullaniciId;
    private String KullaniciKodu;
    private String Parola;
    private String Adi;
    private String Soyadi;
    private String IsyeriAdi;
    private int IsyeriId;

    public int getKullaniciId() {
        return KullaniciId;
    }

    public String getKullaniciKodu() {
        return KullaniciKodu;
    }

    public void setKullaniciKodu(String kullaniciKodu) {
        KullaniciKodu = kullaniciKodu;
    }

    public String getParola() {
        return Parola;
    }

    public void setParola(String parola) {
        Parola = parola;
    }

    public String getAdi() {
        return Adi;
    }

    public String getSoyadi() {
        return Soyadi;
    }

    public String getIsyeriAdi() {
        return IsyeriAdi;
    }

    public int getIsyeriId() {
        return IsyeriId;
    }
}
