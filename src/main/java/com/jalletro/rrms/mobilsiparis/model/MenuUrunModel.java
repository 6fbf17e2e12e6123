/*
 * Data record with int ids, double amounts tutar and tutar2, several string fields and the string
 * flag islem_gormus. MenuUrunModelPoco extends it with more fields.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class MenuUrunModel {

    private int id;
    private int id_sube;
    private int id_kat;
    private String baslik;
    private double tutar;
    private double tutar2;
    private String foto;
    private String icerik;
    private String ekleyen;
    private String sira;
    private String live;

    private String tarih;

    /**
     * Starts as "0", so a new instance never holds null here.
     */
    private String islem_gormus="0"; //0=henüz işlem yapılmadı, 1=işlem yapıldı

    /**
     * Leaves the numbers at 0 and every string except islem_gormus at null.
     */
    public MenuUrunModel(){

    }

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

    public String getBaslik() {
        return baslik;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    public double getTutar() {
        return tutar;
    }

    public void setTutar(double tutar) {
        this.tutar = tutar;
    }

    public double getTutar2() {
         return tutar2;
     }

     public void setTutar2(double tutar2) {
         this.tutar2 = tutar2;
     }

     public String getIslem_gormus() {
         return islem_gormus;
     }

     public void setIslem_gormus(String islem_gormus) {
         // Maps null to "0", which keeps the field non-null. Any other string, including "" or
         // "2", is stored exactly as given.
         this.islem_gormus = islem_gormus == null ? "0" : islem_gormus;
     }
}
