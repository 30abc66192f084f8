// Stands in for the app's own HTTP API server (ApiClient's placeholder base URL), for Qiniu's
// upload and image hosts, and for the WeChat/Weibo account APIs the app calls. It runs in the
// calling JVM on a free port of 127.0.0.1 on top of the JDK's com.sun.net.httpserver, keeps all
// data in memory and is seeded with a small data set at start. Not part of the app.
//
//   ReplacementServer server = ReplacementServer.start();
//   server.baseUrl()        -> "http://127.0.0.1:PORT/"   (app API; also WeChat and Weibo)
//   server.uploadUrl()      -> "http://127.0.0.1:PORT/qiniu/upload"   (Qiniu form-upload host)
//   server.lastCode(mobile) -> the last verification code "sent" to that number
//   server.pushRegistration(userId) -> the JPush id a client of that user registered
//   server.stop()
package com.torbevo.max.replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    private static final class Route {
        final String method;
        final Req.Handler handler;

        Route(String method, Req.Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Gson gson = new GsonBuilder().setDateFormat(Store.DATE_PATTERN).disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Req.Handler> prefixes = new LinkedHashMap<>();

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Seed.fill(store);
        Media media = new Media(store);
        media.install(this);
        new AccountRoutes(store).install(this);
        new FeedRoutes(store).install(this);
        new CommunityRoutes(store).install(this);
        new ContentRoutes(store).install(this);
        new SocialRoutes(store).install(this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts on a free port. */
    public static ReplacementServer start() {
        return start(0);
    }

    public static ReplacementServer start(int port) {
        try {
            ReplacementServer s = new ReplacementServer(port);
            // Started from a daemon thread so that the server's dispatcher thread is a daemon too
            // and never keeps the JVM alive.
            Thread starter = new Thread(s.http::start, "replacement-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the replacement server", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL of the app API, e.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return store.base;
    }

    /** The Qiniu form-upload URL (a Zone/ServiceAddress for UploadManager). */
    public String uploadUrl() {
        return store.base + "qiniu/upload";
    }

    /** Base URL for WeChat's /sns/oauth2/access_token and /sns/userinfo (and Weibo's /2/users/show.json). */
    public String wechatBaseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The URL under which an uploaded or seeded image key is served. */
    public String imageUrl(String key) {
        return store.url(key);
    }

    /** The invite code the user last gave in update_user_info.do, or null. */
    public String inviteCode(long userId) {
        synchronized (store) {
            return store.users.get(userId).inviteCode;
        }
    }

    /** The last verification code sent to the number, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(mobile);
        }
    }

    /** The JPush registration id that a client of the user registered (register_client.do), or null. */
    public String pushRegistration(long userId) {
        synchronized (store) {
            for (Object[] client : store.pushClients.values()) {
                if (client[0].equals(userId)) {
                    return (String) client[1];
                }
            }
            return null;
        }
    }

    void get(String path, Req.Handler h) {
        routes.put(path, new Route("GET", h));
    }

    void post(String path, Req.Handler h) {
        routes.put(path, new Route("POST", h));
    }

    void prefix(String path, Req.Handler h) {
        prefixes.put(path, h);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Object result;
            synchronized (store) {
                result = dispatch(ex);
            }
            if (result instanceof Req.Raw) {
                Req.Raw raw = (Req.Raw) result;
                for (int i = 0; i + 1 < raw.headers.length; i += 2) {
                    ex.getResponseHeaders().add(raw.headers[i], raw.headers[i + 1]);
                }
                send(ex, raw.status, raw.type, raw.body);
            } else {
                json(ex, 200, result == null ? new HashMap<String, Object>() : result);
            }
        } catch (Req.Fail f) {
            json(ex, f.status, Store.obj("error", f.getMessage(), "code", f.code));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Store.obj("error", "服务器内部错误", "code", 500));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        String method = ex.getRequestMethod().toUpperCase();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), params);
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring(7);
        }
        Long uid = token == null ? null : store.tokens.get(token);
        Store.User user = uid == null ? null : store.users.get(uid);
        Req req = new Req(method, path, params, token, user, type, body);
        Route route = routes.get(path);
        if (route != null) {
            if (!route.method.equals(method)) {
                throw Req.fail(405, 405, "请求方法错误: " + method + " " + path);
            }
            return route.handler.handle(req);
        }
        for (Map.Entry<String, Req.Handler> e : prefixes.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue().handle(req);
            }
        }
        throw Req.fail(404, 404, "接口不存在: " + path);
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }
}
