/*
 * Stand-in for the game's server, for tests and the example: a small HTTP server on 127.0.0.1 and
 * a free port, given the app key. It is no rebuilt server: it reads each request as the SDK sends
 * it (the body decrypted with the SDK's key and IV, its JSON fields, the sign checked with the app
 * key), keeps what it received, and answers in the ApiResult JSON.
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valmelor.android.flash.crypto.StringCipher;
import com.valmelor.android.flash.util.CryptoUtil;
import com.valmelor.android.flash.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class GameServer {

    /** The result of a request whose sign does not match. */
    public static final int SIGN_ERROR = 1001;

    /** The result of a saved-session login with a session this server did not issue. */
    public static final int SESSION_INVALID = 1002;

    private final String appKey;
    private final Gson gson = new Gson();
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> usersByTapToken = new ConcurrentHashMap<>();
    private final Map<String, String> usersBySession = new ConcurrentHashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private HttpServer server;

    public GameServer(String appKey) {
        this.appKey = appKey;
    }

    /** @return the base URL, for the meta-data FLASH_API_URL */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** @return the requests received on that path, oldest first */
    public List<Request> received(String path) {
        List<Request> requests = new CopyOnWriteArrayList<>();
        for (Request request : received) {
            if (request.path.equals(path)) {
                requests.add(request);
            }
        }
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] json = CryptoUtil.aesDecryptFromHex(body, StringCipher.KEY.getBytes(StandardCharsets.UTF_8),
                StringCipher.IV.getBytes(StandardCharsets.UTF_8));
        if (json == null) {
            reply(exchange, 400, null);
            return;
        }
        Map<String, String> fields = gson.fromJson(new String(json, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
        received.add(new Request(path, fields, exchange.getRequestHeaders().getFirst("User-Agent")));

        if (!sign(fields).equals(fields.get("sign"))) {
            reply(exchange, 200, result(SIGN_ERROR, "sign error", null));
            return;
        }
        switch (path) {
            case "device/activate":
            case "ad/show":
            case "ad/click":
            case "ad/complete":
            case "crash/upload":
                reply(exchange, 200, result(0, "ok", null));
                break;
            case "user/tap_login":
                String newUserId = usersByTapToken.computeIfAbsent(fields.get("access_token"),
                        token -> String.valueOf(nextUserId.getAndIncrement()));
                reply(exchange, 200, result(0, "ok", newSession(newUserId)));
                break;
            case "user/login":
                String userId = usersBySession.get(String.valueOf(fields.get("sessionid")));
                if (userId != null && userId.equals(fields.get("userid"))) {
                    reply(exchange, 200, result(0, "ok", newSession(userId)));
                } else {
                    reply(exchange, 200, result(SESSION_INVALID, "session expired, please sign in again", null));
                }
                break;
            default:
                reply(exchange, 404, null);
        }
    }

    /** The sign rules of SignInterceptor: non-blank values, sorted by key, joined, app key appended. */
    private String sign(Map<String, String> fields) {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(fields).entrySet()) {
            if (!entry.getKey().equals("sign") && StringUtil.isNotBlank(entry.getValue())) {
                plain.append(plain.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return CryptoUtil.md5Hex(plain.append(appKey).toString()).toLowerCase();
    }

    private Map<String, String> newSession(String userId) {
        String sessionId = UUID.randomUUID().toString();
        usersBySession.put(sessionId, userId);
        Map<String, String> user = new LinkedHashMap<>();
        user.put("userId", userId);
        user.put("sessionId", sessionId);
        return user;
    }

    private static Map<String, Object> result(int result, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private void reply(HttpExchange exchange, int status, Map<String, Object> reply) throws IOException {
        byte[] bytes = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request as the server read it. */
    public static final class Request {

        public final String path;

        /** The decrypted JSON fields, sign included. */
        public final Map<String, String> fields;

        public final String userAgent;

        Request(String path, Map<String, String> fields, String userAgent) {
            this.path = path;
            this.fields = fields;
            this.userAgent = userAgent;
        }
    }
}
