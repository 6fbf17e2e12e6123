/*
 * Calls the remote service and turns each reply into an HttpResponseStatus, so failures come back
 * as a value rather than an exception. The ServiceHandler-based methods share one path: build a
 * request holding a new Authentication, serialise it with Gson, pass it with a URL built on
 * Parametreler.ServisUrlFull to ServiceHandler.Post, parse the returned string, map its "durum"
 * object to the status and, on a success code, attach the returned rows with setData. Any
 * exception on the way yields code 0, an error message and null data. MasaListeleEXXX instead
 * posts form data through a SyncHttpClient and keeps its result in a field.
 */
package com.jalletro.rrms.mobilsiparis.bll;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.jalletro.rrms.mobilsiparis.model.Authentication;
import com.jalletro.rrms.mobilsiparis.model.Enums;
import com.jalletro.rrms.mobilsiparis.model.HttpResponseStatus;
import com.jalletro.rrms.mobilsiparis.model.Kullanici;
import com.jalletro.rrms.mobilsiparis.model.MasalarModel;
import com.jalletro.rrms.mobilsiparis.model.MasalarTest;
import com.jalletro.rrms.mobilsiparis.model.MasalarTumuModel;
import com.jalletro.rrms.mobilsiparis.model.MenuUrunModelPoco;
import com.jalletro.rrms.mobilsiparis.model.MenulerModel;
import com.jalletro.rrms.mobilsiparis.model.RequestKullaniciGiris;
import com.jalletro.rrms.mobilsiparis.model.RequestMasalar;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Apart from httpResponseStatus0, which only MasaListeleEXXX touches, the methods keep no state
 * between calls; what they send comes from their arguments and Parametreler.
 */
public class ServiceManager {

    /**
     * Kept on the instance rather than as a local because the anonymous handler in MasaListeleEXXX
     * can only assign to fields, not to non-final locals. It keeps the last result across calls,
     * so if no callback runs the previous value, or null on a first call, is returned.
     */
    HttpResponseStatus httpResponseStatus0;

    //menu listesi
    public HttpResponseStatus MenuUrunListele(int CariId, int SatisTarifesi)
    {
        HttpResponseStatus httpResponseStatus;

        try {

            ArrayList<MenulerModel> liste = new ArrayList<>();
            String servisUrl = Parametreler.ServisUrlFull + "Menu/ListeleTumu";
            JsonParser jsonParser=new JsonParser();
            Gson gson = new Gson();
            // CariId and SatisTarifesi travel in the body next to IsyeriId and DepoId, which are
            // read from Parametreler at call time, so whatever those globals hold then is what the
            // server sees.
            RequestMasalar requestMasalar = new RequestMasalar(new Authentication(), Parametreler.IsyeriId, Parametreler.DepoId,CariId,SatisTarifesi);
            String jsonString = gson.toJson(requestMasalar);
            // Serialising to a string and parsing it back gives ServiceHandler.Post the
            // JsonElement form it takes.
            JsonElement request = jsonParser.parse(jsonString);
            String responseJsonString = ServiceHandler.Post(servisUrl, request);
            // A reply that is not JSON, or whose top level is not an object, throws here or on the
            // next line and ends in the catch.
            JsonElement responseJson = jsonParser.parse(responseJsonString);
            JsonObject jobject=responseJson.getAsJsonObject();
            JsonElement status=jobject.getAsJsonObject("durum");
            // The status comes from the reply itself, so a non-success code from the server is
            // returned as sent, with no data attached by this method.
            httpResponseStatus= gson.fromJson(status, HttpResponseStatus.class);
            if ( httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                JsonArray jsonListe =jobject.getAsJsonArray("liste");
                // An empty "liste" array still counts as success and gives an empty list as data.
                for(int i=0;i<jsonListe.size();i++)
                {
                    JsonElement jobjectE=jsonListe.get(i);
                    MenulerModel menuler = gson.fromJson(jobjectE, MenulerModel.class);
                     liste.add(menuler);
                }
                httpResponseStatus.setData(liste);
            }
        }
        catch (Exception ex)
        {
            // Code 0 with null data marks a local failure; the exception message is appended so
            // the cause reaches the caller.
            httpResponseStatus = new HttpResponseStatus(0, "Bir hata oluştu. ( Menu/ListeleTumu )"+ex.getMessage(), null);
        }

        return  httpResponseStatus;
    }


    public HttpResponseStatus MasaTumuListele(int CariId, int SatisTarifesi)
    {
        HttpResponseStatus httpResponseStatus;

        try {

            ArrayList<MasalarTumuModel> liste = new ArrayList<>();
            // Same request shape as MenuUrunListele; only the endpoint and the element type,
            // MasalarTumuModel, differ.
            String servisUrl = Parametreler.ServisUrlFull + "Masa/ListeleTumu";
            JsonParser jsonParser=new JsonParser();
            Gson gson = new Gson();
            RequestMasalar requestMasalar = new RequestMasalar(new Authentication(), Parametreler.IsyeriId, Parametreler.DepoId,CariId,SatisTarifesi);
            String jsonString = gson.toJson(requestMasalar);
            JsonElement request = jsonParser.parse(jsonString);
            String responseJsonString = ServiceHandler.Post(servisUrl, request);
            JsonElement responseJson = jsonParser.parse(responseJsonString);
            JsonObject jobject=responseJson.getAsJsonObject();
            JsonElement status=jobject.getAsJsonObject("durum");
            httpResponseStatus= gson.fromJson(status, HttpResponseStatus.class);
            if ( httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                JsonArray jsonListe =jobject.getAsJsonArray("liste");
                for(int i=0;i<jsonListe.size();i++)
                {
                    JsonElement jobjectE=jsonListe.get(i);
                    MasalarTumuModel masalar = gson.fromJson(jobjectE, MasalarTumuModel.class);
                    liste.add(masalar);
                }
                httpResponseStatus.setData(liste);
            }
        }
        catch (Exception ex)
        {
            httpResponseStatus = new HttpResponseStatus(0, "Bir hata oluştu. ( Masa/ListeleTumu )"+ex.getMessage(), null);
        }

        return  httpResponseStatus;
    }

    public HttpResponseStatus MasadakiUrunleriListele(int MasaId)
    {
        HttpResponseStatus httpResponseStatus;

        try {

            ArrayList<MenuUrunModelPoco> liste = new ArrayList<>();
            // The table id is sent twice: in the query string here and in the body below.
            String servisUrl = Parametreler.ServisUrlFull + "Masa/Urunler?id="+MasaId;
            JsonParser jsonParser=new JsonParser();
            Gson gson = new Gson();
            // MasaId fills both of the last two constructor slots, where the other list calls pass
            // CariId and SatisTarifesi.
            RequestMasalar requestMasalar = new RequestMasalar(new Authentication(), Parametreler.IsyeriId, Parametreler.DepoId,MasaId,MasaId);
            String jsonString = gson.toJson(requestMasalar);
            JsonElement request = jsonParser.parse(jsonString);
            String responseJsonString = ServiceHandler.Post(servisUrl, request);
            JsonElement responseJson = jsonParser.parse(responseJsonString);
            JsonObject jobject=responseJson.getAsJsonObject();
            JsonElement status=jobject.getAsJsonObject("durum");
            httpResponseStatus= gson.fromJson(status, HttpResponseStatus.class);
            if ( httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                JsonArray jsonListe =jobject.getAsJsonArray("liste");
                for(int i=0;i<jsonListe.size();i++)
                {
                    JsonElement jobjectE=jsonListe.get(i);
                    // The data list therefore holds MenuUrunModelPoco objects, not table models.
                    MenuUrunModelPoco urun = gson.fromJson(jobjectE, MenuUrunModelPoco.class);
                    liste.add(urun);
                }
                httpResponseStatus.setData(liste);
            }
        }
        catch (Exception ex)
        {
            httpResponseStatus = new HttpResponseStatus(0, "Bir hata oluştu. ( Masa/Urunler )"+ex.getMessage(), null);
        }

        return  httpResponseStatus;
    }

    public HttpResponseStatus MasaListele(int CariId, int SatisTarifesi)
    {
        HttpResponseStatus httpResponseStatus;

        try {

            ArrayList<MasalarModel> liste = new ArrayList<>();
            // This endpoint is addressed with query parameters on the base URL rather than a path
            // segment.
            String servisUrl = Parametreler.ServisUrlFull + "?tur=sor&tablo=masa&id=1";
            JsonParser jsonParser=new JsonParser();
            Gson gson = new Gson();
            RequestMasalar requestMasalar = new RequestMasalar(new Authentication(), Parametreler.IsyeriId, Parametreler.DepoId,CariId,SatisTarifesi);
            String jsonString = gson.toJson(requestMasalar);
            JsonElement request = jsonParser.parse(jsonString);
            String responseJsonString = ServiceHandler.Post(servisUrl, request);
            JsonElement responseJson = jsonParser.parse(responseJsonString);
            JsonObject jobject=responseJson.getAsJsonObject();
            JsonElement status=jobject.getAsJsonObject("durum");
            // Rows sit under the key "a" instead of "liste"; the array is fetched before the
            // status check but only walked when the code is BASARILI.
            JsonArray jsonListe =jobject.getAsJsonArray("a");
           httpResponseStatus= gson.fromJson(status, HttpResponseStatus.class);
            if ( httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                for(int i=0;i<jsonListe.size();i++)
                {
                    JsonElement jobjectE=jsonListe.get(i);
                    MasalarModel masalar = gson.fromJson(jobjectE, MasalarModel.class);
                    liste.add(masalar);
                }
                httpResponseStatus.setData(liste);
            }
        }
        catch (Exception ex)
        {
            httpResponseStatus = new HttpResponseStatus(0, "Bir hata oluştu. ( Masa Listele) "+ex.getMessage(), null);
        }

        return  httpResponseStatus;
    }

    /**
     * The user's code is URL-encoded as UTF-8 into the query, so "a b&c" is sent as id=a+b%26c,
     * while the whole Kullanici object goes in the body with a new Authentication. On success the
     * data is the list of Kullanici records under "liste".
     */
    public HttpResponseStatus KullaniciGirisi(Kullanici kullanici) {

        HttpResponseStatus httpResponseStatus;

        try {

            ArrayList<Kullanici> liste = new ArrayList<>();
            // The password goes only in the request body (Kullanici.Parola), never in the address.
            String servisUrl = Parametreler.ServisUrlFull + "Kullanici/KullaniciGiris?id=" + URLEncoder.encode(String.valueOf(kullanici.getKullaniciKodu()), "UTF-8");
            JsonParser jsonParser = new JsonParser();
            Gson gson = new Gson();
            RequestKullaniciGiris requestKullaniciGiris = new RequestKullaniciGiris(new Authentication(), kullanici);
            String jsonString = gson.toJson(requestKullaniciGiris);
            JsonElement request = jsonParser.parse(jsonString);
            String responseJsonString = ServiceHandler.Post(servisUrl, request);
            JsonElement responseJson = jsonParser.parse(responseJsonString);
            JsonObject jobject=responseJson.getAsJsonObject();
            JsonElement status=jobject.getAsJsonObject("durum");

            httpResponseStatus = gson.fromJson(status, HttpResponseStatus.class);
            if (httpResponseStatus.getCode() == Enums.HttpStatusCode.BASARILI.getValue()) {
                JsonArray jsonListe = jobject.getAsJsonArray("liste");
                for (int i = 0; i < jsonListe.size(); i++) {
                    JsonElement jobjectE = jsonListe.get(i);
                    // Each returned record is mapped into a fresh Kullanici, separate from the
                    // argument.
                    Kullanici kullaniciInfo = gson.fromJson(jobjectE, Kullanici.class);
                    liste.add(kullaniciInfo);
                }
                httpResponseStatus.setData(liste);
            }

        } catch (Exception ex) {
            httpResponseStatus = new HttpResponseStatus(0, "Bir hata oluştu. ( Kullanici/KullaniciGiris )" + ex.getMessage(), null);
        }
        return httpResponseStatus;
    }

    public HttpResponseStatus MasaListeleT1(int CariId, int SatisTarifesi)
    {
        HttpResponseStatus httpResponseStatus;

        try {

            String servisUrl =  Parametreler.ServisUrlFull + "Masa/Listele";
            JsonParser jsonParser=new JsonParser();
            Gson gson = new Gson();
            RequestMasalar requestMasalar = new RequestMasalar(new Authentication(), Parametreler.IsyeriId, Parametreler.DepoId,CariId,SatisTarifesi);
            String jsonString = gson.toJson(requestMasalar);
            JsonElement request = jsonParser.parse(jsonString);
            String responseJsonString = ServiceHandler.Post(servisUrl, request);
            JsonElement responseJson = jsonParser.parse(responseJsonString);
            JsonObject jobject=responseJson.getAsJsonObject();
            JsonElement status=jobject.getAsJsonObject("durum");
            // "liste" is read as a single object here; if the server sends an array,
            // getAsJsonObject throws a ClassCastException, which the catch turns into a code-0
            // status.
            JsonObject statusListe=jobject.getAsJsonObject("liste");
            httpResponseStatus= gson.fromJson(status, HttpResponseStatus.class);
            // Success here means LISTELEME_BASARILI, not the BASARILI code the list methods check,
            // and the data is one MasalarTest object rather than a list.
            if ( httpResponseStatus.getCode() == Enums.HttpStatusCode.LISTELEME_BASARILI.getValue())
            {
                MasalarTest masalarTest = gson.fromJson(statusListe, MasalarTest.class);
                httpResponseStatus.setData(masalarTest);
            }

        }
        catch (Exception ex)
        {
            // Unlike the other methods, this message does not name the endpoint.
            httpResponseStatus = new HttpResponseStatus(0, "Bir hata oluştu. "+ex.getMessage(), null);
        }

        return  httpResponseStatus;
    }



    // Posts synchronously, so the handler below has filled the field in before it is returned
    public HttpResponseStatus MasaListeleEXXX() {

        // Typed as AsyncHttpClient but built as SyncHttpClient, so post blocks the calling thread
        // for the whole request and both callbacks run before it returns.
        AsyncHttpClient client = new SyncHttpClient();
        RequestParams parametre = new RequestParams();
        // The body is form-encoded with the single field t=1, not the JSON request the other
        // methods send.
        parametre.put("t", "1");
        client.post(Parametreler.ServisUrlFull + "Masa/Listele", parametre, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // The failure status follows the same convention as the other methods: code 0 and
                // null data.
                httpResponseStatus0 = new HttpResponseStatus(0, "Bir hata oluştu. ( Masa/Listele ) " + error.getMessage(), null);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String jsonSonuc) {
                try {
                    JsonParser jsonParser=new JsonParser();
                    Gson gson = new Gson();
                    String responseJsonString =jsonSonuc;
                    JsonElement responseJson = jsonParser.parse(responseJsonString);
                    JsonObject jobject=responseJson.getAsJsonObject();
                    JsonElement status=jobject.getAsJsonObject("durum");
                    JsonObject statusListe=jobject.getAsJsonObject("liste");
                    httpResponseStatus0= gson.fromJson(status, HttpResponseStatus.class);
                    // This checks BASARILI, while MasaListeleT1 checks LISTELEME_BASARILI for the
                    // same endpoint.
                    if ( httpResponseStatus0.getCode() == Enums.HttpStatusCode.BASARILI.getValue())
                    {
                        MasalarTest masalarTest = gson.fromJson(statusListe, MasalarTest.class);
                        httpResponseStatus0.setData(masalarTest);
                    }

                } catch (Exception ex) {
                    // The error status replaces any partial status assigned above, so the caller
                    // never gets a half-filled result.
                    ex.printStackTrace();
                    httpResponseStatus0 = new HttpResponseStatus(0, "Bir hata oluştu. ( Masa/Listele ) " + ex.getMessage(), null);
                }
            }
        });
        // Returns whatever the callbacks last stored; because post has already completed, that is
        // this call's result whenever a callback ran.
        return httpResponseStatus0;
    }

}
