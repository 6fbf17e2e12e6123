/*
 * Carries an int code, a message and an arbitrary data object, plus two optional strings,
 * TutarYazi and Tarih. The three-argument constructor leaves those two null; the five-argument one
 * sets all five fields. Accessors use the names getCode and getMessage for the fields kod and
 * mesaj.
 */
package com.jalletro.rrms.mobilsiparis.model;

public class HttpResponseStatus {
    private int kod;
    private String mesaj;
    /**
     * Typed Object, so a reader must cast it to the type it expects.
     */
    private Object Data;
    private String TutarYazi;

    private String Tarih;
    public HttpResponseStatus(int code,String message,Object data)
    {
        kod=code;
        mesaj=message;
        Data=data;
    }
    public HttpResponseStatus(int code,String message,Object data, String tutarYazi, String tarih)
    {
        kod=code;
        mesaj=message;
        Data=data;
        Tarih = tarih;
        TutarYazi =tutarYazi;
    }

    public int getCode() {
        return kod;
    }

    public void setCode(int code) {
        this.kod = code;
    }

    public String getMessage() {
        return mesaj;
    }

    public void setMessage(String message) {
        this.mesaj = message;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    public String getTutarYazi() {
        return TutarYazi;
    }

    public void setTutarYazi(String tutarYazi) {
        this.TutarYazi = tutarYazi;
    }

    public String getTarih() {
        return Tarih;
    }

    public void setTarih(String tarih) {
        this.Tarih = tarih;
    }
}
