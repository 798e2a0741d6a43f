// Stand-in for the weather, air-quality, pollen and integrity servers, which cannot be reached here:
// one small HTTP server on 127.0.0.1 that computes its answers from the request (temperature falls
// with latitude, the air-quality index is a fixed function of the coordinates, pollen follows the
// latitude band and the month, heatmap tiles are coloured from z/x/y); the integrity backend always
// refuses (403, status "refused"). The app is pointed at it by the system property
// melvolor.servers ("http://127.0.0.1:PORT/"): each real host then stands as the first path
// segment, e.g. /weather.googleapis.com/v1/currentConditions:lookup.
package app.melvolor.network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class LocalServers {
    private static final Pattern TILE = Pattern.compile(".*/heatmapTiles/(\\d+)/(\\d+)/(\\d+)");
    private static final String[] POLLEN_TYPES = {"TREE", "GRASS", "WEED"};
    private static final String[] POLLEN_NAMES = {"Tree", "Grass", "Weed"};
    // One plant per type: code, name, family, season.
    private static final String[][] PLANTS = {{"BIRCH", "Birch", "Betulaceae", "Late winter, spring"},
            {"GRAMINALES", "Grasses", "Poaceae", "Late spring, summer"}, {"RAGWEED", "Ragweed", "Asteraceae", "Late summer, fall"}};
    private static final String[] POLLEN_CATEGORIES = {"None", "Very low", "Low", "Moderate", "High", "Very high"};

    private LocalServers() {
    }

    /** Starts the server on 127.0.0.1 at port (0: a free one); its address is server.getAddress(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", LocalServers::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Body and decoded query are joined into one string that number() searches, so this stub
        // answers any request without checking an API key, unlike the Google Maps Platform
        // services whose paths it serves, which refuse requests lacking a valid key.
        String request = body + "&" + (query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8));
        Matcher tile = TILE.matcher(path);
        try {
            if (path.endsWith("/integrityApi")) {
                send(exchange, 403, "application/json", "{\"status\":\"refused\"}".getBytes(StandardCharsets.UTF_8));
            } else if (tile.matches()) {
                send(exchange, 200, "image/png", tile(path.contains("pollen."), Integer.parseInt(tile.group(1)), Integer.parseInt(tile.group(2)), Integer.parseInt(tile.group(3))));
            } else if (path.endsWith("/forecast:lookup") && path.contains("pollen.")) {
                // Days are clamped to 1..5 here (0 gives one day, 9 gives five), where the Pollen
                // API refuses a days value outside that range.
                json(exchange, pollen(number(request, "latitude", 0), number(request, "longitude", 0), (int) number(request, "days", 1)));
            } else if (path.endsWith("/currentConditions:lookup") && path.contains("airquality.")) {
                json(exchange, airQuality(number(request, "latitude", 0), number(request, "longitude", 0), request.contains("HEALTH_RECOMMENDATIONS")));
            } else if (path.endsWith("/currentConditions:lookup") && path.contains("weather.")) {
                json(exchange, weather(number(request, "latitude", 0), number(request, "longitude", 0), false));
            } else if (path.endsWith("/forecast:lookup") && path.contains("weather.")) {
                json(exchange, weather(number(request, "latitude", 0), number(request, "longitude", 0), true));
            } else {
                send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"Not found\"}}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", ("{\"error\":{\"code\":400,\"message\":\"" + e + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The number after name (a JSON key or a query parameter such as location.latitude). */
    private static double number(String request, String name, double otherwise) {
        Matcher m = Pattern.compile(name + "\"?\\s*[:=]\\s*(-?[0-9.eE+-]+)").matcher(request);
        return m.find() ? Double.parseDouble(m.group(1)) : otherwise;
    }

    private static String f(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }

    // Weather: 30 °C at the equator, 0.5 °C less per degree of latitude, a little swing with
    // longitude; humidity and wind from the coordinates; rain when humid.
    private static double temperature(double lat, double lon) {
        return Math.round((30 - 0.5 * Math.abs(lat) + 3 * Math.sin(Math.toRadians(lon))) * 10) / 10.0;
    }

    private static String condition(double humidity) {
        String code = humidity >= 80 ? "RAIN" : humidity >= 60 ? "CLOUDY" : "CLEAR";
        String description = humidity >= 80 ? "Rain" : humidity >= 60 ? "Cloudy" : "Clear";
        return f("{\"code\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}", code, description, code.toLowerCase(Locale.ROOT));
    }

    private static String weather(double lat, double lon, boolean forecast) {
        double t = temperature(lat, lon);
        double humidity = Math.round(40 + 50 * Math.abs(Math.sin(Math.toRadians(lat * 3 + lon)))) * 1.0;
        String wind = f("{\"speed\":%.1f,\"direction\":%d}", 2 + Math.abs(lat) / 10, (int) ((lon % 360 + 360) % 360));
        String rain = humidity >= 80 ? f(",\"precipitation\":{\"amount\":%.1f,\"probability\":%.2f,\"unit\":\"MILLIMETERS\"}", (humidity - 75) / 2, humidity / 100) : "";
        StringBuilder out = new StringBuilder(f("{\"current\":{\"temperature\":{\"value\":%.1f,\"unit\":\"CELSIUS\"},\"condition\":%s,\"humidity\":%.0f,\"wind\":%s%s,\"pressure\":%.0f,\"uvIndex\":%d}",
                t, condition(humidity), humidity, wind, rain, 1013 - Math.abs(lat) / 4, (int) Math.max(0, 11 - Math.abs(lat) / 7)));
        if (forecast) {
            out.append(",\"daily\":[");
            LocalDate day = LocalDate.now(ZoneOffset.UTC);
            for (int i = 0; i < 7; i++) {
                double h = Math.round(40 + 50 * Math.abs(Math.sin(Math.toRadians(lat * 3 + lon + 20 * i))));
                double mid = t + 2 * Math.sin(i + lon);
                out.append(i == 0 ? "" : ",").append(f("{\"date\":\"%s\",\"temperature\":{\"min\":%.1f,\"max\":%.1f,\"unit\":\"CELSIUS\"},\"condition\":%s,\"wind\":%s}",
                        day.plusDays(i), mid - 4, mid + 4, condition(h), wind));
            }
            out.append("]");
        }
        return out.append(f(",\"location\":{\"latitude\":%s,\"longitude\":%s}}", lat, lon)).toString();
    }

    // Air quality: a US-EPA-like index from the coordinates, higher in the mid-northern latitudes.
    private static int aqi(double lat, double lon) {
        double belt = Math.exp(-Math.pow((lat - 30) / 15, 2));
        return (int) Math.round(15 + 90 * belt + 60 * Math.abs(Math.sin(Math.toRadians(lat * 7)) * Math.cos(Math.toRadians(lon * 5))));
    }

    private static String airQuality(double lat, double lon, boolean advice) {
        int value = aqi(lat, lon);
        String category = value <= 50 ? "Good air quality" : value <= 100 ? "Moderate air quality" : value <= 150 ? "Unhealthy for sensitive groups" : "Unhealthy air quality";
        int[] rgb = aqiColor(value);
        String out = f("{\"indexes\":[{\"code\":\"usa_epa\",\"displayName\":\"AQI (US)\",\"value\":%d,\"category\":\"%s\",\"indexDescription\":\"%s\",\"color\":{\"red\":%.2f,\"green\":%.2f,\"blue\":%.2f}}],\"pollutants\":[\"pm25\",\"o3\"]",
                value, category, value <= 50 ? "Air quality is satisfactory." : "Some pollutants are elevated.", rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f);
        if (advice) {
            String general = value <= 50 ? "Enjoy outdoor activities." : value <= 100 ? "Unusually sensitive people should reduce long outdoor exertion." : "Reduce long or heavy outdoor exertion.";
            out += f(",\"healthRecommendations\":{\"generalPopulation\":\"%s\",\"elderly\":\"%s\",\"lungDiseasePopulation\":\"%s\",\"athletes\":\"%s\",\"children\":\"%s\"}",
                    general, value <= 50 ? "No precautions needed." : "Take more breaks outdoors.", value <= 50 ? "No precautions needed." : "Keep medicine at hand.",
                    value <= 100 ? "Train as usual." : "Train indoors.", value <= 100 ? "Play outside as usual." : "Limit outdoor play.");
        }
        return out + "}";
    }

    private static int[] aqiColor(int value) {
        return value <= 50 ? new int[]{0, 228, 0} : value <= 100 ? new int[]{255, 255, 0} : value <= 150 ? new int[]{255, 126, 0} : new int[]{255, 0, 0};
    }

    // Pollen (index 0..5) by latitude band and month: trees in spring, grass in early summer,
    // weeds in late summer (months shifted by six south of the equator); strongest in the
    // temperate band, weak in the tropics and the far north/south.
    private static int pollenIndex(int type, double lat, int month) {
        int m = lat < 0 ? (month + 5) % 12 + 1 : month;
        int peak = new int[]{4, 6, 8}[type];
        int distance = Math.min(Math.abs(m - peak), 12 - Math.abs(m - peak));
        double band = Math.abs(lat) < 23 ? 0.4 : Math.abs(lat) <= 60 ? 1 : 0.5;
        return (int) Math.round(Math.max(0, 5 - 2 * distance) * band);
    }

    private static String pollenIndexInfo(int value) {
        return f("{\"code\":\"UPI\",\"displayName\":\"Universal Pollen Index\",\"value\":%d,\"category\":\"%s\",\"indexDescription\":\"%s\"}",
                value, POLLEN_CATEGORIES[value], value >= 3 ? "People with pollen allergy may have symptoms." : "Few people are likely to react.");
    }

    private static String pollen(double lat, double lon, int days) {
        StringBuilder out = new StringBuilder("{\"regionCode\":\"ZZ\",\"dailyInfo\":[");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int d = 0; d < Math.max(1, Math.min(days, 5)); d++) {
            LocalDate date = today.plusDays(d);
            StringBuilder types = new StringBuilder();
            StringBuilder plants = new StringBuilder();
            for (int t = 0; t < 3; t++) {
                int value = pollenIndex(t, lat, date.getMonthValue());
                String sep = t == 0 ? "" : ",";
                types.append(sep).append(f("{\"code\":\"%s\",\"displayName\":\"%s\",\"inSeason\":%b,\"indexInfo\":%s%s}", POLLEN_TYPES[t], POLLEN_NAMES[t], value > 0,
                        pollenIndexInfo(value), value >= 3 ? ",\"healthRecommendations\":[\"Keep windows closed when " + POLLEN_NAMES[t].toLowerCase(Locale.ROOT) + " pollen is high.\"]" : ""));
                plants.append(sep).append(f("{\"code\":\"%s\",\"displayName\":\"%s\",\"inSeason\":%b,\"indexInfo\":%s,\"plantDescription\":{\"type\":\"%s\",\"family\":\"%s\",\"season\":\"%s\"}}",
                        PLANTS[t][0], PLANTS[t][1], value > 0, pollenIndexInfo(value), POLLEN_TYPES[t], PLANTS[t][2], PLANTS[t][3]));
            }
            out.append(d == 0 ? "" : ",").append(f("{\"date\":{\"year\":%d,\"month\":%d,\"day\":%d},\"pollenTypeInfo\":[%s],\"plantInfo\":[%s]}",
                    date.getYear(), date.getMonthValue(), date.getDayOfMonth(), types, plants));
        }
        return out.append("]}").toString();
    }

    // A 256-pixel heatmap tile: each pixel is coloured by the air-quality index (or the strongest
    // pollen index) of its latitude/longitude in Web Mercator, half transparent.
    private static byte[] tile(boolean pollen, int z, int x, int y) throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        int month = LocalDate.now(ZoneOffset.UTC).getMonthValue();
        for (int py = 0; py < 256; py++) {
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + py / 256.0) / (1 << z)))));
            for (int px = 0; px < 256; px++) {
                double lon = (x + px / 256.0) / (1 << z) * 360 - 180;
                int[] c = pollen ? aqiColor(Math.max(pollenIndex(0, lat, month), Math.max(pollenIndex(1, lat, month), pollenIndex(2, lat, month))) * 40) : aqiColor(aqi(lat, lon));
                image.setRGB(px, py, 0x80 << 24 | c[0] << 16 | c[1] << 8 | c[2]);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void json(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
