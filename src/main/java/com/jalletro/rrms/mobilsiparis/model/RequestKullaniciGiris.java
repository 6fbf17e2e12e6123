package com.jalletro.rrms.mobilsiparis.model;

/**
 * Holds an authentication object and a waiter's record together; the constructor sets both once,
 * and there are no getters.
 */
public class RequestKullaniciGiris {
    private Authentication Authentication;
    private Kullanici Kullanici;

    public RequestKullaniciGiris(Authentication authentication, Kullanici kullanici)
    {
        Authentication = authentication;
        Kullanici = kullanici;
    }
}
