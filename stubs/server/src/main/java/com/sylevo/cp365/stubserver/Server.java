package com.sylevo.cp365.stubserver;

/*
 * Stand-in for the platform's backend, which can't be had. A small HTTP server on 127.0.0.1 that
 * answers every request of the app's network.AppClient: POST /api/{methodName} with a form body
 * (uploadPic: multipart), the session id in header "sessionId". Replies are JSON shaped like the
 * app's caibodata beans, computed from the request, the in-memory state (Store) and the seed file
 * seed.json. Handlers are grouped by area in the *Api classes. A handler's byte[] answer goes out
 * as it is (downloadPatch), and its null answer is an HTTP 404.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

    /** One request handler: form fields in, a reply object (JsonElement, Map, List) out. */
    public interface Handler {
        Object handle(Req r);
    }

    /** A parsed request: form fields, uploaded files (field name -> bytes) and the session id. */
    public static class Req {
        public final Map<String, String> f = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String sessionId = "";

        public String s(String key) {
            String v = f.get(key);
            return v == null ? "" : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean has(String key) {
            return f.containsKey(key);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private Server(HttpServer http) {
        this.http = http;
        this.store = new Store(this);
        AccountApi.register(routes, store);
        HomeApi.register(routes, store);
        RegistrationApi.register(routes, store);
        ServiceApi.register(routes, store);
        MedicineApi.register(routes, store);
        OrderApi.register(routes, store);
        InquiryApi.register(routes, store);
        PersonalApi.register(routes, store);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static Server start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final Server server = new Server(http);
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=UTF-8";
        try {
            if (path.startsWith("/files/") && store.uploads.containsKey(path.substring(7))) {
                out = store.uploads.get(path.substring(7));
                type = "application/octet-stream";
            } else {
                Req r = parse(ex);
                String method = path.startsWith("/api/") ? path.substring(5) : path;
                Handler h = routes.get(method);
                Object reply;
                if (h == null) {
                    status = 404;
                    reply = Store.fail("9404", "未知的请求: " + method);
                } else {
                    synchronized (store) {
                        reply = h.handle(r);
                    }
                }
                if (reply == null) {
                    status = 404;
                    reply = Store.fail("9404", "没有该资源: " + method);
                }
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    type = "application/octet-stream";
                } else {
                    out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            JsonObject err = Store.fail("9999", "服务器错误: " + e);
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String sid = ex.getRequestHeaders().getFirst("sessionId");
        r.sessionId = sid == null ? "" : sid;
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r);
        }
        return r;
    }

    private static void parseForm(String s, Req r) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.f.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, blank, start);
            if (next < 0 || hdrEnd < 0) {
                break;
            }
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            Matcher file = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), data);
                    r.f.put(name.group(1), file.group(1));
                } else {
                    r.f.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }
}
