package com.jalletro.rrms.mobilsiparis.bll;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a request to the web service as a JSON body and returns the response text. Called from
 * background threads; any failure, an error status included, throws to the caller.
 */
public class ServiceHandler {

    public static String Post(String url, JsonElement request) throws Exception {
        HttpURLConnection baglanti = (HttpURLConnection) new URL(url).openConnection();
        try {
            baglanti.setRequestMethod("POST");
            baglanti.setDoOutput(true);
            baglanti.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream cikis = baglanti.getOutputStream()) {
                cikis.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream giris = baglanti.getInputStream()) {
                ByteArrayOutputStream yanit = new ByteArrayOutputStream();
                byte[] tampon = new byte[4096];
                for (int n; (n = giris.read(tampon)) > 0; ) {
                    yanit.write(tampon, 0, n);
                }
                return yanit.toString("UTF-8");
            }
        } finally {
            baglanti.disconnect();
        }
    }
}
