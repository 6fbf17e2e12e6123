/*
 * Data record with int ids idUrun and idKategori and the strings baslik, adet and tutar, each with
 * a getter and setter.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class MenuUrunIPTAL {

    private int    idUrun;
    private int    idKategori;
    private String baslik;
    /**
     * adet and tutar are strings here, while MenuUrunModel has a double tutar and
     * MenuUrunModelPoco a double adet, so moving values between these types needs parsing.
     */
    private String adet;
    private String tutar;
    private int    live;

    public int getIdUrun() {
        return idUrun;
    }

    public void setIdUrun(int idUrun) {
        this.idUrun = idUrun;
    }

    public int getIdKategori() {
        return idKategori;
    }

    public void setIdKategori(int idKategori) {
        this.idKategori = idKategori;
    }

    public String getAdet() {
        return adet;
    }

    public void setAdet(String adet) {
        this.adet = adet;
    }

    public String getTutar() {
        return tutar;
    }

    public void setTutar(String tutar) {
        this.tutar = tutar;
    }

    public String getBaslik() {
        return baslik;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }
}
