/*
 * Groups an id and kat_adi with a list of MasalarModel.
 */
package com.jalletro.rrms.mobilsiparis.model;

import java.util.ArrayList;

public class MasalarTumuModel {
    private int id;
    private String kat_adi;
    private ArrayList<MasalarModel> masa ;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKat_adi() {
        return kat_adi;
    }

    public void setKat_adi(String kat_adi) {
        this.kat_adi = kat_adi;
    }

    public ArrayList<MasalarModel> getMasa() {
        return masa;
    }

    /**
     * The parameter is named menu but fills the masa field, and the list is stored by reference,
     * not copied.
     */
    public void setMasa(ArrayList<MasalarModel> menu) { this.masa = menu; }
}
