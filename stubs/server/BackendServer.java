package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Working replacement of the app's HTTP backend (the real one cannot be had here): a small JSON server
 * on 127.0.0.1 with an in-memory {@link Db}. Every answer uses the envelope the app reads:
 * {"code":200,"success":true,"message":"ok","result":...} or {"code":N,"success":false,"message":"..."}.
 */
public final class BackendServer {
    /** The port of the app's base URL (com.jaltelio.posintsmall.api.BASE_URL): 8090, or the fmd.server.port property. */
    public static final int PORT = Integer.getInteger("fmd.server.port", 8090);
    /** Code of an unknown or missing X-Access-Token. */
    static final int BAD_TOKEN = 1006;
    /*
     * Robolectric may load this class once per sandbox class loader in one JVM. The port is bound once
     * per JVM: the JDK HttpServer and the handler that serves it are kept in the system properties
     * (JDK types, shared by all loaders); the loader that last called startDefault() serves.
     */
    private static final String SHARED_HTTP = "server.BackendServer.http";
    private static final String SHARED_HANDLER = "server.BackendServer.handler";
    private static BackendServer defaultServer;

    private final Gson gson = new GsonBuilder().create();
    private final Db db = Db.seeded();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpHandler handler = this::serve;
    private HttpServer http;

    private BackendServer() {
        UserRoutes.register(this);
        LiveRoutes.register(this);
        VideoRoutes.register(this);
        ShopRoutes.register(this);
        ShellRoutes.register(this);
        LiveHostRoutes.register(this);
        MallRoutes.register(this);
        // each area adds its line here: <Area>Routes.register(this);
    }

    /** The server of this JVM on 127.0.0.1:PORT, started on first call. */
    @SuppressWarnings("unchecked")
    public static synchronized BackendServer startDefault() {
        if (defaultServer == null) defaultServer = new BackendServer();
        synchronized (System.class) {
            AtomicReference<HttpHandler> active = (AtomicReference<HttpHandler>) System.getProperties().get(SHARED_HANDLER);
            if (active == null) {
                active = new AtomicReference<>();
                AtomicReference<HttpHandler> target = active;
                HttpServer shared = bind(PORT, ex -> target.get().handle(ex));
                System.getProperties().put(SHARED_HTTP, shared);
                System.getProperties().put(SHARED_HANDLER, active);
            }
            active.set(defaultServer.handler);
        }
        return defaultServer;
    }

    /** A separate server on the given port (0: any free port). */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        s.http = bind(port, s.handler);
        return s;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            return;
        }
        synchronized (BackendServer.class) {
            synchronized (System.class) {
                HttpServer shared = (HttpServer) System.getProperties().remove(SHARED_HTTP);
                System.getProperties().remove(SHARED_HANDLER);
                if (shared != null) shared.stop(0);
            }
            defaultServer = null;
        }
    }

    public Db db() {
        return db;
    }

    /** Adds a route; pattern like "/live/detail/{id}", method GET/POST/PUT/DELETE. */
    public void route(String method, String pattern, Handler h) {
        routes.add(new Object[]{method, split(pattern), h});
    }

    /** Runs the server until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        startDefault();
        System.out.println("Backend replacement server on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }

    private static HttpServer bind(int port, HttpHandler h) {
        // Another JVM on this machine may hold the port for a while (parallel test runs): wait for it.
        for (int tries = 0; ; tries++) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                s.createContext("/", h);
                s.start();
                return s;
            } catch (BindException e) {
                if (tries >= 120) throw new IllegalStateException("port " + port + " stays in use", e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String[] split(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            String[] path = split(ex.getRequestURI().getPath());
            Object[] best = null;
            Map<String, String> params = null;
            int bestScore = -1;
            for (Object[] r : routes) {
                if (!ex.getRequestMethod().equalsIgnoreCase((String) r[0])) continue;
                String[] pattern = (String[]) r[1];
                if (pattern.length != path.length) continue;
                Map<String, String> p = new HashMap<>();
                int score = 0;
                for (int i = 0; i < path.length && score >= 0; i++) {
                    if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                        p.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
                    } else if (pattern[i].equals(path[i])) {
                        score++;
                    } else {
                        score = -1;
                    }
                }
                if (score > bestScore) {
                    best = r;
                    params = p;
                    bestScore = score;
                }
            }
            if (best == null) throw new ApiError(404, "no route " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            Object result;
            synchronized (db) {
                result = ((Handler) best[2]).handle(new Call(ex, db, params));
            }
            if (result instanceof byte[]) {
                // A file download (the app's APK): the bytes themselves, no envelope.
                send(ex, (byte[]) result, "application/octet-stream", 200);
                return;
            }
            answer.addProperty("code", 200);
            answer.addProperty("success", true);
            answer.addProperty("message", "ok");
            answer.add("result", gson.toJsonTree(result));
        } catch (ApiError e) {
            answer = error(e.code, e.getMessage());
            if (e.httpStatus) status = e.code;
        } catch (Exception e) {
            e.printStackTrace();
            answer = error(500, String.valueOf(e));
        }
        send(ex, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8", status);
    }

    private static void send(HttpExchange ex, byte[] bytes, String contentType, int status) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }
}
