/*
 * Stores and reads string values by key in the app's default SharedPreferences, using the Context
 * given at construction; Ekle and Getir read and write the same store.
 */
package com.jalletro.rrms.mobilsiparis.bll;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferenceManager {

    Context context;

    public AppPreferenceManager(Context context) {
        this.context = context;
    }

    public void Ekle(String baslik, String deger)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(baslik,deger);
        // commit writes synchronously, so the value has been saved by the time Ekle returns.
        editor.commit();
    }

    public String Getir(String baslik)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A key that was never stored returns the default "" rather than null.
        String preferenceDegeri=prefs.getString(baslik,"");
        return preferenceDegeri;
    }
}
