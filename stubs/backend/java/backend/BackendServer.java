// Stand-in for the member app's backend server, used by the tests and the start command.
// The app's real server cannot be reached; this one answers the same routes from the data in
// stubs/backend/data.json, kept in memory. Run alone with: java backend.BackendServer [port] [dataFile]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port, Path dataFile) throws IOException {
        state = new BackendState(dataFile);
        Endpoints endpoints = new Endpoints(state);

        // Route table: method, path from "api/" on, needs an x-api-key session, handler.
        routes.add(new Route("GET", "api/version/android/{version}.json", false, endpoints::version));
        routes.add(new Route("GET", "api/metadata.json", false, endpoints::metadata));
        routes.add(new Route("POST", "api/user/login.json", false, endpoints::login));
        routes.add(new Route("GET", "api/user/profile/status.json", true, endpoints::profileStatus));
        // Areas whose records Home's summary reads too.
        TimesheetEndpoints timesheets = new TimesheetEndpoints(state);
        CertificateEndpoints certificates = new CertificateEndpoints(state);
        // The routes of each area of the app, one line an area.
        new NotificationsEndpoints(state).addRoutes(routes);
        new WorkLogEndpoints(state).addRoutes(routes);
        timesheets.addRoutes(routes);
        new ContainerRoyaltyEndpoints(state).addRoutes(routes);
        new HomeEndpoints(state, timesheets, certificates).addRoutes(routes);
        FileEndpoints files = new FileEndpoints(state);
        new ProfileEndpoints(state, files).addRoutes(routes);
        certificates.addRoutes(routes);
        new MyLocalEndpoints(state).addRoutes(routes);
        AccountEndpoints account = new AccountEndpoints(state);
        account.addRoutes(routes);
        new SignupEndpoints(state, account).addRoutes(routes);
        new DirectoryEndpoints(state).addRoutes(routes);
        new MediaEndpoints(state).addRoutes(routes);
        new ContentEndpoints(state).addRoutes(routes);
        files.addRoutes(routes);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the state read from dataFile. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile);
        backend.server.start();
        log("Backend stand-in listening on " + backend.url());
        return backend;
    }

    public BackendState state() {
        return state;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        log("Backend stand-in stopped");
    }

    // ---- state changes for the tests ----

    /** Sets the record status ("A", "T" or "I") of the user with this mobile number. */
    public void setUserStatus(String phone, String status) {
        state.setUserStatus(phone, status);
    }

    /** Sets the current release and the oldest release still allowed. */
    public void setVersions(String current, String minimum) {
        state.setVersions(current, minimum);
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        log("> " + method + " " + exchange.getRequestURI());

        ApiReply reply;
        try {
            reply = dispatch(exchange, method, rawQuery);
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            reply = ApiReply.error(500, "server", "Something went wrong. Please try again later.");
        }

        byte[] bytes = reply.fileBytes != null ? reply.fileBytes : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.fileBytes != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        log("< " + reply.status + " " + (reply.fileBytes != null ? reply.contentType + ", " + bytes.length + " bytes"
                : new String(bytes, StandardCharsets.UTF_8)));
    }

    private ApiReply dispatch(HttpExchange exchange, String method, String rawQuery) throws IOException {
        String path = routePath(exchange.getRequestURI().getPath());
        if (path == null) {
            return ApiReply.error(404, "path", "No such API: " + exchange.getRequestURI().getPath());
        }

        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            byte[] body = readBody(exchange);
            ApiRequest request = new ApiRequest(method, path, parseQuery(rawQuery), params,
                    exchange.getRequestHeaders().getFirst("x-api-key"), new String(body, StandardCharsets.UTF_8));
            request.rawBody = body;
            if (route.needsSession) {
                request.user = state.userForSession(request.apiKey);
                if (request.user == null) {
                    return ApiReply.error(401, "x-api-key", "Your session has expired. Please log in again.");
                }
            }
            return route.handler.apply(request);
        }
        if (pathKnown) {
            return ApiReply.error(405, "method", method + " is not allowed on " + path);
        }
        return ApiReply.error(404, "path", "No such API: " + path);
    }

    /**
     * The path from the first "api/" on, with "//" squashed to "/"; for a page outside "api/" (e.g.
     * "/app/terms.do") its last segment.
     */
    static String routePath(String path) {
        String squashed = ("/" + path).replaceAll("/{2,}", "/");
        int at = squashed.indexOf("/api/");
        return squashed.substring((at < 0 ? squashed.lastIndexOf('/') : at) + 1);
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** Everything the server does or "sends" (requests, replies, OTPs, mails) goes to stdout. */
    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        BackendServer backend = start(port, dataFile);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }
}
