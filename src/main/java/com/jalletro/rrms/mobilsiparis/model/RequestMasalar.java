/*
 * Request object carrying an Authentication, IsyeriID and DepoID, and optionally CariId and
 * SatisTarifesi. The three-argument constructor leaves those last two at 0; the five-argument one
 * sets all of them.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class RequestMasalar {
    private Authentication Authentication;
    private int IsyeriID;
    private int DepoID;
    private int CariId;
    private int SatisTarifesi;

    public RequestMasalar(Authentication authentication,int _IsyeriID,int _DepoID)
    {
        Authentication =authentication;
        IsyeriID=_IsyeriID;
        DepoID=_DepoID;
    }

    /**
     * Takes SatisTarifesi as an int, whereas RequestMenu's matching constructor takes a byte.
     */
    public RequestMasalar(Authentication authentication,int _IsyeriID,int _DepoID,int _CariId,int _SatisTarifesi)
    {
        Authentication=authentication;
        IsyeriID=_IsyeriID;
        DepoID=_DepoID;
        CariId =_CariId;
        SatisTarifesi =_SatisTarifesi;
    }

    public com.jalletro.rrms.mobilsiparis.model.Authentication getAuthentication() {
        return Authentication;
    }

    public void setAuthentication(com.jalletro.rrms.mobilsiparis.model.Authentication authentication) {
        Authentication = authentication;
    }

    public int getIsyeriID() {
        return IsyeriID;
    }

    public void setIsyeriID(int isyeriID) {
        IsyeriID = isyeriID;
    }

    public int getDepoID() {
        return DepoID;
    }

    public void setDepoID(int depoID) {
        DepoID = depoID;
    }

    public int getCariId() {
        return CariId;
    }

    public void setCariId(int cariId) {
        CariId = cariId;
    }

    public int getSatisTarifesi() {
        return SatisTarifesi;
    }

    /**
     * Takes a byte and widens it into the int field, so values outside -128 to 127 can only be set
     * through the constructor.
     */
    public void setSatisTarifesi(byte satisTarifesi) {
        SatisTarifesi = satisTarifesi;
    }
}
