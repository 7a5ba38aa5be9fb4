// Stand-in for the connector backend (a server that can't be had here): a small HTTP server on
// 127.0.0.1 that answers the routes the client code calls, keeps what it is sent (apps, users,
// tokens, data sources, dailies, epochs) and answers from that. Bodies sent as text/plain are
// decrypted with the client's encryption key setting.
package backend;

import com.garlerex.connector.sdk.network.Http;
import com.garlerex.connector.sdk.network.Source;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import crypto.Encryptor;

public final class ConnectorBackend {
    /** One partner user of one app, with what the client has sent for it. */
    public static final class User {
        public final String appId;
        public final String partnerUserId;
        public String token;
        public boolean revoked;
        public String language;
        public final JSONObject information = new JSONObject();
        public final Map<Integer, String> connectedSources = new LinkedHashMap<>();
        public final List<JSONObject> dailies = new ArrayList<>();
        /** Per data source: dailies by day and type, epochs by start and type, devices by name. */
        public final Map<Integer, Map<String, JSONObject>> dailyValues = new HashMap<>();
        public final Map<Integer, Map<String, JSONObject>> epochValues = new HashMap<>();
        public final Map<Integer, Map<String, JSONObject>> devices = new HashMap<>();

        User(String appId, String partnerUserId) {
            this.appId = appId;
            this.partnerUserId = partnerUserId;
        }
    }

    private static final class Failure extends Exception {
        final int status;
        final String errorCode;

        Failure(int status, String errorCode, String message) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    private final HttpServer server;
    private final Map<String, String> apps = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByPartner = new HashMap<>();
    private int lockedTokenAnswers;
    private int refusedConnections;
    private int tokenRequests;

    private ConnectorBackend(HttpServer server) {
        this.server = server;
    }

    public static ConnectorBackend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ConnectorBackend backend = new ConnectorBackend(server);
        server.createContext("/v5/", backend::handle);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void registerApp(String appId, String appSecret) {
        apps.put(appId, appSecret);
    }

    /** The next token requests are answered 423 (the user is locked). */
    public synchronized void lockTokenRequests(int count) {
        lockedTokenAnswers = count;
    }

    /** The next data source connections are answered 503 (the service is unavailable). */
    public synchronized void refuseConnections(int count) {
        refusedConnections = count;
    }

    public synchronized void revoke(String token) {
        usersByToken.get(token).revoked = true;
    }

    public synchronized int tokenRequests() {
        return tokenRequests;
    }

    public synchronized User user(String appId, String partnerUserId) {
        return usersByPartner.get(appId + "\n" + partnerUserId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = route(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(4), body);
        } catch (Failure failure) {
            status = failure.status;
            answer = error(failure.errorCode, failure.getMessage());
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = error("BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String errorCode, String message) {
        try {
            return new JSONObject().put("errorCode", errorCode).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String app(HttpExchange exchange) throws Failure {
        String appId = exchange.getRequestHeaders().getFirst("apiKey");
        String appSecret = exchange.getRequestHeaders().getFirst("apiSecret");
        if (appId == null || appSecret == null || !appSecret.equals(apps.get(appId))) {
            throw new Failure(401, "APP_CREDENTIALS_INVALID", "Unknown app credentials");
        }
        return appId;
    }

    private User user(HttpExchange exchange, String appId, String token) throws Failure {
        User user = token == null ? null : usersByToken.get(token);
        if (user == null || !user.appId.equals(appId)) {
            throw new Failure(401, "ACCESS_TOKEN_INVALID", "Unknown access token");
        }
        if (user.revoked) {
            throw new Failure(401, "ACCESS_TOKEN_REVOKED", "The access token was revoked");
        }
        return user;
    }

    private String route(HttpExchange exchange, String route, String body) throws Failure, JSONException {
        String appId = app(exchange);
        if (route.equals("POST accessToken")) {
            return accessToken(appId, new JSONObject(body));
        }
        // The data source routes take the token from the form body, the device route from the
        // accessToken header, every other route from the authenticationToken header.
        Map<String, String> form = route.endsWith(" sdkDataSource") ? form(body) : Map.of();
        User user = user(exchange, appId, route.endsWith(" sdkDataSource") ? form.get("authenticationToken")
                : exchange.getRequestHeaders().getFirst(route.equals("PUT dataSourceDevice") ? "accessToken" : "authenticationToken"));
        switch (route) {
            case "GET dataSourceUrl":
                return new JSONObject().put("url", baseUrl() + "connect?authenticationToken=" + user.token).toString();
            case "GET users":
                return new JSONArray().put(record(user)).toString();
            case "PUT userInformation": {
                JSONObject sent = new JSONObject(body);
                for (String key : new String[] {"height", "weight", "birthdate", "gender", "timeZoneId"}) {
                    if (!sent.isNull(key)) {
                        user.information.put(key, sent.get(key));
                    }
                }
                return "{}";
            }
            case "PUT dailyDynamicValues":
                user.dailies.add(new JSONObject(body));
                return "{}";
            case "POST sdkDataSource":
                if (refusedConnections > 0) {
                    refusedConnections--;
                    throw new Failure(503, "SERVICE_UNAVAILABLE", "The service is unavailable, try again");
                }
                user.connectedSources.put(Source.valueOf(form.get("dataSource")).getId(), Instant.now().toString());
                return "{}";
            case "DELETE sdkDataSource":
                if (user.connectedSources.remove(Source.valueOf(form.get("dataSource")).getId()) == null) {
                    throw new Failure(404, "DATA_SOURCE_NOT_CONNECTED", "The data source is not connected");
                }
                return "{}";
            case "PUT dataSourceDevice": {
                JSONObject device = json(exchange, body);
                store(user.devices, device.getInt("datasource")).put(device.getString("deviceName"), device);
                return "{}";
            }
            case "PUT dailyDynamicValuesInternal":
                return values(user.dailyValues, json(exchange, body), "day", "dailyDynamicValueType");
            case "PUT dynamicEpochValues":
                return values(user.epochValues, json(exchange, body), "startTimestamp", "dynamicValueType");
            default:
                throw new Failure(404, "NOT_FOUND", "No route " + route);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String field : body.split("&")) {
            int equals = field.indexOf('=');
            form.put(equals < 0 ? field : field.substring(0, equals), equals < 0 ? "" : URLDecoder.decode(field.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JSONObject json(HttpExchange exchange, String body) throws JSONException {
        boolean encrypted = "text/plain".equals(exchange.getRequestHeaders().getFirst("Content-Type"));
        return new JSONObject(encrypted ? Encryptor.decrypt(body, Http.instance.getEncryptionKey()) : body);
    }

    private static Map<String, JSONObject> store(Map<Integer, Map<String, JSONObject>> stores, int dataSource) {
        return stores.computeIfAbsent(dataSource, source -> new LinkedHashMap<>());
    }

    /** Keeps each entry of the upload's data under its data source, replacing one sent before for the same time and type. */
    private static String values(Map<Integer, Map<String, JSONObject>> stores, JSONObject upload, String time, String type)
            throws JSONException {
        Map<String, JSONObject> store = store(stores, upload.getInt("dataSource"));
        JSONArray data = upload.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.getJSONObject(i);
            store.put(entry.getString(time) + " " + entry.getInt(type), entry);
        }
        return "{}";
    }

    private String accessToken(String appId, JSONObject request) throws Failure, JSONException {
        tokenRequests++;
        if (lockedTokenAnswers > 0) {
            lockedTokenAnswers--;
            throw new Failure(423, "USER_LOCKED", "The user is locked, try again");
        }
        String partnerUserId = request.optString("partnerUserId", null);
        User user = user(appId, partnerUserId);
        if (user == null) {
            user = new User(appId, partnerUserId);
            usersByPartner.put(appId + "\n" + partnerUserId, user);
        }
        if (user.token == null || user.revoked) {
            user.token = UUID.randomUUID().toString();
            user.revoked = false;
            usersByToken.put(user.token, user);
        }
        user.language = request.optString("language", null);
        return new JSONObject().put("authenticationToken", user.token).toString();
    }

    private JSONObject record(User user) throws JSONException {
        JSONObject record = new JSONObject(user.information.toString())
                .put("authenticationToken", user.token)
                .put("partnerUserId", user.partnerUserId);
        JSONArray sources = new JSONArray();
        for (Map.Entry<Integer, String> source : user.connectedSources.entrySet()) {
            sources.put(new JSONObject().put("dataSource", source.getKey()).put("connectedAt", source.getValue()));
        }
        return record.put("connectedSources", sources);
    }
}
