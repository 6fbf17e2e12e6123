/*
 * Holds an app code and password, copied from Parametreler's static values when each instance is
 * created.
 */
package com.jalletro.rrms.mobilsiparis.model;

import com.jalletro.rrms.mobilsiparis.bll.Parametreler;

public class Authentication {
    private String AppCode = Parametreler.FirmaKullaniciKodu;
    private String AppPassword = Parametreler.AppPassword;
}
