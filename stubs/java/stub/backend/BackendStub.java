/*
 * Stand-in for the billing back ends that the plug-in calls over HTTP(S) (the *.example hosts and
 * the others the code names). One small server on loopback, ports 80 and 443; the hosts file
 * stubs/hosts, given to the JVM with -Djdk.net.hosts.file, points the code's host names here, and
 * target/stub-tls.p12 is its certificate and the JVM's trust store. Each answer is built from the
 * request and from the state that earlier requests left. Every pay or charge order stays unpaid;
 * only a test's own call to setPaid can mark one paid. Each part registers its requests in its own
 * RoutesX class; stubs/backend-state.json is the state they hold at start (no balance, coin or
 * paid order in it).
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {
    /** One request as the server got it: query and form fields merged into params. */
    public static final class Request {
        public final String method, host, path, body;
        public final Map<String, String> params;
        public final Map<String, List<String>> headers;

        Request(String method, String host, String path, String body, Map<String, String> params,
                Map<String, List<String>> headers) {
            this.method = method; this.host = host; this.path = path; this.body = body;
            this.params = params; this.headers = headers;
        }

        public String param(String name) { return params.get(name); }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }
    }

    /** An answer: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String type, body;
        /** A binary answer's bytes (an image), sent in place of body; null for text. */
        public final byte[] bytes;

        public Response(int status, String type, String body) {
            this(status, type, body, null);
        }

        private Response(int status, String type, String body, byte[] bytes) {
            this.status = status; this.type = type; this.body = body; this.bytes = bytes;
        }

        public static Response bytes(String type, byte[] bytes) { return new Response(200, type, "", bytes); }

        public static Response json(String body) { return new Response(200, "application/json; charset=utf-8", body); }

        public static Response text(String body) { return new Response(200, "text/plain; charset=utf-8", body); }

        public static Response xml(String body) { return new Response(200, "text/xml; charset=utf-8", body); }

        /** Key-value answer: a=1&b=2, values URL-encoded. */
        public static Response kv(Map<String, ?> fields) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, ?> e : fields.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
            }
            return text(sb.toString());
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static BackendStub instance;

    /** Routes by path; a path may also be registered as host + path ("pay.example/cgi/x"), or end in "*". */
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** What earlier requests left: orders, deals, balances, ... keyed by each part as it needs. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    private final Map<String, Boolean> paid = new ConcurrentHashMap<>();
    /** Every request served, oldest first. */
    public final List<Request> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private HttpsServer https;

    public static synchronized BackendStub start() {
        if (instance == null) {
            BackendStub b = new BackendStub();
            SdkRoutes.register(b);
            WalletRoutes.register(b);
            PaySdkRoutes.register(b);
            PluginCoreRoutes.register(b);
            PluginScreenRoutes.register(b);
            PluginPayRoutes.register(b);
            // URLs the code sends with characters the JDK's server refuses raw (the bank query's "|")
            RawQueryUrls.install();
            b.loadState(new java.io.File("stubs/backend-state.json"));
            for (int tries = 0; ; tries++) {
                try {
                    b.listen();
                    break;
                } catch (IllegalStateException e) {
                    // another test run on this machine holds the ports: wait for it to end
                    if (!(e.getCause() instanceof java.net.BindException) || tries >= 300) throw e;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException stop) {
                        throw e;
                    }
                }
            }
            instance = b;
        }
        return instance;
    }

    public static synchronized BackendStub get() {
        return start();
    }

    /**
     * The starting state: what the back ends hold before any request (a JSON object of state keys,
     * each value kept as plain maps, lists, strings and numbers, as the routes read them).
     */
    private void loadState(java.io.File file) {
        try {
            org.json.JSONObject o = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                state.put(key, plain(o.get(key)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("back-end starting state " + file, e);
        }
    }

    private static Object plain(Object v) throws org.json.JSONException {
        if (v instanceof org.json.JSONObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (java.util.Iterator<String> k = ((org.json.JSONObject) v).keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, plain(((org.json.JSONObject) v).get(key)));
            }
            return m;
        }
        if (v instanceof org.json.JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((org.json.JSONArray) v).length(); i++) {
                l.add(plain(((org.json.JSONArray) v).get(i)));
            }
            return l;
        }
        return v;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Only a test's own call marks an order paid. */
    public void setPaid(String orderId, boolean isPaid) {
        paid.put(orderId, isPaid);
    }

    public boolean isPaid(String orderId) {
        return orderId != null && Boolean.TRUE.equals(paid.get(orderId));
    }

    private void listen() {
        try {
            InetAddress lo = InetAddress.getLoopbackAddress();
            http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("stub.http.port", 80)), 0);
            http.createContext("/", this::serve);
            http.start();
            String ks = System.getProperty("javax.net.ssl.trustStore");
            if (ks != null && new java.io.File(ks).isFile()) {
                char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(ks)) {
                    store.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, pw);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("stub.https.port", 443)), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", this::serve);
                https.start();
            }
        } catch (Exception e) {
            if (http != null) http.stop(0);
            http = null;
            throw new IllegalStateException("back-end stand-in could not start", e);
        }
    }

    private void serve(HttpExchange ex) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(bo);
            String body = bo.toString(StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!ct.contains("json") && !ct.contains("xml") && body.contains("=")) parse(body, params);
            Request req = new Request(ex.getRequestMethod(), host, path, body, params, ex.getRequestHeaders());
            log.add(req);
            Handler h = routes.get(host + path);
            if (h == null) h = routes.get(path);
            if (h == null) h = byPrefix(host + path);
            if (h == null) h = byPrefix(path);
            Response res = h == null ? new Response(404, "text/plain", "no such request: " + host + path) : h.handle(req);
            byte[] out = res.bytes != null ? res.bytes : res.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            try {
                byte[] out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, out.length);
                ex.getResponseBody().write(out);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /**
     * The host's MSF channel (mqq.app.MSFServlet) calls this in-process for each SSO request: the
     * route registered as "sso/<cmd>" gets a Request whose body is the WUP bytes in base64 (params
     * "cmd" and "uin"), and answers with the WUP bytes of the answer in base64. Null when no route.
     */
    public byte[] sso(String uin, String cmd, byte[] wup) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cmd", cmd);
        params.put("uin", String.valueOf(uin));
        Request req = new Request("SSO", "msf", "sso/" + cmd,
                java.util.Base64.getEncoder().encodeToString(wup), params, Collections.emptyMap());
        log.add(req);
        Handler h = routes.get("sso/" + cmd);
        if (h == null) return null;
        try {
            Response res = h.handle(req);
            return res.status == 200 ? java.util.Base64.getDecoder().decode(res.body) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A route registered as "prefix*" serves every path that starts with prefix; the longest wins. */
    private Handler byPrefix(String path) {
        String best = null;
        for (String r : routes.keySet()) {
            if (r.endsWith("*") && path.startsWith(r.substring(0, r.length() - 1)) && (best == null || r.length() > best.length())) best = r;
        }
        return best == null ? null : routes.get(best);
    }

    static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
