package com.ixrivex.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend (every "api/..." path the app calls), which can't be had: a
 * small HTTP server on the loopback interface, state in memory (State), seeded from one data file
 * (seed.json next to this class). Each screen area adds its endpoints in its own Route.Group,
 * listed in GROUPS.
 *
 * By hand: see the README (main takes the port, default 8080). In tests: start(0), url(), state(),
 * stop().
 */
public class BackendServer {

    /** The endpoint groups; a new screen area adds its group here. */
    static final List<Route.Group> GROUPS = Arrays.asList(
            new AccountRoutes(),
            new ConfigRoutes(),
            new ValidRoutes(),
            new CardRoutes(),
            new MoneyRoutes(),
            new AccountChangeRoutes(),
            new ContractRoutes(),
            new TencentAuthRoutes(),
            new HomeRoutes(),
            new CaRoutes(),
            new RegisterRoutes(),
            new LicenceRoutes(),
            new MineRoutes());

    static final String SEED_PATH = "stubs/com/ixrivex/backend/seed.json";

    private final Map<String, Route> routes = new HashMap<>();
    private final State state;
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer(State state) {
        this.state = state;
        for (Route.Group group : GROUPS) group.register(this);
    }

    /**
     * Starts a server on the loopback port (0: a free one), seeded from the file named by the system
     * property backend.seed, else stubs/com/ixrivex/backend/seed.json, and the files its "files" names.
     */
    public static BackendServer start(int port) throws IOException {
        File seedFile = new File(System.getProperty("backend.seed", SEED_PATH));
        State state = new State(loadSeed(seedFile));
        // The seed's own files (placeholder images, registration documents), kept next to it: served at files/{key}.
        JsonObject files = state.seed.has("files") ? state.seed.getAsJsonObject("files") : new JsonObject();
        for (String key : files.keySet()) {
            state.files.put(key, Files.readAllBytes(new File(seedFile.getParentFile(), files.get(key).getAsString()).toPath()));
        }
        BackendServer backend = new BackendServer(state);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    private static JsonObject loadSeed(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The API root the app uses, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    /**
     * Adds an endpoint. A path ending in "/*" takes every path under it (Req.tail holds the rest).
     */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private Route find(String method, String path, Req req) {
        Route route = routes.get(method + " " + path);
        for (int slash = path.lastIndexOf('/'); route == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            route = routes.get(method + " " + path.substring(0, slash) + "/*");
            req.tail = path.substring(slash + 1);
        }
        return route;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            byte[] raw = readBytes(exchange.getRequestBody());
            Req req = new Req(method, path, exchange.getRequestURI().getRawQuery(),
                    new String(raw, StandardCharsets.UTF_8), exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Host"), state);
            req.raw = raw;
            req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Route route = find(method, path, req);
            if (route == null) {
                System.out.println("[backend] no endpoint: " + method + " /" + path);
                reply = Reply.both(404, "404", "not found");
            } else if (state.unsupportedVersion && !path.equals("api/config/take/android")) {
                reply = Reply.both(200, "-1", "当前版本过低，请升级后使用");
            } else {
                reply = route.handle(req);
            }
        } catch (Req.Unauthorized e) {
            reply = Reply.both(401, "401", "登录已失效，请重新登录");
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.both(500, "500", String.valueOf(e));
        }
        byte[] bytes = reply.raw != null ? reply.raw : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.contentType : "application/json;charset=utf-8");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + backend.url());
    }
}
