/*
 * Stand-in for the app's three backends, which can't be reached from here: the partner API
 * (JSON-RPC on /app/), the client API (JSON-RPC on /puregnu/lib/fendetia/rest-api/index.php) and
 * the legacy token register (form post on /admin/api/v1/register.php). It keeps in memory the
 * devices each backend is sent, applies Device.Create, Device.Update and Device.UpdateSetting to
 * them, and answers in the shape the app's JsonRPCResponse reads. The legacy register refuses a
 * version_name below the minimum version the server is started with (error 101).
 *
 * Alone: StandInServer [port] [minimum version]; it listens on 127.0.0.1 only.
 */
package app.fendetia.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    public static final String PARTNER = "/app/";
    public static final String CLIENT = "/puregnu/lib/fendetia/rest-api/index.php";
    public static final String LEGACY = "/admin/api/v1/register.php";

    private final HttpServer server;
    private final String minimumVersion;
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();

    public StandInServer(int port, String minimumVersion) throws IOException {
        this.minimumVersion = minimumVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PARTNER, exchange -> answer(exchange, jsonRpc(PARTNER, read(exchange))));
        server.createContext(CLIENT, exchange -> answer(exchange, jsonRpc(CLIENT, read(exchange))));
        server.createContext(LEGACY, exchange -> answer(exchange, register(form(read(exchange)))));
        server.start();
    }

    /** The base URL that the app's three base-URL settings take. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The device a backend keeps under this id (uuid, or device_id for the legacy one), or null. */
    public synchronized JsonObject device(String backend, String id) {
        return store(backend).get(id);
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, JsonObject> store(String backend) {
        return devices.computeIfAbsent(backend, key -> new HashMap<>());
    }

    private synchronized JsonObject jsonRpc(String backend, String body) {
        JsonObject request = new Gson().fromJson(body, JsonObject.class);
        JsonObject response = new JsonObject();
        response.add("id", request.get("id"));
        response.addProperty("jsonrpc", "2.0");
        String method = request.get("method").getAsString();
        JsonObject payload = request.getAsJsonObject("params").getAsJsonObject("payload");
        String uuid = payload.get("uuid").getAsString();
        JsonObject device = store(backend).get(uuid);
        switch (method) {
            case "Device.Create":
                store(backend).put(uuid, payload);
                response.add("result", payload);
                return response;
            case "Device.Update":
            case "Device.UpdateSetting":
                if (device == null) {
                    return error(response, 404, "unknown device: " + uuid);
                }
                payload.entrySet().forEach(field -> device.add(field.getKey(), field.getValue()));
                response.add("result", device);
                return response;
            default:
                return error(response, -32601, "unknown method: " + method);
        }
    }

    private synchronized JsonObject register(Map<String, String> form) {
        JsonObject response = new JsonObject();
        response.addProperty("id", 1);
        String version = form.get("version_name");
        if (compareVersions(version, minimumVersion) < 0) {
            return error(response, 101, "version " + version + " is below " + minimumVersion);
        }
        JsonObject device = new JsonObject();
        form.forEach(device::addProperty);
        store(LEGACY).put(form.get("device_id"), device);
        JsonObject result = new JsonObject();
        result.addProperty("minimum_version", minimumVersion);
        response.add("result", result);
        return response;
    }

    private static JsonObject error(JsonObject response, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        response.add("error", error);
        return response;
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int order = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "1.0.0");
        System.out.println("stand-in backends on " + server.url());
    }
}
