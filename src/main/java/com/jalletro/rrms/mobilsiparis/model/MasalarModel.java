/*
 * Data record with int ids id, id_sube and id_kat and string fields ekleyen, baslik, live, sira
 * and toplam. Lists of it are held by MasalarTest and MasalarTumuModel.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class  MasalarModel {
    /**
     * The fields are public and also have accessors, so code can write them directly and skip the
     * setters; both routes change the same value.
     */
    public int id;
    public int id_sube;
    public int id_kat;
    public String ekleyen;
    public String baslik;
    public String live;
    public String sira;
    /**
     * toplam is kept as text, so arithmetic on it needs parsing first.
     */
    public String toplam;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_sube() {
        return id_sube;
    }

    public void setId_sube(int id_sube) {
        this.id_sube = id_sube;
    }

    public int getId_kat() {
        return id_kat;
    }

    public void setId_kat(int id_kat) {
        this.id_kat = id_kat;
    }

    public String getEkleyen() {
        return ekleyen;
    }

    public void setEkleyen(String ekleyen) {
        this.ekleyen = ekleyen;
    }

    public String getBaslik() {
        return baslik;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getSira() {
        return sira;
    }

    public void setSira(String sira) {
        this.sira = sira;
    }

    public String getToplam() {
        return toplam;
    }

    public void setToplam(String toplam) {
        this.toplam = toplam;
    }
}
