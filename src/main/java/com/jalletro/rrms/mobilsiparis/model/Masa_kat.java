/*
 * Plain data record with two int ids, id and id_sube, and six string fields, each exposed through
 * a getter/setter pair without validation. MasalarTest keeps lists of it in its masa_kat field.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class Masa_kat {
    /**
     * The int ids default to 0 and the strings to null until their setters run.
     */
    private int    id;
    private int    id_sube;
    private String kat_adi;
    /**
     * sirala, hit and live are kept as text, so any numeric use needs parsing first; sorting
     * sirala as text puts "10" before "9".
     */
    private String sirala;
    private String aciklama;
    private String hit;
    private String live;
    private String tarih;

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

    public String getKat_adi() {
        return kat_adi;
    }

    public void setKat_adi(String kat_adi) {
        this.kat_adi = kat_adi;
    }

    public String getSirala() {
        return sirala;
    }

    public void setSirala(String sirala) {
        this.sirala = sirala;
    }

    public String getAciklama() {
        return aciklama;
    }

    public void setAciklama(String aciklama) {
        this.aciklama = aciklama;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }
}
