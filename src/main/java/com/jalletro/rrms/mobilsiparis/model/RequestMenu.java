/*
 * Same shape as RequestMasalar: an Authentication, IsyeriID, DepoID and optional CariId and
 * SatisTarifesi. Here SatisTarifesi is a byte field. The three-argument constructor leaves CariId
 * and SatisTarifesi at 0.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class RequestMenu {

    private Authentication Authentication;
    private int IsyeriID;
    private int DepoID;
    private int CariId;
    /**
     * As a byte it ranges from -128 to 127; casting 200 to byte stores -56.
     */
    private byte SatisTarifesi;

    public RequestMenu(Authentication authentication,int _IsyeriID,int _DepoID)
    {
        Authentication =authentication;
        IsyeriID=_IsyeriID;
        DepoID=_DepoID;
    }

    /**
     * Callers must pass a byte, e.g. (byte) 2. A bare int literal such as 2 does not compile here,
     * because method arguments get no implicit narrowing.
     */
    public RequestMenu(Authentication authentication,int _IsyeriID,int _DepoID,int _CariId,byte _SatisTarifesi)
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

    public byte getSatisTarifesi() {
        return SatisTarifesi;
    }

    public void setSatisTarifesi(byte satisTarifesi) {
        SatisTarifesi = satisTarifesi;
    }
}
