/*
 * Extends MenuUrunModel with a double adet, the int fields id_menu, id_adisyon_menu, id_masa and
 * kategori, and the strings menu_adi, urun_notu and MasaSiparisId. It inherits tutar, baslik and
 * the islem_gormus handling. MenulerModel holds lists of this type.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class MenuUrunModelPoco extends MenuUrunModel {
    /**
     * A double, so fractional quantities such as 1.5 can be stored.
     */
    private double adet;
    private int id_menu;
    private int id_adisyon_menu;
    private int id_masa;
    private int kategori;
    private String menu_adi;
    /**
     * Starts as "". setUrun_notu stores null when given null, unlike setIslem_gormus, which
     * replaces null with "0".
     */
    private String urun_notu = "";
    /**
     * Kept as text, apart from the int id_masa; nothing here keeps the two in step.
     */
    private String MasaSiparisId;

    public String getMasaSiparisId() {
        return MasaSiparisId;
    }

    public void setMasaSiparisId(String masaSiparisId) {
        MasaSiparisId = masaSiparisId;
    }

    public double getAdet() {
        return adet;
    }

    public void setAdet(double adet) {
        this.adet = adet;
    }

    public int getId_menu() {
        return id_menu;
    }

    public void setId_menu(int id_menu) {
        this.id_menu = id_menu;
    }

    public int getId_adisyon_menu() {
        return id_adisyon_menu;
    }

    public void setId_adisyon_menu(int id_adisyon_menu) {
        this.id_adisyon_menu = id_adisyon_menu;
    }

    public int getId_masa() {
        return id_masa;
    }

    public void setId_masa(int id_masa) {
        this.id_masa = id_masa;
    }

    public int getKategori() {
        return kategori;
    }

    public void setKategori(int kategori) {
        this.kategori = kategori;
    }

    public String getMenu_adi() {
        return menu_adi;
    }

    public void setMenu_adi(String menu_adi) {
        this.menu_adi = menu_adi;
    }

    public String getUrun_notu() {
        return urun_notu;
    }

    public void setUrun_notu(String urun_notu) {
        this.urun_notu = urun_notu;
    }
}
