/*
 * Saves an Ayarlar settings object to preferences through AppPreferenceManager and reads it back.
 * Each of its five fields is stored under the name of a constant in Enums.PreferenceAdlari, and
 * AyarlariGetir reads every field back under the same key AyarlariKaydet wrote it with.
 */
package com.jalletro.rrms.mobilsiparis.uihelper;

import android.content.Context;

import com.jalletro.rrms.mobilsiparis.bll.AppPreferenceManager;
import com.jalletro.rrms.mobilsiparis.model.Ayarlar;
import com.jalletro.rrms.mobilsiparis.model.Enums;

public class AyarlarManager  {

    Context context;
    AppPreferenceManager appPreferenceManager;

    /**
     * Creates its own AppPreferenceManager bound to the given context, which both methods then
     * use.
     */
    public AyarlarManager(Context context){
        this.context = context;
        appPreferenceManager = new AppPreferenceManager(this.context);
    }

    // Ayarları save etmek için kullanılır.
    public void AyarlariKaydet(Ayarlar ayarlar){
        // Keys come from the enum constants' name(), so renaming a constant changes its key and
        // values saved under the old name are no longer read.
        appPreferenceManager.Ekle(Enums.PreferenceAdlari.FirmaKullaniciKodu.name(), ayarlar.getFirmaKullaniciKodu());
        appPreferenceManager.Ekle(Enums.PreferenceAdlari.ServisURL.name(), ayarlar.getServisURL());
        appPreferenceManager.Ekle(Enums.PreferenceAdlari.KullaniciKodu.name(), ayarlar.getKullaniciKodu());
        appPreferenceManager.Ekle(Enums.PreferenceAdlari.Parola.name(), ayarlar.getParola());
        appPreferenceManager.Ekle(Enums.PreferenceAdlari.YaziciAdi.name(), ayarlar.getYaziciAdi());
    }

    // Ayarları getirmek için...
    public Ayarlar AyarlariGetir(){
        // A fresh object is filled from storage on each call, so later edits to it are not stored
        // until AyarlariKaydet is called.
        Ayarlar ayarlar = new Ayarlar();

        ayarlar.setFirmaKullaniciKodu(appPreferenceManager.Getir(Enums.PreferenceAdlari.FirmaKullaniciKodu.name()));
        ayarlar.setServisURL(appPreferenceManager.Getir(Enums.PreferenceAdlari.ServisURL.name()));
        ayarlar.setKullaniciKodu(appPreferenceManager.Getir(Enums.PreferenceAdlari.KullaniciKodu.name()));
        ayarlar.setParola(appPreferenceManager.Getir(Enums.PreferenceAdlari.Parola.name()));
        ayarlar.setYaziciAdi(appPreferenceManager.Getir(Enums.PreferenceAdlari.YaziciAdi.name()));

        return ayarlar;
    }
}
