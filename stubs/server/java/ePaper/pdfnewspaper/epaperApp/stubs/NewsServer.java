/*
 * Stand-in for the app's news server (the endpoints named in Utils/Contents, whose contract
 * ../shared/API.md sets out), for runs and tests on this machine, where the real server can't be had.
 *
 * It answers each endpoint from its data file news.json (on the classpath, beside the files/
 * folder it serves), filtering by the form fields each request sends, and keeps every device's
 * subscriptions in memory. While the JVM property "news_data" names a copy of the data file, it
 * answers from that copy instead, read at each request (tests use it for data the file lacks,
 * such as another broadcast flag). Records in the data file give their date as "days_ago" and "time"
 * (HH:mm); at start these become created_date, Unix seconds in this JVM's time zone, so the
 * newest issues always fall on today. File names in the data become URLs under /files/ of the
 * address the request reached (its Host header), so no host is fixed. A "replies" object in that
 * copy maps an endpoint to a page sent as is with status 200, as a server printing an error page.
 *
 * Tests: NewsServer server = NewsServer.start(); System.setProperty("base_url", server.baseUrl());
 * before any app class reads Contents. By hand: java -cp <classes>:<data>:<org.json>
 * ePaper.pdfnewspaper.epaperApp.stubs.NewsServer prints the base URL.
 */
package ePaper.pdfnewspaper.epaperApp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class NewsServer {

    private static final DateTimeFormatter SELECTED_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Keys whose values in the data file are names of files under files/, given out as URLs. */
    private static final Set<String> FILE_KEYS = Set.of("channel_img", "news_thumb", "news_apk", "news_image",
            "news_pdf", "media", "image", "cover_photo", "pdf", "ads_image_url", "ads_click_url");

    private final HttpServer server;
    private final JSONObject data;
    /** device_id -> ids of the channels it subscribes to */
    private final Map<String, Set<String>> subscriptions = new HashMap<>();

    private NewsServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static NewsServer start() throws IOException {
        JSONObject data;
        try (InputStream in = resource("news.json")) {
            if (in == null) {
                throw new IOException("news.json is not on the classpath");
            }
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            datesToCreated(data);
        } catch (JSONException e) {
            throw new IOException("news.json: " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        NewsServer news = new NewsServer(http, data);
        http.createContext("/Services/", news::answer);
        http.createContext("/files/", NewsServer::serveFile);
        http.start();
        return news;
    }

    /** The address to put before an endpoint name, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Services/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    private static InputStream resource(String name) {
        return NewsServer.class.getResourceAsStream("/" + name);
    }

    /** Gives every record with "days_ago" and "time" its created_date. */
    private static void datesToCreated(JSONObject data) throws JSONException {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        for (String key : names(data)) {
            JSONArray list = data.optJSONArray(key);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject record = list.getJSONObject(i);
                if (record.has("days_ago")) {
                    long seconds = today.minusDays(record.getInt("days_ago"))
                            .atTime(LocalTime.parse(record.getString("time")))
                            .atZone(zone).toEpochSecond();
                    record.put("created_date", String.valueOf(seconds));
                }
            }
        }
    }

    private static Set<String> names(JSONObject object) {
        Set<String> names = new LinkedHashSet<>();
        object.keys().forEachRemaining(names::add);
        return names;
    }

    // ---- the endpoints ----

    private void answer(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/Services/".length());
        JSONObject reply;
        String page;
        try {
            reply = answerTo(endpoint, exchange, form(exchange));
            page = data().has("replies") ? data().getJSONObject("replies").optString(endpoint, null) : null;
        } catch (Exception e) {
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (page != null) {
            send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (reply == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", ("No endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply of one endpoint; null for a name the contract doesn't have. */
    private JSONObject answerTo(String endpoint, HttpExchange exchange, Map<String, String> form) throws JSONException {
        switch (endpoint) {
            case "list_states": return listStates();
            case "list_channel": return listChannel(exchange, form);
            case "list_state_channel": return listStateChannel(exchange, form);
            case "subscription": return subscription(form);
            case "list_subscriptions": return listSubscriptions(exchange, form);
            case "broadcast": return broadcast(exchange);
            case "list_news": return listNews(exchange, form);
            case "listing_details": return listingDetails(exchange, form);
            case "list_news_feed": return listNewsFeed(exchange, form);
            case "list_magazine_category": return listCategory(exchange, "2");
            case "list_book_category": return listCategory(exchange, "1");
            case "list_sub_category": return listSubCategory(exchange, form);
            case "list_book_magazine": return listBookMagazine(exchange, form);
            default: return null;
        }
    }

    private JSONObject listStates() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject state : records("states")) {
            out.put(copy(state, null, new JSONObject(), "id", "state_name"));
        }
        return reply(out);
    }

    private JSONObject listChannel(HttpExchange exchange, Map<String, String> form) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject channel : records("channels")) {
            out.put(channel(exchange, channel, form.get("device_id")));
        }
        return reply(out);
    }

    private JSONObject listStateChannel(HttpExchange exchange, Map<String, String> form) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject channel : records("channels")) {
            if (matches(channel, "state_id", form) && matches(channel, "language", form)) {
                JSONObject row = channel(exchange, channel, form.get("device_id"));
                JSONObject state = find("states", "id", channel.optString("state_id"));
                row.put("state_name", state == null ? "" : state.optString("state_name"));
                out.put(row);
            }
        }
        return reply(out);
    }

    /** Subscribes the device to the channel, or ends its subscription when it has one. */
    private JSONObject subscription(Map<String, String> form) throws JSONException {
        String channelId = form.getOrDefault("channel_id", "");
        if (find("channels", "channel_id", channelId) == null) {
            JSONObject reply = new JSONObject();
            reply.put("status", "0");
            reply.put("mesage", "No such channel");
            return reply;
        }
        boolean subscribed;
        synchronized (subscriptions) {
            Set<String> channels = subscriptions.computeIfAbsent(form.getOrDefault("device_id", ""), k -> new LinkedHashSet<>());
            subscribed = channels.add(channelId);
            if (!subscribed) {
                channels.remove(channelId);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("status", "1");
        reply.put("mesage", subscribed ? "Subscribed" : "Unsubscribed");
        return reply;
    }

    private JSONObject listSubscriptions(HttpExchange exchange, Map<String, String> form) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject channel : records("channels")) {
            if (isSubscribed(form.get("device_id"), channel.optString("channel_id")) && matches(channel, "language", form)) {
                out.put(copy(channel, exchange, new JSONObject(), "channel_id", "channel_name", "created_date", "channel_img"));
            }
        }
        return reply(out);
    }

    private JSONObject broadcast(HttpExchange exchange) throws JSONException {
        JSONObject flag = data().optJSONObject("broadcast");
        if (flag == null) {
            return reply(new JSONArray());
        }
        JSONObject reply = new JSONObject();
        reply.put("status", "1");
        reply.put("mesage", "Broadcast found");
        reply.put("version_data", copy(flag, exchange, new JSONObject(), "flaggujimg", "ads_image_url", "ads_click_url"));
        return reply;
    }

    private JSONObject listNews(HttpExchange exchange, Map<String, String> form) throws JSONException {
        long[] day = day(form.get("selected_date"));
        JSONArray out = new JSONArray();
        for (JSONObject issue : records("issues")) {
            long created = Long.parseLong(issue.getString("created_date"));
            if (matches(issue, "channel_id", form) && (day == null || (created >= day[0] && created < day[1]))) {
                JSONObject row = copy(issue, exchange, new JSONObject(), "news_id", "channel_id", "reference_id", "news_name",
                        "pdf_size", "news_thumb", "news_apk", "apk_size", "apk_name", "message", "news_image",
                        "created_date", "news_pdf", "pdf_status");
                JSONObject channel = find("channels", "channel_id", issue.optString("channel_id"));
                row.put("channel_name", channel == null ? "" : channel.optString("channel_name"));
                out.put(row);
            }
        }
        return reply(out);
    }

    /** The page images of the issue whose reference_id the app sends as "news_id". */
    private JSONObject listingDetails(HttpExchange exchange, Map<String, String> form) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject issue = find("issues", "reference_id", form.getOrDefault("news_id", ""));
        JSONArray pages = issue == null ? null : issue.optJSONArray("pages");
        for (int i = 0; pages != null && i < pages.length(); i++) {
            JSONObject page = new JSONObject();
            page.put("news_pdf_link", fileUrl(exchange, pages.getString(i)));
            out.put(page);
        }
        return reply(out);
    }

    private JSONObject listNewsFeed(HttpExchange exchange, Map<String, String> form) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject post : records("feed")) {
            if (matches(post, "language", form)) {
                out.put(copy(post, exchange, new JSONObject(), "id", "headline", "tag", "media", "descriptions", "created_date"));
            }
        }
        return reply(out);
    }

    /** Categories of one type: "2" magazines, "1" books. */
    private JSONObject listCategory(HttpExchange exchange, String type) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject category : records("categories")) {
            if (category.optString("type").equals(type)) {
                out.put(copy(category, exchange, new JSONObject(), "id", "category_name", "image"));
            }
        }
        return reply(out);
    }

    private JSONObject listSubCategory(HttpExchange exchange, Map<String, String> form) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject sub : records("sub_categories")) {
            if (matches(sub, "category_id", form)) {
                out.put(copy(sub, exchange, new JSONObject(), "category_id", "sub_category_id", "sub_category_name", "cover_photo"));
            }
        }
        return reply(out);
    }

    private JSONObject listBookMagazine(HttpExchange exchange, Map<String, String> form) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject item : records("items")) {
            if (matches(item, "type", form) && matches(item, "category_id", form) && matches(item, "sub_category_id", form)) {
                out.put(copy(item, exchange, new JSONObject(), "id", "name", "cover_photo", "descriptions", "created_date", "pdf"));
            }
        }
        return reply(out);
    }

    // ---- helpers ----

    /** A channel row as list_channel gives it, with is_subscribe for the device. */
    private JSONObject channel(HttpExchange exchange, JSONObject channel, String deviceId) throws JSONException {
        JSONObject row = copy(channel, exchange, new JSONObject(), "channel_id", "channel_name", "created_date", "channel_img");
        row.put("is_subscribe", isSubscribed(deviceId, channel.optString("channel_id")) ? "1" : "0");
        return row;
    }

    private boolean isSubscribed(String deviceId, String channelId) {
        synchronized (subscriptions) {
            Set<String> channels = subscriptions.get(deviceId == null ? "" : deviceId);
            return channels != null && channels.contains(channelId);
        }
    }

    /** status "1" with the rows, or status "0" when there are none. */
    private static JSONObject reply(JSONArray rows) throws JSONException {
        JSONObject reply = new JSONObject();
        if (rows.length() == 0) {
            reply.put("status", "0");
            reply.put("mesage", "No data found");
        } else {
            reply.put("status", "1");
            reply.put("mesage", "Data found");
            reply.put("data", rows);
        }
        return reply;
    }

    /** A field the request leaves out or sends empty does not filter. */
    private static boolean matches(JSONObject record, String key, Map<String, String> form) {
        String wanted = form.get(key);
        return wanted == null || wanted.isEmpty() || record.optString(key).equals(wanted);
    }

    /** [start, end) in Unix seconds of a dd-MM-yyyy day; null when none is sent. */
    private static long[] day(String selectedDate) {
        if (selectedDate == null || selectedDate.isEmpty()) {
            return null;
        }
        try {
            LocalDate date = LocalDate.parse(selectedDate, SELECTED_DATE);
            ZoneId zone = ZoneId.systemDefault();
            return new long[]{date.atStartOfDay(zone).toEpochSecond(), date.plusDays(1).atStartOfDay(zone).toEpochSecond()};
        } catch (DateTimeParseException e) {
            // a day that can't be read matches no record
            return new long[]{0, 0};
        }
    }

    private JSONObject[] records(String list) throws JSONException {
        JSONArray array = data().optJSONArray(list);
        JSONObject[] records = new JSONObject[array == null ? 0 : array.length()];
        for (int i = 0; i < records.length; i++) {
            records[i] = array.getJSONObject(i);
        }
        return records;
    }

    /** The copy the "news_data" property names, read now, or else the data loaded at start. */
    private JSONObject data() throws JSONException {
        String file = System.getProperty("news_data");
        if (file == null) {
            return data;
        }
        JSONObject copy;
        try {
            copy = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        datesToCreated(copy);
        return copy;
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        for (JSONObject record : records(list)) {
            if (record.optString(key).equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Copies the keys ("" for one the record lacks), turning file names into URLs. */
    private static JSONObject copy(JSONObject from, HttpExchange exchange, JSONObject to, String... keys) throws JSONException {
        for (String key : keys) {
            String value = from.optString(key, "");
            to.put(key, FILE_KEYS.contains(key) ? fileUrl(exchange, value) : value);
        }
        return to;
    }

    private static String fileUrl(HttpExchange exchange, String name) {
        if (name.isEmpty()) {
            return "";
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            InetSocketAddress local = exchange.getLocalAddress();
            host = local.getAddress().getHostAddress() + ":" + local.getPort();
        }
        return "http://" + host + "/files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The form fields of the request body (application/x-www-form-urlencoded, UTF-8). */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
        return form;
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        InputStream in = name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                ? null : resource("files/" + name);
        if (in == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", ("No file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try (InputStream file = in) {
            bytes = file.readAllBytes();
        }
        send(exchange, 200, contentType(name), bytes);
    }

    private static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "png": return "image/png";
            case "pdf": return "application/pdf";
            case "apk": return "application/vnd.android.package-archive";
            case "html": return "text/html; charset=UTF-8";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }
}
