/*
 * Stand-in for the app's backend servers (app.storehub.example, www.marketplace.example and
 * www.trade-portal.example), so the app can be run and tested here: a small local test double,
 * not the real service. Plain JDK HTTP server plus Gson; the state lives in memory, is loaded
 * from stubs/backend/seed.json (system property backend.seed) and every answer is computed from
 * that state and the request. Handlers.java holds the endpoints; this file the server, the
 * routing, the envelopes and the request parsing.
 *
 * Listens where the host names resolve (127.0.0.1) on port 443 (https for all three names, key
 * store from system property backend.keystore, default target/tls-server.p12, PKCS12, password
 * "changeit") and port 80 (plain http, GET only: the seeded image and download URLs). The names
 * reach 127.0.0.1 through the hosts file stubs/hosts (-Djdk.net.hosts.file=...). Routes:
 *   POST index.php?c=store&m=NAME, store/index.php?c=store&m=NAME -> {"status","message","content"}
 *   POST index.php?mod=orderdata&act=NAME                          -> {"status","message","obj"}
 *        (https only; over http these answer 403)
 *   GET  /uploads/...  (images), /wallet/open|balance|receipt (pages), /download/... (update file)
 *
 * Seeded accounts (seed.json):
 *   keeper1  / 123456  level 2 depot keeper  (app type 1), depot 1 上海宝山一号仓
 *   manager1 / 123456  level 5 depot manager (app type 3), depot 1
 *   keeper2  / 123456  level 2 depot keeper  (app type 1), depot 2 青岛黄岛二号仓
 *   seat 8001 / 123456 goods owner 赵明 (user id 201, app type 2), wallet ENABLE, balance 50000.00
 *   seat 8002 / 654321 goods owner 东海金属贸易有限公司 (user id 202), wallet REGISTER (not activated)
 * Owners registered through userregister get the last six digits of their phone as password.
 *
 * Public API: Backend.start() (idempotent) and Backend.reset() (reload seed.json).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    private static final Object LOCK = new Object();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;

    private Backend() {
    }

    /** Starts both listeners once per JVM; later calls do nothing. */
    public static void start() {
        synchronized (LOCK) {
            if (http != null) {
                return;
            }
            try {
                Handlers.load(readSeed());
                SSLContext ssl = sslContext();
                pool = Executors.newFixedThreadPool(8, r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                });
                // The address the hosts file gives the app's host names (127.0.0.1 in stubs/hosts).
                InetAddress loopback = InetAddress.getByName("app.storehub.example");
                HttpServer h = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
                h.createContext("/", ex -> serve(ex, false));
                h.setExecutor(pool);
                HttpsServer s = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                s.createContext("/", ex -> serve(ex, true));
                s.setExecutor(pool);
                h.start();
                s.start();
                http = h;
                https = s;
            } catch (Exception e) {
                if (http == null && pool != null) {
                    pool.shutdownNow();
                }
                throw new IllegalStateException("backend stand-in did not start: " + e, e);
            }
        }
    }

    /** Reloads the state from the seed file (the running server keeps serving). */
    public static void reset() {
        synchronized (LOCK) {
            Handlers.load(readSeed());
        }
    }

    private static JsonObject readSeed() {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + path, e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("backend.keystore", "target/tls-server.p12");
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt")
                : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---------------------------------------------------------------- serving

    private static void serve(HttpExchange ex, boolean secure) {
        try {
            Req r = Req.read(ex, secure);
            if ("GET".equals(r.method)) {
                Handlers.Resource res;
                synchronized (LOCK) {
                    res = Handlers.get(r);
                }
                if (res == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendResource(ex, res);
                }
                return;
            }
            String m = r.query.get("m");
            String act = r.query.get("act");
            boolean store = r.path.endsWith("/index.php") && "store".equals(r.query.get("c")) && m != null;
            boolean order = r.path.equals("/index.php") && "orderdata".equals(r.query.get("mod")) && act != null;
            if (!store && !order) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equals(r.method)) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!secure) {
                send(ex, 403, "text/plain; charset=utf-8", "https only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject env = new JsonObject();
            String dataKey = store ? "content" : "obj";
            int code = 200;
            boolean escapeSlashes = false;
            try {
                Handlers.Ok ok;
                synchronized (LOCK) {
                    ok = store ? Handlers.store(m, r) : Handlers.order(act, r);
                }
                env.addProperty("status", 1);
                env.addProperty("message", ok.message);
                env.add(dataKey, ok.data);
                escapeSlashes = ok.escapeSlashes;
            } catch (Handlers.Fail f) {
                env.addProperty("status", 0);
                env.addProperty("message", f.getMessage());
                env.addProperty(dataKey, "");
                code = f.httpCode;
            }
            String json = GSON.toJson(env);
            if (escapeSlashes) {
                json = json.replace("/", "\\/"); // as PHP's json_encode writes URLs
            }
            send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // connection gone
            }
        } finally {
            ex.close();
        }
    }

    private static void sendResource(HttpExchange ex, Handlers.Resource res) throws IOException {
        byte[] body = res.body;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from < body.length) {
                byte[] part = java.util.Arrays.copyOfRange(body, from, body.length);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                send(ex, 206, res.type, part);
                return;
            }
        }
        send(ex, 200, res.type, body);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- requests

    /** One request: query, form fields (urlencoded or multipart, plus the query), uploaded files. */
    static final class Req {
        String method;
        String path;
        String base; // scheme://host as the client addressed it, for URLs in answers
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        static final class Part {
            String filename;
            String contentType;
            byte[] data;
        }

        /** The trimmed field value, "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        static Req read(HttpExchange ex, boolean secure) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = secure ? "www.trade-portal.example" : "app.storehub.example";
            }
            r.base = (secure ? "https://" : "http://") + host;
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.query);
            r.params.putAll(r.query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), r);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        private static void parseUrlEncoded(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static String boundary(String contentType) {
            for (String piece : contentType.split(";")) {
                String t = piece.trim();
                if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    String b = t.substring(9);
                    if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                        b = b.substring(1, b.length() - 1);
                    }
                    return b;
                }
            }
            return "";
        }

        /** Splits the body at "--boundary", reads each part's headers and keeps its bytes. */
        private static void parseMultipart(byte[] body, String boundary, Req r) {
            if (boundary.isEmpty()) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break; // closing delimiter
                }
                start = skipCrlf(body, start);
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                    end -= 2;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd >= 0 && headerEnd <= end) {
                    String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                    byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                    addPart(headers, data, r);
                }
                pos = next;
            }
        }

        private static void addPart(String headers, byte[] data, Req r) {
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name == null) {
                return;
            }
            if (filename != null) {
                Part part = new Part();
                part.filename = filename;
                part.contentType = type;
                part.data = data;
                r.files.put(name, part);
            } else {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }

        private static String attribute(String header, String key) {
            for (String piece : header.split(";")) {
                String t = piece.trim();
                if (t.startsWith(key + "=")) {
                    String v = t.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
            return null;
        }

        private static int skipCrlf(byte[] b, int i) {
            if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
                return i + 2;
            }
            return i;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
