/*
 * Stand-in for the restaurant's web service, which can't be had here. It answers only what the app
 * calls at <service URL>/JalleTro/_wApi/: login, the menu, the tables and each table's order. Its
 * waiters, tables and menu come from servis-verisi.json beside it; orders are kept in memory, and
 * the kitchen tickets and bills that the real service prints are written to standard output.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=servis.RestoranServisi -Dexec.args=PORT
 */
package servis;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RestoranServisi {

    public static final String VERI_DOSYASI = "stubs/servis-verisi.json";
    static final String YOL = "/JalleTro/_wApi/";
    static final int BASARILI = 1, HATA = 0;

    final JsonArray kullanicilar, masaKategorileri, menuler;
    final Map<Integer, JsonObject> masalar = new LinkedHashMap<>();
    final Map<Integer, JsonArray> siparisler = new HashMap<>();
    final HttpServer sunucu;

    public RestoranServisi(Path veriDosyasi, int port) throws IOException {
        JsonObject veri = JsonParser.parseString(Files.readString(veriDosyasi)).getAsJsonObject();
        kullanicilar = veri.getAsJsonArray("kullanicilar");
        masaKategorileri = veri.getAsJsonArray("masaKategorileri");
        menuler = veri.getAsJsonArray("menuler");
        for (JsonElement kategori : masaKategorileri) {
            for (JsonElement m : kategori.getAsJsonObject().getAsJsonArray("masa")) {
                JsonObject masa = m.getAsJsonObject();
                masa.add("id_kat", kategori.getAsJsonObject().get("id"));
                masa.addProperty("live", "0");
                masa.addProperty("toplam", "0");
                masalar.put(masa.get("id").getAsInt(), masa);
            }
        }
        for (JsonElement kategori : menuler) {
            for (JsonElement urun : kategori.getAsJsonObject().getAsJsonArray("menu")) {
                urun.getAsJsonObject().add("id_kat", kategori.getAsJsonObject().get("id"));
            }
        }
        sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        sunucu.createContext(YOL, this::yanitla);
        sunucu.start();
    }

    public int port() {
        return sunucu.getAddress().getPort();
    }

    public void durdur() {
        sunucu.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RestoranServisi servis = new RestoranServisi(Paths.get(args.length > 1 ? args[1] : VERI_DOSYASI), Integer.parseInt(args[0]));
        System.out.println("Servis: http://127.0.0.1:" + servis.port() + YOL);
    }

    void yanitla(HttpExchange istek) throws IOException {
        String islem = istek.getRequestURI().getPath().substring(YOL.length());
        Map<String, String> p = parametreler(istek.getRequestURI().getRawQuery());
        String govde = new String(istek.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String tur = istek.getRequestHeaders().getFirst("Content-Type");
        if (tur != null && tur.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(parametreler(govde));
        }

        JsonObject yanit;
        if (islem.equals("Kullanici/KullaniciGiris")) {
            // the password comes in the JSON body's Kullanici, not in the address
            JsonObject kullanici = JsonParser.parseString(govde).getAsJsonObject().getAsJsonObject("Kullanici");
            yanit = kullaniciGiris(p.get("id"), kullanici.get("Parola").getAsString());
        } else if (islem.equals("Menu/ListeleTumu")) {
            yanit = durum(BASARILI, "");
            yanit.add("liste", menuler);
        } else if (islem.equals("Masa/ListeleTumu")) {
            yanit = durum(BASARILI, "");
            yanit.add("liste", masaKategorileri);
        } else if (islem.equals("Masa/Urunler")) {
            yanit = masadakiUrunler(p.get("id"));
        } else if (islem.isEmpty() && "sor".equals(p.get("tur")) && "masa".equals(p.get("tablo"))) {
            yanit = durum(BASARILI, "");
            JsonArray tumu = new JsonArray();
            masalar.values().forEach(tumu::add);
            yanit.add("a", tumu);
        } else if (islem.isEmpty() && "update".equals(p.get("tur"))) {
            yanit = siparisKaydet(p);
        } else {
            gonder(istek, 404, durum(HATA, "Bilinmeyen istek: " + islem));
            return;
        }
        gonder(istek, 200, yanit);
    }

    JsonObject kullaniciGiris(String kod, String parola) {
        for (JsonElement k : kullanicilar) {
            JsonObject kullanici = k.getAsJsonObject();
            if (kullanici.get("KullaniciKodu").getAsString().equals(kod) && kullanici.get("Parola").getAsString().equals(parola)) {
                JsonObject yanit = durum(BASARILI, "");
                JsonArray liste = new JsonArray();
                liste.add(kullanici);
                yanit.add("liste", liste);
                return yanit;
            }
        }
        return durum(HATA, "Kullanıcı kodu veya parola yanlış.");
    }

    JsonObject masadakiUrunler(String masaId) {
        Integer id = tamsayi(masaId);
        if (id == null || !masalar.containsKey(id)) {
            return durum(HATA, "Masa bulunamadı: " + masaId);
        }
        JsonObject yanit = durum(BASARILI, "");
        yanit.add("liste", siparisler.getOrDefault(id, new JsonArray()));
        return yanit;
    }

    /** The order lines replace the table's order; the printer lines and the bill go to standard output. */
    JsonObject siparisKaydet(Map<String, String> p) {
        Integer id = tamsayi(p.get("id_masa"));
        if (id == null || !masalar.containsKey(id)) {
            return durum(HATA, "Masa bulunamadı: " + p.get("id_masa"));
        }
        JsonObject masa = masalar.get(id);
        JsonArray satirlar = new JsonArray();
        double toplam = 0;
        int satirSayisi = tamsayi(p.getOrDefault("adisyon_masa_size", "0"));
        for (int i = 0; i < satirSayisi; i++) {
            String on = "adisyon_masa" + i;
            double miktar = Double.parseDouble(p.get(on + "adet"));
            double tutar = Double.parseDouble(p.get(on + "tutar"));
            JsonObject satir = new JsonObject();
            int urunId = Integer.parseInt(p.get(on + "id_menu"));
            satir.addProperty("id", urunId);
            satir.addProperty("id_menu", urunId);
            satir.addProperty("baslik", p.get(on + "menu_adi"));
            satir.addProperty("id_kat", Integer.parseInt(p.get(on + "kategori")));
            satir.addProperty("adet", miktar);
            satir.addProperty("tutar", tutar / miktar);
            satir.addProperty("islem_gormus", "1");
            satirlar.add(satir);
            toplam += tutar;
        }
        siparisler.put(id, satirlar);

        int fisSatirSayisi = tamsayi(p.getOrDefault("adisyon_masa_yazdir_size", "0"));
        if (fisSatirSayisi > 0) {
            System.out.println("--- Mutfak fişi: " + masa.get("baslik").getAsString() + " ---");
            for (int i = 0; i < fisSatirSayisi; i++) {
                String on = "adisyon_masa_yazdir" + i;
                String not = p.getOrDefault(on + "detay", "");
                System.out.println(p.get(on + "adet") + " x " + p.get(on + "menu_adi") + (not.isEmpty() ? "" : " (" + not + ")"));
            }
        }
        boolean hesap = "1".equals(p.get("masa_hesap_yazdir"));
        if (hesap) {
            System.out.println("--- Hesap: " + masa.get("baslik").getAsString() + " ---");
            for (JsonElement s : satirlar) {
                JsonObject satir = s.getAsJsonObject();
                System.out.println(satir.get("adet").getAsDouble() + " x " + satir.get("baslik").getAsString() + "  "
                        + satir.get("adet").getAsDouble() * satir.get("tutar").getAsDouble());
            }
            System.out.println("Toplam: " + toplam);
        }
        masa.addProperty("live", hesap ? "2" : satirlar.size() > 0 ? "1" : "0");
        masa.addProperty("toplam", String.valueOf(toplam));
        return durum(BASARILI, "Sipariş kaydedildi.");
    }

    static JsonObject durum(int kod, String mesaj) {
        JsonObject durum = new JsonObject();
        durum.addProperty("kod", kod);
        durum.addProperty("mesaj", mesaj);
        JsonObject yanit = new JsonObject();
        yanit.add("durum", durum);
        return yanit;
    }

    static Integer tamsayi(String deger) {
        try {
            return Integer.valueOf(deger);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, String> parametreler(String metin) {
        Map<String, String> p = new HashMap<>();
        if (metin == null || metin.isEmpty()) {
            return p;
        }
        for (String cift : metin.split("&")) {
            int esit = cift.indexOf('=');
            String ad = esit < 0 ? cift : cift.substring(0, esit);
            String deger = esit < 0 ? "" : cift.substring(esit + 1);
            p.put(URLDecoder.decode(ad, StandardCharsets.UTF_8), URLDecoder.decode(deger, StandardCharsets.UTF_8));
        }
        return p;
    }

    static void gonder(HttpExchange istek, int kod, JsonObject yanit) throws IOException {
        byte[] govde = yanit.toString().getBytes(StandardCharsets.UTF_8);
        istek.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        istek.sendResponseHeaders(kod, govde.length);
        try (OutputStream cikis = istek.getResponseBody()) {
            cikis.write(govde);
        }
    }
}
