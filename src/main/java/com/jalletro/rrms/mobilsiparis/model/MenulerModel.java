/*
 * Groups an id and kat_adi with a list of MenuUrunModelPoco. setMenu and getMenu store and return
 * that same list, so edits made through either are shared.
 */
package com.jalletro.rrms.mobilsiparis.model;

import java.util.ArrayList;

public class MenulerModel {
    private int id;
    private String kat_adi;
    /**
     * Null until setMenu runs.
     */
    private ArrayList<MenuUrunModelPoco> menu ;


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

    public ArrayList<MenuUrunModelPoco> getMenu() {
        return menu;
    }

    public void setMenu(ArrayList<MenuUrunModelPoco> menu) {
        this.menu = menu;
    }
}
