/*
 * Pairs a list of Masa_kat with a list of MasalarModel. Both start null, and the getters return
 * the stored lists themselves.
 */
package com.jalletro.rrms.mobilsiparis.model;

import java.util.ArrayList;

public class MasalarTest {

    private ArrayList<Masa_kat> masa_kat ;
    private ArrayList<MasalarModel> masa ;

    public ArrayList<Masa_kat> getMasa_kat() {
        return masa_kat;
    }

    public void setMasa_kat(ArrayList<Masa_kat> masa_kat) {
        this.masa_kat = masa_kat;
    }

    public ArrayList<MasalarModel> getMasa() {
        return masa;
    }

    public void setMasa(ArrayList<MasalarModel> masa) {
        this.masa = masa;
    }
}
