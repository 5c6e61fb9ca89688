// Stand-in for the company API server (www.freightbooking.example and www.freight-portal.example,
// /api/v2/customer/<slug>) and for Google's distance-matrix web API, run in-process for tests.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One server instance with its own in-memory state. Requests are routed by path alone:
 * {@code /api/.../<slug>} by its last segment, {@code /maps/api/distancematrix/json}, and GET of
 * the files and documents it serves itself (avatars, LR, invoice).
 */
public final class ApiServer {

    static final Logger LOG = Logger.getLogger(ApiServer.class.getName());
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final State state;
    private final Map<String, String> refused = new java.util.concurrent.ConcurrentHashMap<>();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        state = new State(new Data(), baseUrl);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a new instance on 127.0.0.1 on a free port. */
    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            s.http.start();
            LOG.info("ApiServer listening at " + s.baseUrl);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test accessors (the operator's / carrier's side and checks on the state) ----

    /** The OTP last sent to this mobile, or null. */
    public String lastOtp(String mobile) {
        return state.lastOtp(mobile);
    }

    /** Ends the customer's current session on the server: later calls with its api_token answer rStatus -1. */
    public void expireSession(String mobile) {
        state.expireSession(mobile);
    }

    /** The stored profile of the customer with this mobile (User keys, wallet, latest api_token), or null. */
    public Map<String, String> user(String mobile) {
        return state.userCopy(mobile);
    }

    /** Every booking, pending ones included, oldest first. */
    public List<Map<String, Object>> bookings() {
        return state.bookingsCopy();
    }

    /** One booking by its booking_id or its display id (booking_string_id), or null. */
    public Map<String, Object> booking(String id) {
        return state.bookingCopy(id);
    }

    /**
     * Moves a confirmed booking on: "Confirmed", "Assigned" (a carrier from the data is assigned),
     * "Picked Up", "In Transit" (or "Ongoing"), "Completed" (or "Delivered"), "Cancelled", "Rejected".
     */
    public void setBookingStatus(String bookingId, String status) {
        state.setBookingStatus(bookingId, status);
    }

    /** Adds a location event of the booking (status e.g. "HUB" or "TRANSIT"), served by the *-tracking-single calls. */
    public void addLocationEvent(String bookingId, double lat, double lng, String city, String status) {
        state.addLocationEvent(bookingId, lat, lng, city, status);
    }

    /** Concerns recorded by submit-concern. */
    public List<Map<String, String>> concerns() {
        return state.records("concern");
    }

    /** Requests recorded by callback. */
    public List<Map<String, String>> callbacks() {
        return state.records("callback");
    }

    /** From now on the endpoint answers rStatus 0 with this message, as the operator's server does while it is down for maintenance. */
    public void refuse(String slug, String message) {
        refused.put(slug, message);
    }

    /** Ends a refuse: the endpoint answers normally again, as when the maintenance is over. */
    public void accept(String slug) {
        refused.remove(slug);
    }

    /** Contacts recorded by send-invitation. */
    public List<Map<String, String>> invitations() {
        return state.records("invitation");
    }

    /**
     * Replaces one top-level entry of this instance's reference data (data.json) with the given JSON,
     * as the operator edits it: e.g. "offers" to [] when it withdraws every offer.
     */
    public void setData(String key, String json) {
        state.setData(key, json);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, State.Part> files = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.ISO_8859_1), params);
            }
            if (path.startsWith("/maps/api/distancematrix/")) {
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(state.distanceMatrix(params)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                String slug = path.substring(path.lastIndexOf('/') + 1);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth == null ? null : auth.replaceFirst("(?i)^\\s*Bearer\\s+", "").trim();
                LOG.fine(ex.getRequestMethod() + " " + path + " " + params.keySet());
                State.Reply r = refused.containsKey(slug) ? new State.Reply(0, refused.get(slug), null)
                        : state.call(slug, params, files, token);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("rStatus", r.status);
                result.put("messages", r.message);
                result.put("status_code", r.status == 1 ? "200" : r.status == -1 ? "401" : "400");
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("result", result);
                if (r.data != null) {
                    envelope.put("data", r.data);
                }
                send(ex, r.http, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else {
                State.Part file = "GET".equals(ex.getRequestMethod()) ? state.file(path) : null;
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.contentType, file.data);
                }
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "ApiServer failed on " + ex.getRequestURI(), e);
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"result\":{\"rStatus\":0,\"messages\":\"Something went wrong. Please try again.\"}}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]*)\"|[^;\\s]+)");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final Pattern CHARSET = Pattern.compile("(?i)charset=\"?([^;\\s\"]+)");

    /**
     * multipart/form-data as Apache httpmime's MultipartEntity (BROWSER_COMPATIBLE) or curl -F
     * sends it: string parts become params, parts with a filename become files.
     */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, State.Part> files) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) {
            return;
        }
        String boundary = bm.group(2) != null ? bm.group(2) : bm.group(1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = {'\r', '\n'};
        byte[] blank = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int after = pos + delim.length;
            if (after + 1 < data.length && data[after] == '-' && data[after + 1] == '-') {
                break;
            }
            int lineEnd = indexOf(data, crlf, after);
            int headEnd = lineEnd < 0 ? -1 : indexOf(data, blank, lineEnd);
            int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(data, lineEnd + 2, Math.max(0, headEnd - lineEnd - 2), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
            String disposition = "", partType = null;
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Content-Disposition")) {
                    disposition = value;
                } else if (name.equalsIgnoreCase("Content-Type")) {
                    partType = value;
                }
            }
            Matcher nm = NAME.matcher(disposition);
            if (nm.find()) {
                Matcher fm = FILENAME.matcher(disposition);
                if (fm.find()) {
                    files.put(nm.group(1), new State.Part(fm.group(1), partType, content));
                } else {
                    Charset cs = StandardCharsets.UTF_8;
                    Matcher cm = partType == null ? null : CHARSET.matcher(partType);
                    if (cm != null && cm.find() && Charset.isSupported(cm.group(1))) {
                        cs = Charset.forName(cm.group(1));
                    }
                    params.put(nm.group(1), new String(content, cs));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
